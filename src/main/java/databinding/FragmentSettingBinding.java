/*
 * Binds the settings layout's root view alone, with no child views looked up or data held.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_setting. */
public class FragmentSettingBinding extends BaseBinding {
    public FragmentSettingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
