package com.vellalix.pruviteveryday.ui.share;

import androidx.fragment.app.Fragment;

import s9.a_2;

import t9.i_2;

/**
 * Supplies the fragment passed in, unchanged, each time b() is called.
 */
public final class TalroNixFragment$FragmentGetter extends i_2 implements a_2 {
   public final Fragment fragment;

   public TalroNixFragment$FragmentGetter(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object b() {
      return this.fragment;
   }
}
