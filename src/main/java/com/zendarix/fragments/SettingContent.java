/*
 * Composable lambda body that supplies the given WindowInsets to everything composed inside it.
 * SettingFragment builds it with the insets from its observer; each call either provides the
 * insets through LocalWindowInsets and composes the lambda from ComposableSingletons, or skips the
 * group.
 */
package com.zendarix.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.google.accompanist.insets.WindowInsets;
import com.google.accompanist.insets.WindowInsetsKt;

final class SettingContent extends Lambda implements Function2 {
   final WindowInsets $state;

   SettingContent(WindowInsets state) {
      super(2);
      this.$state = state;
   }

   public final void
   invoke(Composer $composer, int $changed) {
      // The group is skipped with skipToGroupEnd only when (11 & $changed) is 2 and the composer
      // reports skipping; any other combination composes the content again.
      if ((11 & $changed) != 2 || !$composer.getSkipping()) {
         ProvidedValue[] values = new ProvidedValue[]{WindowInsetsKt.getLocalWindowInsets().provides(this.$state)};
         CompositionLocalKt.CompositionLocalProvider(values, ComposableSingletons.INSTANCE
         .getLambda(), $composer, 56);
      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Bridges the generic Function2 call: it casts the composer, unboxes changed and returns
      // Unit because the composable itself returns nothing.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
