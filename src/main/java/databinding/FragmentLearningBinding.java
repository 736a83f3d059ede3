/*
 * Binds the learning layout's root view and exposes no child views or data of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_learning. */
public class FragmentLearningBinding extends BaseBinding {
    public FragmentLearningBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
