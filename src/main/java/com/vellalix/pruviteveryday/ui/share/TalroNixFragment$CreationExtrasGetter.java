package com.vellalix.pruviteveryday.ui.share;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import j9.f_2;

import s9.a_2;

import t9.i_2;

/**
 * Creation extras come from the owner when it has default factory support. Otherwise, or when it
 * gives null, z0.a_2.a_3.b is used, so the result is never null.
 */
public final class TalroNixFragment$CreationExtrasGetter extends i_2 implements a_2 {
   public final f_2 owner;

   public TalroNixFragment$CreationExtrasGetter(f_2 owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object b() {
      ViewModelStoreOwner storeOwner = FragmentViewModelLazyKt.c(this.owner);
      z0.a_2 extras = null;
      HasDefaultViewModelProviderFactory factoryOwner;
      if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
      } else {
         factoryOwner = null;
      }

      if (factoryOwner != null) {
         extras = factoryOwner.a();
      }

      if (extras == null) {
         extras = z0.a_2.a_3.b;
      }

      return extras;
   }
}
