package com.vellalix.pruviteveryday.ui.streaks;

import androidx.lifecycle.ViewModelStoreOwner;

import s9.a_2;

import t9.i_2;

public final class OwnerProvider extends i_2 implements a_2 {
    public final a_2 ownerProducer;

    public OwnerProvider(a_2 owner) {
        super(0);
        this.ownerProducer = owner;
    }

    @Override
    public final Object b() {
        // The producer's result is cast, so anything that is not a ViewModelStoreOwner fails here
        // with a ClassCastException.
        return (ViewModelStoreOwner) this.ownerProducer.b();
    }
}
