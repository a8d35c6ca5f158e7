/*
 * Resolves UserDomainService from the Koin root scope of the stored component each time invoke
 * runs, with no qualifier or parameters. SettingsViewModel wraps it in a synchronized lazy, so
 * there it runs once.
 */
package com.vellalix.pruviteveryday.ui.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;

import app.user.UserDomainService;

public final class ApiServiceProvider extends Lambda implements Function0 {
   public final KoinComponent component;

   @Override
   public final Object invoke() {
      return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null);
   }

   public ApiServiceProvider(KoinComponent component) {
      super(0);
      this.component = component;
   }
}
