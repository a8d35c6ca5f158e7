/*
 * Each call looks up ProfileState in the root scope of the given component's Koin instance, with
 * no qualifier or parameters. ProfileViewModel's state lazy calls it once and caches the result.
 */
package com.vellalix.pruviteveryday.ui.profile;

import kotlin.jvm.functions.Function0;
import org.koin.core.component.KoinComponent;
import app.state.ProfileState;


import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProfileStateProvider extends Lambda implements Function0
{
	public final KoinComponent component;

	public ProfileStateProvider(KoinComponent component)
	{
		super(0);
		this.component = component;
	}

	@Override
	public final Object invoke()
	{
		return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ProfileState.class), null, null);
	}
}
