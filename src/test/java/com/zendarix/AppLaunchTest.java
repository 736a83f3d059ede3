package com.zendarix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {
    @Test
    public void launchShowsTheHomeTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        assertEquals(R.id.home_view_pager_fragment, host.getNavController().getCurrentDestination().getId());
        BottomNavigationView tabs = activity.findViewById(R.id.activity_main_bottom_navigation);
        assertEquals(4, tabs.getMenu().size());
        ViewPager2 pages = activity.findViewById(R.id.view_pager);
        assertEquals(4, pages.getAdapter().getItemCount());
    }
}
