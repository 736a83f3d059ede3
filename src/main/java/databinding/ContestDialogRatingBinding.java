/*
 * Wraps the contest_dialog_rating root in a binding with no view fields or variables; all
 * behaviour comes from BaseBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/contest_dialog_rating. */
public class ContestDialogRatingBinding extends BaseBinding {
    public ContestDialogRatingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
