/*
 * Invokes the wrapped producer and casts its result to ViewModelStoreOwner, so a producer that
 * returns anything else fails with a ClassCastException on first use.
 */
package com.vellalix.pruviteveryday.ui.profile;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda implements Function0
{
	public final Function0 producer;

	public StoreOwnerProvider(Function0 producer)
	{
		super(0);
		this.producer = producer;
	}

	@Override
	public final Object invoke()
	{
		return (ViewModelStoreOwner) this.producer.invoke();
	}
}
