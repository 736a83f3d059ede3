/*
 * Wraps the adview_item root in a binding with no view fields or variables; all behaviour comes
 * from BaseBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/adview_item. */
public class AdviewItemBinding extends BaseBinding {
    public AdviewItemBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
