package com.vellalix.pruviteveryday;

import android.content.ComponentCallbacks;

import androidx.fragment.app.p0_2;

import t9.Lambda;
import t9.Reflection;

import s9.Function0;

import domain.application.ApplicationDomainService;

/**
 * Supplier for DmoApplication.trackerLazy. It looks up ApplicationDomainService the same way.
 */
public final class DmoApplication$c extends Lambda implements Function0 {

    public final ComponentCallbacks callbacks;

    public DmoApplication$c(ComponentCallbacks componentCallbacks) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override // s9.Function0
    public final Object invoke() {
        // Fails unless Koin has already been started.
        return ((kb.b_2) p0_2.g(this.callbacks).a).c().b(Reflection.a(ApplicationDomainService.class), null, null);
    }
}
