/*
 * Binds the favourite item layout's root view alone; no child views are looked up.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/list_item_favorite. */
public class ListItemFavoriteBinding extends BaseBinding {
    public ListItemFavoriteBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
