package com.vellalix.pruviteveryday.ui.streaks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.p0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import j9.f_2;

import s9.a_2;

import t9.i_2;

public final class ViewModelFactoryProvider extends i_2 implements a_2 {
    public final Fragment fragment;
    public final f_2 owner$delegate;

    public ViewModelFactoryProvider(Fragment fragment, f_2 owner$delegate) {
        super(0);
        this.fragment = fragment;
        this.owner$delegate = owner$delegate;
    }

    @Override
    public final Object b() {
        // The owner's default factory is preferred when it offers one.
        ViewModelStoreOwner owner = p0_2.c(this.owner$delegate);
        HasDefaultViewModelProviderFactory hasDefaults =
                owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory factory = hasDefaults != null ? hasDefaults.getDefaultViewModelProviderFactory() : null;
        // If the owner has no defaults or returns null, the fragment's own default factory is
        // used. When the owner is this fragment, both paths give the same factory.
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }

        return factory;
    }
}
