/*
 * Binds the form preparation item layout's root view only, looking up no child views and holding
 * no data.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/list_item_form_preparation. */
public class ListItemFormPreparationBinding extends BaseBinding {
    public ListItemFormPreparationBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
