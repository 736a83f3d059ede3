package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_form_description. */
public class FragmentFormDescriptionBinding extends ViewOnlyBinding {
    public FragmentFormDescriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
