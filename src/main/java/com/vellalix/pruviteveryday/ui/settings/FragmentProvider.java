/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call;
 * SettingsFragment passes itself, so the view model owner resolves to it.
 */
package com.vellalix.pruviteveryday.ui.settings;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
   public final Fragment fragment;

   @Override
   public final Object invoke() {
      return this.fragment;
   }

   public FragmentProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
