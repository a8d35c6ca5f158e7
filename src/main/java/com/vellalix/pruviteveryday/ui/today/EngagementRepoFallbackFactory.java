package com.vellalix.pruviteveryday.ui.today;

import app.user.UserDomainService;

import component.KoinComponent;

import kb.b_2;

import p.c_2;

import jvminternal.Lambda;
import jvminternal.Reflection;

import functions.Function0;

/**
 * Used when the component has no scope of its own. Resolves UserDomainService from the root Koin
 * scope, without qualifier or parameters.
 */
public final class EngagementRepoFallbackFactory extends Lambda implements Function0
{
    public final KoinComponent owner;

    @Override
    public final Object b()
    {
        c_2 koin = this.owner.a();
        return ((b_2)koin.a).c().b(
            Reflection.a(UserDomainService.class),
            null,
            null);
    }

    public EngagementRepoFallbackFactory(KoinComponent owner)
    {
        super(0);
        this.owner = owner;
    }
}
