package com.vellalix.pruviteveryday.ui.today;

import app.user.UserDomainService;

import scope.Scope;

import jvminternal.Lambda;
import jvminternal.Reflection;

import functions.Function0;

/**
 * Resolves UserDomainService from the given Koin scope, with no qualifier and no parameters.
 */
public final class EngagementRepoFactory extends Lambda implements Function0
{
    public final Scope scope;

    public EngagementRepoFactory(Scope scope)
    {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object b()
    {
        return this.scope.b(
            Reflection.a(UserDomainService.class),
            null,
            null);
    }
}
