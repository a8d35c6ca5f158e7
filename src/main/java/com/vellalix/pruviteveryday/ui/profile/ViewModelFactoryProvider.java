/*
 * Chooses the factory used to build the profile view model. The owner's default factory is used
 * when the owner implements HasDefaultViewModelProviderFactory and returns non-null; otherwise the
 * given fragment's own default factory is used. ProfileFragment passes itself as both owner and
 * fragment, so either path gives that fragment's factory.
 */
package com.vellalix.pruviteveryday.ui.profile;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0
{
	public final Fragment fragment;

	public final Lazy ownerLazy;

	public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy)
	{
		super(0);
		this.fragment = fragment;
		this.ownerLazy = ownerLazy;
	}

	@Override
	public final Object invoke()
	{
		ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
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
		if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null)
		{
			factory = this.fragment.getDefaultViewModelProviderFactory();
		}

		return factory;
	}
}
