/*
 * Lazy initializer for MainViewModel's subscriptionService. Each invoke resolves
 * SubscriptionService from the root scope of the given component's Koin instance, with no
 * qualifier or parameters, when that Lazy is first read.
 */
package com.vellalix.pruviteveryday;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;

import subscription.SubscriptionService;

public final class SubscriptionRepositoryFactory extends Lambda implements Function0 {
    public final KoinComponent koin;

    @Override
    public final Object invoke() {
        return koin.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SubscriptionService.class), null, null);
    }

    public SubscriptionRepositoryFactory(KoinComponent koin) {
        super(0);
        this.koin = koin;
    }
}
