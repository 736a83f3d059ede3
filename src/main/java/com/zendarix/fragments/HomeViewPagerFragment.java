/*
 * Hosts a four-page ViewPager2 driven by a bottom navigation bar. onCreateView installs a
 * HomePagerAdapter, turns off swiping so pages change only through the bar, and routes each bar
 * selection to onNavigationItemSelected. That handler pauses the shared player from MainActivity
 * and jumps to the page for the tapped item.
 */
package com.zendarix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import adapters.HomePagerAdapter;

import com.zendarix.MainActivity;
import com.zendarix.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import databinding.FragmentViewPagerBinding;

import java.util.LinkedHashMap;

public final class HomeViewPagerFragment extends BaseHomeViewPagerFragment {
   public HomeViewPagerFragment() {
      super();
      new LinkedHashMap<>();
   }

   /**
    * Maps page_1 to page_4 onto positions 0 to 3 and returns true so the bar marks the item as
    * selected; any other id returns false and leaves the page where it was.
    */
   private static final boolean
   onNavigationItemSelected(ViewPager2 viewPager, MenuItem item) {
      // pause() runs on every selection, before the page changes. It is skipped when getInstance()
      // returns null.
      com.google.android.exoplayer2.ExoPlayer instance = MainActivity.Companion.getInstance();
      if (instance != null) {
         instance.pause();
      }

      switch(item.getItemId()) {
      case R.id.page_1:
         // false in setCurrentItem skips the scroll animation, so the page switches at once.
         viewPager.setCurrentItem(0, false);
         return true;
      case R.id.page_2:
         viewPager.setCurrentItem(1, false);
         return true;
      case R.id.page_3:
         viewPager.setCurrentItem(2, false);
         return true;
      case R.id.page_4:
         viewPager.setCurrentItem(3, false);
         return true;
      }

      return false;
   }

   @Override
	public View
   onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      FragmentViewPagerBinding binding = FragmentViewPagerBinding.inflate(inflater, container, false
      );
      BottomNavigationView navigationView = binding.activityMainBottomNavigation;
      ViewPager2 viewPager = binding.viewPager;
      viewPager.setAdapter(new HomePagerAdapter(this));
      // With user input off, swipes do nothing and the pager moves only through the navigation
      // listener.
      viewPager.setUserInputEnabled(false);
      // The lambda captures this view's viewPager, so each created view's bar drives its own
      // pager.
      navigationView.setOnNavigationItemSelectedListener(item -> onNavigationItemSelected(viewPager, item));
      View root = binding.getRoot();
      return root;
   }
}
