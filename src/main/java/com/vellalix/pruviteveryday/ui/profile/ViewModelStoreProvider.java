package com.vellalix.pruviteveryday.ui.profile;

import androidx.fragment.app.p0_2;
import androidx.lifecycle.ViewModelStore;

import t9.i_2;

/**
 * Returns the ViewModelStore of the owner from ownerLazy, which decides how long the view model
 * lives.
 */
public final class ViewModelStoreProvider extends i_2 implements s9.a_2
{
	public final j9.f_2 ownerLazy;

	public ViewModelStoreProvider(j9.f_2 ownerLazy)
	{
		super(0);
		this.ownerLazy = ownerLazy;
	}

	@Override
	public final Object b()
	{
		ViewModelStore store = p0_2.c(this.ownerLazy).M();
		return store;
	}
}
