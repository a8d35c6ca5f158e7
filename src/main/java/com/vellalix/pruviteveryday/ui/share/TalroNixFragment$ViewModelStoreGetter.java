package com.vellalix.pruviteveryday.ui.share;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import j2.b_2;

import j9.f_2;

import s9.a_2;

import t9.i_2;

/**
 * Supplies the store of the owner behind the shared owner reference. The same owner also serves
 * the extras and factory getters.
 */
public final class TalroNixFragment$ViewModelStoreGetter extends i_2 implements a_2 {
   public final f_2 owner;

   public TalroNixFragment$ViewModelStoreGetter(f_2 owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object b() {
      ViewModelStore store = FragmentViewModelLazyKt.c(this.owner).M();
      b_2.k(store, "owner.viewModelStore");
      return store;
   }
}
