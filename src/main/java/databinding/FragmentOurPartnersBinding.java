/*
 * Binds the partners layout's root view; it adds no views or data to the base binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_our_partners. */
public class FragmentOurPartnersBinding extends BaseBinding {
    public FragmentOurPartnersBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
