package com.vellalix.pruviteveryday;

import android.content.ComponentCallbacks;

import androidx.fragment.app.p0_2;

import t9.Lambda;
import t9.Reflection;

import s9.Function0;

import app.user.UserDomainService;

/**
 * Supplier for DmoApplication.settingsLazy. It looks up UserDomainService in the Koin instance
 * reached from the given callbacks.
 */
public final class DmoApplication$b extends Lambda implements Function0 {

    public final ComponentCallbacks callbacks;

    public DmoApplication$b(ComponentCallbacks componentCallbacks) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override // s9.Function0
    public final Object invoke() {
        // Fails unless Koin has already been started.
        return ((kb.b_2) p0_2.g(this.callbacks).a).c().b(Reflection.a(UserDomainService.class), null, null);
    }
}
