/*
 * Returns the ViewModelStore of the owner in the shared lazy, resolving that owner on the first
 * call; the view model is kept in that store and cleared with it.
 */
package com.vellalix.pruviteveryday.ui.profile;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0
{
	public final Lazy ownerLazy;

	public ViewModelStoreProvider(Lazy ownerLazy)
	{
		super(0);
		this.ownerLazy = ownerLazy;
	}

	@Override
	public final Object invoke()
	{
		ViewModelStore store = ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
		return store;
	}
}
