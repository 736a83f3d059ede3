/*
 * Binds fragment_form_pager: the constructor finds the toolbar, the form's ViewPager2 and the
 * previous and next buttons by id once. The static inflate passes this layout to DataBindingUtil,
 * so callers need not name it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.zendarix.R;

/** Binding of layout/fragment_form_pager. */
public class FragmentFormPagerBinding extends BaseBinding {
    public final Toolbar toolbar;
    public final ViewPager2 viewPagerForm;
    public final Button previousButton;
    public final Button nextButton;

    public FragmentFormPagerBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        viewPagerForm = root.findViewById(R.id.view_pager_form);
        previousButton = root.findViewById(R.id.previous_button);
        nextButton = root.findViewById(R.id.next_button);
    }

    public static FragmentFormPagerBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent decides whether the view joins parent; parent may be null when not
        // attaching.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_form_pager, parent, attachToParent);
    }
}
