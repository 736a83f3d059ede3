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

import s8.n_2;
import s8.o_2;

public final class SettingFragment extends Fragment {
   public SettingFragment() {
      super();
      new LinkedHashMap<>();
   }

   @Override
	public View
   onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Context context = inflater.getContext();
      // Mask 6 = 2|4 replaces the attribute set and style arguments with their defaults, so only
      // the context is given.
      ComposeView composeView = new ComposeView(context, null, 0, 6, null);
      o_2 state = n_2.e(new n_2(composeView), true, false, 2, null);
      // SettingContent receives the state built above and provides it to the composed content.
      composeView.setContent((Function2)(ComposableLambdaKt.composableLambdaInstance(-185105506, true, new SettingContent(state))));
      return composeView;
   }
}
