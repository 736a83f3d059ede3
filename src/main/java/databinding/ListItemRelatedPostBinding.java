/*
 * Binds a related post row, finding its image and title once; the video header also builds one
 * over its included first_post view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zendarix.R;

/** Binding of layout/list_item_related_post. */
public class ListItemRelatedPostBinding extends BaseBinding {
    public final ImageView postImage;
    public final TextView postTitle;

    public ListItemRelatedPostBinding(DataBindingComponent component, View root) {
        super(component, root);
        postImage = root.findViewById(R.id.post_image);
        postTitle = root.findViewById(R.id.post_title);
    }
}
