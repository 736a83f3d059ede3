package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_form_preparation. */
public class FragmentFormPreparationBinding extends ViewOnlyBinding {
    public FragmentFormPreparationBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
