/*
 * Supplies the view model store of the owner behind the shared Lazy, resolving it on each invoke.
 */
package com.vellalix.pruviteveryday.ui.share;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the store of the owner behind the shared owner reference. The same owner also serves
 * the extras and factory getters.
 */
public final class ViewModelStoreGetter extends Lambda implements Function0 {
   public final Lazy owner;

   public ViewModelStoreGetter(Lazy owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      // The first getValue resolves the Lazy; a value that is not a ViewModelStoreOwner throws
      // ClassCastException.
      ViewModelStore store = ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
      // A null store throws NullPointerException here, so invoke never returns null.
      Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
      return store;
   }
}
