package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_home. */
public class ActivityHomeBinding extends ViewOnlyBinding {
    public ActivityHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
