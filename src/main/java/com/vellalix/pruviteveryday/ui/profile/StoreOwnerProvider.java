package com.vellalix.pruviteveryday.ui.profile;

import androidx.lifecycle.ViewModelStoreOwner;

import t9.i_2;

public final class StoreOwnerProvider extends i_2 implements s9.a_2
{
	public final s9.a_2 producer;

	public StoreOwnerProvider(s9.a_2 producer)
	{
		super(0);
		this.producer = producer;
	}

	@Override
	public final Object b()
	{
		// The cast throws ClassCastException unless the producer returns a ViewModelStoreOwner.
		return (ViewModelStoreOwner) this.producer.b();
	}
}
