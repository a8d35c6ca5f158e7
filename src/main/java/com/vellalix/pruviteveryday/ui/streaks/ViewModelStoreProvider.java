package com.vellalix.pruviteveryday.ui.streaks;


import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy owner$delegate;

    public ViewModelStoreProvider(Lazy owner$delegate) {
        super(0);
        this.owner$delegate = owner$delegate;
    }

    @Override
    public final Object invoke() {
        // The store is read through the shared owner on every call, so it matches the owner used
        // for the extras and the factory.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.owner$delegate.getValue()).getViewModelStore();
        return viewModelStore;
    }
}
