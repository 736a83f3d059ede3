/*
 * Wraps the fragment_favorite root in a binding with no view fields or variables; all behaviour
 * comes from BaseBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_favorite. */
public class FragmentFavoriteBinding extends BaseBinding {
    public FragmentFavoriteBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
