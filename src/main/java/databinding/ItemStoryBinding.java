/*
 * Binds one story page: the image, the title and two tap areas are found once, when the binding is
 * built.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zendarix.R;

/** Binding of layout/item_story. */
public class ItemStoryBinding extends BaseBinding {
    public final ImageView storyImage;
    public final TextView storyTitle;
    /**
     * Plain Views, used only as touch targets; the story page fragment sends their clicks to the
     * previous and next page.
     */
    public final View previousArea;
    public final View nextArea;

    public ItemStoryBinding(DataBindingComponent component, View root) {
        super(component, root);
        storyImage = root.findViewById(R.id.story_image);
        storyTitle = root.findViewById(R.id.story_title);
        previousArea = root.findViewById(R.id.previous_area);
        nextArea = root.findViewById(R.id.next_area);
    }
}
