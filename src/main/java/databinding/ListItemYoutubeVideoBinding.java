/*
 * Binds a YouTube video row, which only looks up its title text view, once at construction.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zendarix.R;

/** Binding of layout/list_item_youtube_video. */
public class ListItemYoutubeVideoBinding extends BaseBinding {
    public final TextView postTitle;

    public ListItemYoutubeVideoBinding(DataBindingComponent component, View root) {
        super(component, root);
        postTitle = root.findViewById(R.id.post_title);
    }
}
