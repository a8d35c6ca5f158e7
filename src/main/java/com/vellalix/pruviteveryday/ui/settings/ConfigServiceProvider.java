/*
 * Resolves ApplicationDomainService from the Koin root scope of the stored component each time
 * invoke runs, with no qualifier or parameters; inside the synchronized lazy of SettingsViewModel
 * it runs once.
 */
package com.vellalix.pruviteveryday.ui.settings;

import domain.application.ApplicationDomainService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;

/**
 * Initializer for configServiceLazy. Looks up ApplicationDomainService in Koin, and
 * settingLinks depends on it.
 */
public final class ConfigServiceProvider extends Lambda implements Function0 {
   public final KoinComponent component;

   @Override
   public final Object invoke() {
      // If Koin has no definition for the type, this call throws, and the lazy that wraps it stays
      // uninitialized.
      return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ApplicationDomainService.class), null, null);
   }

   public ConfigServiceProvider(KoinComponent component) {
      super(0);
      this.component = component;
   }
}
