/*
 * Binds the preparation text item layout's root view only, looking up no child views or data.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_preparation_textview. */
public class ItemPreparationTextviewBinding extends BaseBinding {
    public ItemPreparationTextviewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
