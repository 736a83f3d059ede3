package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/header_video_item. */
public class HeaderVideoItemBinding extends ViewOnlyBinding {
    public HeaderVideoItemBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
