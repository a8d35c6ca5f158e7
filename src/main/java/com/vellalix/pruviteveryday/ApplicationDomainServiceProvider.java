/*
 * A zero-argument Kotlin function that resolves ApplicationDomainService from the root scope of
 * the Koin instance reached through the stored callbacks. The lookup runs on each invoke, not at
 * construction.
 */
package com.vellalix.pruviteveryday;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import domain.application.ApplicationDomainService;

/**
 * Supplier for DmoApplication.applicationServiceLazy. It looks up ApplicationDomainService the same way.
 */
public final class ApplicationDomainServiceProvider extends Lambda implements Function0 {

    public final ComponentCallbacks callbacks;

    public ApplicationDomainServiceProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    /**
     * Looked up by type alone, with no qualifier and no parameters, so the root scope's definition
     * for that class is returned.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Fails unless Koin has already been started.
        return ComponentCallbackExtKt.getKoin(this.callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ApplicationDomainService.class), null, null);
    }
}
