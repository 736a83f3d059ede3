/*
 * Wraps the inflated preparation-form layout and finds its single text input once, when the
 * binding is built.
 */
package databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.zendarix.R;

/** Binding of layout/fragment_form_preparation. */
public class FragmentFormPreparationBinding extends BaseBinding {
    public final EditText preparationInput;

    public FragmentFormPreparationBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Null when the root lacks this id.
        preparationInput = root.findViewById(R.id.preparation_input);
    }
}
