/*
 * Binds the form ingredient item layout's root view only, with no child views or data.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/list_item_form_ingredient. */
public class ListItemFormIngredientBinding extends BaseBinding {
    public ListItemFormIngredientBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
