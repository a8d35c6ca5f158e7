/*
 * Supplies view model creation extras taken from the owner behind the shared Lazy.
 */
package com.vellalix.pruviteveryday.ui.share;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Creation extras come from the owner when it has default factory support. Otherwise, or when it
 * gives null, CreationExtras.Empty.INSTANCE is used, so the result is never null.
 */
public final class CreationExtrasGetter extends Lambda implements Function0 {
   public final Lazy owner;

   public CreationExtrasGetter(Lazy owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      // Reading the Lazy resolves the owner on first use; a value that is not a
      // ViewModelStoreOwner fails this cast with ClassCastException.
      ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.owner.getValue());
      CreationExtras extras = null;
      HasDefaultViewModelProviderFactory factoryOwner;
      if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
      } else {
         factoryOwner = null;
      }

      if (factoryOwner != null) {
         // Fragment and ComponentActivity owners implement this interface, so for them the extras
         // come from here.
         extras = factoryOwner.getDefaultViewModelCreationExtras();
      }

      if (extras == null) {
         // An owner without the interface also ends up here, since extras was left null.
         extras = CreationExtras.Empty.INSTANCE;
      }

      return extras;
   }
}
