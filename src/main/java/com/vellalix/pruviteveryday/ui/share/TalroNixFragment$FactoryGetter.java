package com.vellalix.pruviteveryday.ui.share;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import j2.b_2;

import j9.f_2;

import s9.a_2;

import t9.i_2;

/**
 * Prefers the owner's default factory when the owner offers one and it is not null. Otherwise it
 * uses the fragment's own s() result. The fragment is passed separately so this fallback still
 * works when the owner is some other object.
 */
public final class TalroNixFragment$FactoryGetter extends i_2 implements a_2 {
   public final Fragment fragment;
   public final f_2 owner;

   public TalroNixFragment$FactoryGetter(Fragment fragment, f_2 owner) {
      super(0);
      this.fragment = fragment;
      this.owner = owner;
   }

   @Override
   public final Object b() {
      ViewModelStoreOwner storeOwner = FragmentViewModelLazyKt.c(this.owner);
      HasDefaultViewModelProviderFactory factoryOwner;
      if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
      } else {
         factoryOwner = null;
      }

      ViewModelProvider.Factory factory;
      if (factoryOwner != null) {
         factory = factoryOwner.s();
      } else {
         factory = null;
      }

      if (factory == null) {
         factory = this.fragment.s();
      }

      b_2.k(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
      return factory;
   }
}
