/*
 * Binds the video header layout. Besides finding the player, title, stories row and three buttons,
 * it wraps the included related-post view in a nested binding, so its image and title are reached
 * through firstPost.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zendarix.R;

/** Binding of layout/header_video_item. */
public class HeaderVideoItemBinding extends BaseBinding {
    public final PlayerView playerView;
    public final TextView videoTitle;
    public final LinearLayout storiesRow;
    public final Button newStoryButton;
    public final Button contestButton;
    public final Button recipeButton;
    public final ListItemRelatedPostBinding firstPost;

    public HeaderVideoItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        playerView = root.findViewById(R.id.player_view);
        videoTitle = root.findViewById(R.id.video_title);
        storiesRow = root.findViewById(R.id.stories_row);
        newStoryButton = root.findViewById(R.id.new_story_button);
        contestButton = root.findViewById(R.id.contest_button);
        recipeButton = root.findViewById(R.id.recipe_button);
        // The nested binding gets the same component and has the first_post view as its root, so
        // its own lookups search only inside that view.
        firstPost = new ListItemRelatedPostBinding(component, root.findViewById(R.id.first_post));
    }
}
