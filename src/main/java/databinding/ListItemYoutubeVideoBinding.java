package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/list_item_youtube_video. */
public class ListItemYoutubeVideoBinding extends ViewOnlyBinding {
    public ListItemYoutubeVideoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
