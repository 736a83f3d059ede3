/*
 * Wraps the fragment_competition_view_pager root in a binding with no view fields or variables;
 * all behaviour comes from BaseBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_competition_view_pager. */
public class FragmentCompetitionViewPagerBinding extends BaseBinding {
    public FragmentCompetitionViewPagerBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
