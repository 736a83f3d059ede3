/*
 * Binds a comment row, finding its author and content text views once when built.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zendarix.R;

/** Binding of layout/list_item_comment_post. */
public class ListItemCommentPostBinding extends BaseBinding {
    public final TextView commentAuthor;
    /**
     * Either field is null when the inflated row has no view with that id.
     */
    public final TextView commentContent;

    public ListItemCommentPostBinding(DataBindingComponent component, View root) {
        super(component, root);
        commentAuthor = root.findViewById(R.id.comment_author);
        commentContent = root.findViewById(R.id.comment_content);
    }
}
