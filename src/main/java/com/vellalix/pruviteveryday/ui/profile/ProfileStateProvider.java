package com.vellalix.pruviteveryday.ui.profile;

import app.state.ProfileState;

import kb.b_2;

import t9.i_2;
import t9.u_2;

/**
 * Looks up ProfileState through the given component, with both extra arguments null.
 */
public final class ProfileStateProvider extends i_2 implements s9.a_2
{
	public final bb.a_2 component;

	public ProfileStateProvider(bb.a_2 component)
	{
		super(0);
		this.component = component;
	}

	@Override
	public final Object b()
	{
		return ((b_2) this.component.a().a).c().b(u_2.a(ProfileState.class), null, null);
	}
}
