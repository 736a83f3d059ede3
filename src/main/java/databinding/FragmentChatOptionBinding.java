/*
 * Wraps the fragment_chat_option root in a binding with no view fields or variables; all behaviour
 * comes from BaseBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_chat_option. */
public class FragmentChatOptionBinding extends BaseBinding {
    public FragmentChatOptionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
