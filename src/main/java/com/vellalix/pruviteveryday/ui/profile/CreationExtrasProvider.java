package com.vellalix.pruviteveryday.ui.profile;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;

/**
 * Uses the owner's default creation extras when it provides a default factory. If it doesn't, or
 * those extras are null, CreationExtras.Empty.INSTANCE is returned instead.
 */
public final class CreationExtrasProvider extends Lambda implements Function0
{
	public final Lazy ownerLazy;

	public CreationExtrasProvider(Lazy ownerLazy)
	{
		super(0);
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

		CreationExtras extras = null;
		if (factoryOwner != null)
		{
			extras = factoryOwner.getDefaultViewModelCreationExtras();
		}

		return extras == null ? CreationExtras.Empty.INSTANCE : extras;
	}
}
