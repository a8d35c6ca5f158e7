package com.vellalix.pruviteveryday.ui.profile;

import androidx.fragment.app.Fragment;

import t9.i_2;

/**
 * Supplies the fragment itself as the owner whose store holds the view model.
 */
public final class OwnerFragmentProvider extends i_2 implements s9.a_2
{
	public final Fragment fragment;

	public OwnerFragmentProvider(Fragment fragment)
	{
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Object b()
	{
		return this.fragment;
	}
}
