/*
 * Binds the top three contest post item layout's root view only, looking up no child views.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/list_item_top_3_contest_post. */
public class ListItemTop3ContestPostBinding extends BaseBinding {
    public ListItemTop3ContestPostBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
