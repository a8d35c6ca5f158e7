package com.vellalix.pruviteveryday.ui.streaks;

import androidx.fragment.app.p0_2;
import androidx.lifecycle.ViewModelStore;

import j9.f_2;

import s9.a_2;

import t9.i_2;

public final class ViewModelStoreProvider extends i_2 implements a_2 {
    public final f_2 owner$delegate;

    public ViewModelStoreProvider(f_2 owner$delegate) {
        super(0);
        this.owner$delegate = owner$delegate;
    }

    @Override
    public final Object b() {
        // The store is read through the shared owner on every call, so it matches the owner used
        // for the extras and the factory.
        ViewModelStore viewModelStore = p0_2.c(this.owner$delegate).getViewModelStore();
        return viewModelStore;
    }
}
