/*
 * Supplies a view model provider factory for the owner behind the shared Lazy, falling back to the
 * fragment's default factory.
 */
package com.vellalix.pruviteveryday.ui.share;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Prefers the owner's default factory when the owner offers one and it is not null. Otherwise it
 * uses the fragment's own default factory. The fragment is passed separately so this fallback still
 * works when the owner is some other object.
 */
public final class FactoryGetter extends Lambda implements Function0 {
   public final Fragment fragment;
   public final Lazy owner;

   public FactoryGetter(Fragment fragment, Lazy owner) {
      super(0);
      this.fragment = fragment;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      // Reading the Lazy resolves the owner; a value that is not a ViewModelStoreOwner throws
      // ClassCastException here.
      ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.owner.getValue());
      HasDefaultViewModelProviderFactory factoryOwner;
      if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
      } else {
         factoryOwner = null;
      }

      ViewModelProvider.Factory factory;
      if (factoryOwner != null) {
         factory = factoryOwner.getDefaultViewModelProviderFactory();
      } else {
         factory = null;
      }

      if (factory == null) {
         // Reached both when the owner lacks the interface and when its factory is null; for
         // example, an owner that is only a ViewModelStoreOwner gets the fragment's factory.
         factory = this.fragment.getDefaultViewModelProviderFactory();
      }

      // If the fragment also returned null, this throws a NullPointerException carrying the source
      // expression, so invoke never returns null.
      Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
      return factory;
   }
}
