/*
 * Binds the competition item layout's root view only, with no child views looked up.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/list_item_competition. */
public class ListItemCompetitionBinding extends BaseBinding {
    public ListItemCompetitionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
