/*
 * Wraps another no-argument function so that each call runs it and returns its result typed as
 * ViewModelStoreOwner, for places that expect a Function0 yielding a store owner.
 */
package com.vellalix.pruviteveryday.ui.share;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Returns the getter's result cast to ViewModelStoreOwner. Any other type throws
 * ClassCastException.
 */
public final class ViewModelStoreOwnerGetter extends Lambda implements Function0 {
   /**
    * The wrapped function runs again on every invoke(), so no result is cached here.
    */
   public final Function0 getter;

   public ViewModelStoreOwnerGetter(Function0 getter) {
      // Arity 0, matching Function0.
      super(0);
      this.getter = getter;
   }

   @Override
   public final Object invoke() {
      return (ViewModelStoreOwner)this.getter.invoke();
   }
}
