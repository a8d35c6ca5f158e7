/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner. A producer that returns
 * another type fails here with a ClassCastException, before the owner is used.
 */
package com.vellalix.pruviteveryday.ui.streaks;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public OwnerProvider(Function0 owner) {
        super(0);
        this.ownerProducer = owner;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
