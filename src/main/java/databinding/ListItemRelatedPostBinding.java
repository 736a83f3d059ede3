package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/list_item_related_post. */
public class ListItemRelatedPostBinding extends ViewOnlyBinding {
    public ListItemRelatedPostBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
