/*
 * Supplies a fragment's arguments bundle on demand, so a lazy navigation-arguments holder reads
 * them only when first needed.
 */
package com.vellalix.pruviteveryday.ui.profile;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {

	public final Fragment fragment;

	@Override
	public final Object invoke() {
		Bundle arguments = fragment.getArguments();
		if (arguments != null) {
			return arguments;
		}
		// Failing here means reading navigation arguments never proceeds with a missing bundle.
		throw new IllegalStateException(new StringBuilder("Fragment ").append(fragment).append(" has null arguments").toString());
	}

	public ArgumentsProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}
