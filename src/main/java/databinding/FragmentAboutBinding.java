/*
 * Wraps the fragment_about root in a binding with no view fields or variables; all behaviour comes
 * from BaseBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_about. */
public class FragmentAboutBinding extends BaseBinding {
    public FragmentAboutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
