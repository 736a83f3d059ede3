/*
 * Wraps the view pager layout: the constructor finds the ViewPager2 and bottom navigation once,
 * and inflate builds the binding through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zendarix.R;

/** Binding of layout/fragment_view_pager. */
public class FragmentViewPagerBinding extends BaseBinding {
    public final ViewPager2 viewPager;
    /**
     * Looked up by the id activity_main_bottom_navigation inside this layout; null if the inflated
     * root lacks that id.
     */
    public final BottomNavigationView activityMainBottomNavigation;

    public FragmentViewPagerBinding(DataBindingComponent component, View root) {
        super(component, root);
        viewPager = root.findViewById(R.id.view_pager);
        activityMainBottomNavigation = root.findViewById(R.id.activity_main_bottom_navigation);
    }

    public static FragmentViewPagerBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing a parent with attachToParent false lets the root take the parent's layout
        // parameters without being added to it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_view_pager, parent, attachToParent);
    }
}
