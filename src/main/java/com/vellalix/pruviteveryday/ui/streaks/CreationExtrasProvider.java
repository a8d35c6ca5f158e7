package com.vellalix.pruviteveryday.ui.streaks;

import androidx.fragment.app.p0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import j9.f_2;

import s9.a_2;

import t9.i_2;

public final class CreationExtrasProvider extends i_2 implements a_2 {
    public final f_2 owner$delegate;

    public CreationExtrasProvider(f_2 owner$delegate) {
        super(0);
        this.owner$delegate = owner$delegate;
    }

    @Override
    public final Object b() {
        // Extras come from the same owner that supplies the store.
        ViewModelStoreOwner owner = p0_2.c(this.owner$delegate);
        HasDefaultViewModelProviderFactory hasDefaults =
                owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        z0.a_2 defaultViewModelCreationExtras = hasDefaults != null ? hasDefaults.getDefaultViewModelCreationExtras() : null;
        // When the owner has no defaults, or returns null, the constant z0.a_2.a_3.b is used
        // instead.
        return defaultViewModelCreationExtras == null ? z0.a_2.a_3.b : defaultViewModelCreationExtras;
    }
}
