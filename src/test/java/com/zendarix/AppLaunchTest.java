package com.zendarix;

import static org.junit.Assert.assertEquals;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Test;

public class AppLaunchTest extends AppTestSupport {
    @Test
    public void launchShowsTheHomeTabs() {
        launch();
        assertEquals(R.id.home_view_pager_fragment, nav().getCurrentDestination().getId());
        BottomNavigationView tabs = activity.findViewById(R.id.activity_main_bottom_navigation);
        assertEquals(4, tabs.getMenu().size());
        ViewPager2 pages = activity.findViewById(R.id.view_pager);
        assertEquals(4, pages.getAdapter().getItemCount());
    }
}
