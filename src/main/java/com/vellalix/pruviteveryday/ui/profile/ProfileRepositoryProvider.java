package com.vellalix.pruviteveryday.ui.profile;

import app.user.UserDomainService;

import t9.i_2;
import t9.u_2;

/**
 * Looks up UserDomainService through the given component, with both extra arguments null.
 */
public final class ProfileRepositoryProvider extends i_2 implements s9.a_2
{
	public final bb.a_2 component;

	public ProfileRepositoryProvider(bb.a_2 component)
	{
		super(0);
		this.component = component;
	}

	@Override
	public final Object b()
	{
		return ((kb.b_2) this.component.a().a).c().b(u_2.a(UserDomainService.class), null, null);
	}
}
