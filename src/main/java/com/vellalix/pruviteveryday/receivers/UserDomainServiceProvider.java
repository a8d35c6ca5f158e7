/*
 * A zero-argument Kotlin function that resolves UserDomainService from the root scope on each
 * invoke. It reaches Koin through KoinComponent.getKoin rather than component callbacks, so its
 * holder need not be an Android component.
 */
package com.vellalix.pruviteveryday.receivers;

import app.user.UserDomainService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;

/**
 * Supplier for CompleteEngagementsReceiver.userServiceLazy.
 */
public final class UserDomainServiceProvider extends Lambda implements Function0 {

    public final KoinComponent component;

    public UserDomainServiceProvider(KoinComponent koinComponent) {
        super(0);
        this.component = koinComponent;
    }

    /**
     * Type-only lookup, with a null qualifier and null parameters.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Uses the receiver's Koin, which must already have been started by the application.
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null);
    }
}
