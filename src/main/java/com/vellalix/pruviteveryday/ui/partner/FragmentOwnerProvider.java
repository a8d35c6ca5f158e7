/*
 * Returns the fragment it was built with; SearchFragment uses it as the start of the chain that
 * makes the fragment itself the view model owner.
 */
package com.vellalix.pruviteveryday.ui.partner;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {
	public final Fragment fragment;

	public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
	}
	@Override
	public final Object invoke() {
        return this.fragment;
    }
}
