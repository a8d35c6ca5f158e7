package com.vellalix.pruviteveryday.ui.profile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.p0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import t9.i_2;

/**
 * Prefers the owner's default view model factory. If the owner provides none, or returns null, the
 * factory from the fragment passed in is used, so a factory is always returned from one of the
 * two.
 */
public final class ViewModelFactoryProvider extends i_2 implements s9.a_2
{
	public final Fragment fragment;

	public final j9.f_2 ownerLazy;

	public ViewModelFactoryProvider(Fragment fragment, j9.f_2 ownerLazy)
	{
		super(0);
		this.fragment = fragment;
		this.ownerLazy = ownerLazy;
	}

	@Override
	public final Object b()
	{
		ViewModelStoreOwner owner = p0_2.c(this.ownerLazy);
		HasDefaultViewModelProviderFactory factoryOwner;
		if (owner instanceof HasDefaultViewModelProviderFactory)
		{
			factoryOwner = (HasDefaultViewModelProviderFactory) owner;
		}
		else
		{
			factoryOwner = null;
		}

		ViewModelProvider.Factory factory;
		if (factoryOwner == null || (factory = factoryOwner.s()) == null)
		{
			factory = this.fragment.s();
		}

		return factory;
	}
}
