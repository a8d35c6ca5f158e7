/*
 * Resolves UserDomainService from a given Koin scope, with no qualifier or parameters, when the
 * view model finds the past-day scope; nothing is resolved until invoke runs.
 */
package com.vellalix.pruviteveryday.ui.today;

import app.user.UserDomainService;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

public final class EngagementRepoFactory extends Lambda implements Function0
{
    public final Scope scope;

    public EngagementRepoFactory(Scope scope)
    {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke()
    {
        return this.scope.get(
            Reflection.getOrCreateKotlinClass(UserDomainService.class),
            null,
            null);
    }
}
