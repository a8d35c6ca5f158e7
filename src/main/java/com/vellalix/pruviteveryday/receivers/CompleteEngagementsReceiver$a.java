package com.vellalix.pruviteveryday.receivers;

import app.user.UserDomainService;

import s9.Function0;

import t9.Lambda;
import t9.Reflection;

import bb.KoinComponent;

/**
 * Supplier for CompleteEngagementsReceiver.settingsLazy.
 */
public final class CompleteEngagementsReceiver$a extends Lambda implements Function0 {

    public final KoinComponent component;

    public CompleteEngagementsReceiver$a(KoinComponent koinComponent) {
        super(0);
        this.component = koinComponent;
    }

    @Override // s9.Function0
    public final Object invoke() {
        // Uses the receiver's Koin, which must already have been started by the application.
        return ((kb.b_2) this.component.getKoin().a).c().b(Reflection.a(UserDomainService.class), null, null);
    }
}
