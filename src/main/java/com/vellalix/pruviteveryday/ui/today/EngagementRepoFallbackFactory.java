/*
 * Resolves UserDomainService from the root scope of the owner's Koin instance when no past-day
 * scope is open. The owner's getKoin is called on each invoke, so the instance is looked up at
 * resolution time, not at construction.
 */
package com.vellalix.pruviteveryday.ui.today;

import app.user.UserDomainService;

import org.koin.core.component.KoinComponent;

import org.koin.core.Koin;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

public final class EngagementRepoFallbackFactory extends Lambda implements Function0
{
    public final KoinComponent owner;

    @Override
    public final Object invoke()
    {
        Koin koin = this.owner.getKoin();
        return koin.getScopeRegistry().getRootScope().get(
            Reflection.getOrCreateKotlinClass(UserDomainService.class),
            null,
            null);
    }

    public EngagementRepoFallbackFactory(KoinComponent owner)
    {
        super(0);
        this.owner = owner;
    }
}
