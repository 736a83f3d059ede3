/*
 * Inflates the about screen layout through data binding and returns its root view. Before
 * returning, it looks up the app's package info, printing the stack trace if the package is not
 * found, and turns on options-menu callbacks when the fragment is attached to an activity.
 */
package com.zendarix.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zendarix.R;

import databinding.FragmentAboutBinding;

import java.util.LinkedHashMap;

public final class AboutFragment extends Fragment {
   public AboutFragment() {
      super();
      new LinkedHashMap<>();
   }

   @Override
   public View
   onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToParent is false because the fragment manager adds the returned view to the
      // container itself.
      FragmentAboutBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false
      );
      try {
         String versionName = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }

      if (getActivity() != null) {
         // Makes the host call this fragment's options-menu callbacks.
         setHasOptionsMenu(true);
      }

      View root = binding.getRoot();
      return root;
   }
}
