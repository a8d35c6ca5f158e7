/*
 * Supplies the CreationExtras used to create the view model, read from the ViewModelStoreOwner
 * held in a shared Lazy. Reading the Lazy resolves the owner on the first call only.
 * StreaksFragment passes this same Lazy to the store and factory providers, so all three read one
 * owner.
 */
package com.vellalix.pruviteveryday.ui.streaks;


import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public CreationExtrasProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        // An owner without default-provider support gives null here, which ends at the
        // empty-extras fallback below.
        HasDefaultViewModelProviderFactory hasDefaults =
                owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras defaultViewModelCreationExtras = hasDefaults != null ? hasDefaults.getDefaultViewModelCreationExtras() : null;
        // When the owner has no defaults, or returns null, the constant CreationExtras.Empty.INSTANCE is used
        // instead.
        return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }
}
