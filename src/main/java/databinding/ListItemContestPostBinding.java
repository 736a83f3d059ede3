/*
 * Binds the contest post item layout's root view, holding no child views or data.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/list_item_contest_post. */
public class ListItemContestPostBinding extends BaseBinding {
    public ListItemContestPostBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
