/*
 * Wraps the activity_home root in a binding with no view fields or variables; all behaviour comes
 * from BaseBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_home. */
public class ActivityHomeBinding extends BaseBinding {
    public ActivityHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
