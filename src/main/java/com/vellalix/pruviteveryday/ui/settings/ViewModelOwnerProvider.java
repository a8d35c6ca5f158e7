/*
 * Returns the wrapped function's result cast to ViewModelStoreOwner; with a FragmentProvider
 * inside it yields the fragment, and a result that is not an owner throws ClassCastException.
 */
package com.vellalix.pruviteveryday.ui.settings;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProvider extends Lambda implements Function0 {
   public final Function0 fragmentProvider;

   @Override
   public final Object invoke() {
      return (ViewModelStoreOwner) this.fragmentProvider.invoke();
   }

   public ViewModelOwnerProvider(Function0 fragmentProvider) {
      super(0);
      this.fragmentProvider = fragmentProvider;
   }
}
