package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/list_item_video. */
public class ListItemVideoBinding extends ViewOnlyBinding {
    public ListItemVideoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
