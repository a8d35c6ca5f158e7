package com.vellalix.pruviteveryday.ui.share;

import androidx.lifecycle.ViewModelStoreOwner;

import s9.a_2;

import t9.i_2;

/**
 * Returns the getter's result cast to ViewModelStoreOwner. Any other type throws
 * ClassCastException.
 */
public final class TalroNixFragment$ViewModelStoreOwnerGetter extends i_2 implements a_2 {
   public final a_2 getter;

   public TalroNixFragment$ViewModelStoreOwnerGetter(a_2 getter) {
      super(0);
      this.getter = getter;
   }

   @Override
   public final Object b() {
      return (ViewModelStoreOwner)this.getter.b();
   }
}
