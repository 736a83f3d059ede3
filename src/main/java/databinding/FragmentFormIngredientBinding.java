package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_form_ingredient. */
public class FragmentFormIngredientBinding extends ViewOnlyBinding {
    public FragmentFormIngredientBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
