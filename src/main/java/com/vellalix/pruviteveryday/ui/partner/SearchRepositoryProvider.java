/*
 * Resolves the UserDomainService from the Koin root scope, with no qualifier and no parameters,
 * for SearchViewModel's repository lazy; it runs on the first getRepository call.
 */
package com.vellalix.pruviteveryday.ui.partner;

import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.user.UserDomainService;

public final class SearchRepositoryProvider extends Lambda implements Function0 {
	public final KoinComponent viewModel;
	public SearchRepositoryProvider(KoinComponent viewModel) {
        super(0);
        this.viewModel = viewModel;
	}
	@Override
	public final Object invoke() {
		return this.viewModel.getKoin().getScopeRegistry().getRootScope()
		.get(Reflection.getOrCreateKotlinClass(UserDomainService.class),
		null, null);
	}
}
