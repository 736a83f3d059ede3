/*
 * Binds the ingredient text item layout's root view only; no child views are looked up.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_ingredient_textview. */
public class ItemIngredientTextviewBinding extends BaseBinding {
    public ItemIngredientTextviewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
