package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/contest_dialog_rating. */
public class ContestDialogRatingBinding extends ViewOnlyBinding {
    public ContestDialogRatingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
