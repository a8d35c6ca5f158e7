package com.vellalix.pruviteveryday.ui.partner;

import di.KoinComponent;
import functions.Function0;
import injection.Registry;
import runtime.Lambda;
import runtime.Reflection;
import app.user.UserDomainService;

/**
 * Resolves UserDomainService from Koin's root scope, with no qualifier and no parameters. It is
 * called through the view model's lazy.
 */
public final class SearchRepositoryProvider extends Lambda implements Function0 {
	public final KoinComponent viewModel;
	public SearchRepositoryProvider(KoinComponent viewModel) {
        super(0);
        this.viewModel = viewModel;
	}
	@Override
	public final Object invoke() {
		return ((Registry) this.viewModel.getKoin().registry).rootScope()
		.get(Reflection.getOrCreateKotlinClass(UserDomainService.class),
		null, null);
	}
}
