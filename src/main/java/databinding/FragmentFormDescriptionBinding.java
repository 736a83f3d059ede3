/*
 * Binds the form's first page: the title and description fields are found by id once, at
 * construction. FormPageFragment listens to both.
 */
package databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.zendarix.R;

/** Binding of layout/fragment_form_description. */
public class FragmentFormDescriptionBinding extends BaseBinding {
    public final EditText titleInput;
    public final EditText descriptionInput;

    public FragmentFormDescriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleInput = root.findViewById(R.id.title_input);
        descriptionInput = root.findViewById(R.id.description_input);
    }
}
