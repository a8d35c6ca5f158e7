/*
 * A zero-argument Kotlin function that finds UserDomainService in the Koin root scope, reaching
 * Koin through the stored component callbacks; construction does no lookup.
 */
package com.vellalix.pruviteveryday;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import app.user.UserDomainService;

/**
 * Supplier for DmoApplication.userServiceLazy. It looks up UserDomainService in the Koin instance
 * reached from the given callbacks.
 */
public final class UserDomainServiceProvider extends Lambda implements Function0 {

    public final ComponentCallbacks callbacks;

    public UserDomainServiceProvider(ComponentCallbacks componentCallbacks) {
        // Arity 0 marks this, for the Kotlin runtime, as a function of no arguments.
        super(0);
        this.callbacks = componentCallbacks;
    }

    /**
     * The type is the only key: no qualifier and no parameters are passed to the root scope
     * lookup.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Fails unless Koin has already been started.
        return ComponentCallbackExtKt.getKoin(this.callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null);
    }
}
