/*
 * Binds the partner item layout's root view, adding no child views or data.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_partners. */
public class ItemPartnersBinding extends BaseBinding {
    public ItemPartnersBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
