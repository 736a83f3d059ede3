/*
 * Supplies the owning fragment's arguments Bundle to NavArgsLazy, which VideoPlayerFragment uses
 * to build its VideoPlayerArgs. It is called when the arguments are read and throws
 * IllegalStateException naming the fragment if the fragment has no arguments, so a missing Bundle
 * fails at once instead of passing on null.
 */
package com.zendarix.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
   final Fragment $this_navArgs;

   public VideoArgumentsProvider(Fragment fragment) {
      super(0);
      this.$this_navArgs = fragment;
   }

   @Override
   public final Bundle
   invoke() {
      Bundle arguments = this.$this_navArgs.getArguments();
      if (arguments != null) {
         return arguments;
      }
      else {
         StringBuilder message = new StringBuilder();
         message.append("Fragment ");
         message.append(this.$this_navArgs);
         message.append(" has null arguments");
         throw new IllegalStateException(message.toString());
      }
   }
}
