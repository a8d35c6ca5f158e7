/*
 * Lazy initializer for MainViewModel's syncService. It resolves SyncService from the root scope of
 * the given component's Koin instance, with no qualifier or parameters; the view model's features
 * LiveData comes from it.
 */
package com.vellalix.pruviteveryday;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;

import sync.SyncService;

public final class SyncRepositoryFactory extends Lambda implements Function0 {
    public final KoinComponent koin;

    @Override
    public final Object invoke() {
        return koin.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SyncService.class), null, null);
    }

    public SyncRepositoryFactory(KoinComponent koin) {
        super(0);
        this.koin = koin;
    }
}
