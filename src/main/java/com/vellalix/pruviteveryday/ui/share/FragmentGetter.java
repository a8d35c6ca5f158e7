/*
 * A zero-argument function that returns the same fragment reference on every call and creates
 * nothing. It holds that fragment strongly for as long as the function itself is reachable.
 */
package com.vellalix.pruviteveryday.ui.share;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment passed in, unchanged, each time invoke() is called.
 */
public final class FragmentGetter extends Lambda implements Function0 {
   public final Fragment fragment;

   public FragmentGetter(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      return this.fragment;
   }
}
