/*
 * Shows the settings screen as Compose content inside a ComposeView that is returned as the
 * fragment's view. A ViewWindowInsetObserver is started on that view to produce a WindowInsets
 * state, which SettingContent then provides to the composed tree.
 */
package com.zendarix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function2;

import com.google.accompanist.insets.ViewWindowInsetObserver;
import com.google.accompanist.insets.WindowInsets;

public final class SettingFragment extends Fragment {
   public SettingFragment() {
      super();
      new LinkedHashMap<>();
   }

   @Override
	public View
   onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Context context = inflater.getContext();
      // Only the context is given: the attribute set and style take their defaults.
      ComposeView composeView = new ComposeView(context);
      // The insets state is created before setContent, because SettingContent receives it in its
      // constructor.
      WindowInsets state = new ViewWindowInsetObserver(composeView).start(true, false);
      // composableLambdaInstance wraps SettingContent so Compose can call it; the cast to
      // Function2 matches the parameter type of setContent.
      composeView.setContent((Function2)(ComposableLambdaKt.composableLambdaInstance(-185105506, true, new SettingContent(state))));
      return composeView;
   }
}
