/*
 * Binds the ingredients page of the form, holding only its text field, which is found by id once,
 * at construction.
 */
package databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.zendarix.R;

/** Binding of layout/fragment_form_ingredient. */
public class FragmentFormIngredientBinding extends BaseBinding {
    public final EditText ingredientsInput;

    public FragmentFormIngredientBinding(DataBindingComponent component, View root) {
        super(component, root);
        ingredientsInput = root.findViewById(R.id.ingredients_input);
    }
}
