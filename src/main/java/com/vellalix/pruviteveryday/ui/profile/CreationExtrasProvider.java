package com.vellalix.pruviteveryday.ui.profile;

import androidx.fragment.app.p0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import t9.i_2;

/**
 * Uses the owner's default creation extras when it provides a default factory. If it doesn't, or
 * those extras are null, z0.a_2.a_3.b is returned instead.
 */
public final class CreationExtrasProvider extends i_2 implements s9.a_2
{
	public final j9.f_2 ownerLazy;

	public CreationExtrasProvider(j9.f_2 ownerLazy)
	{
		super(0);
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

		z0.a_2 extras = null;
		if (factoryOwner != null)
		{
			extras = factoryOwner.a();
		}

		return extras == null ? z0.a_2.a_3.b : extras;
	}
}
