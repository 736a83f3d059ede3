/*
 * Binds the category slider item layout's root view only, with no child views or data.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/slider_item_categorie. */
public class SliderItemCategorieBinding extends BaseBinding {
    public SliderItemCategorieBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
