package com.vellalix.pruviteveryday.ui.profile;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment's argument bundle to ArgsLazy.
 */
public final class ArgumentsProvider extends Lambda implements Function0 {

	public final Fragment fragment;

	@Override
	public final Object invoke() {
		Bundle arguments = fragment.getArguments();
		// A null bundle throws IllegalStateException naming the fragment.
		if (arguments != null) {
			return arguments;
		}
		final StringBuilder append = new StringBuilder("Fragment ");
		final StringBuilder paramBuilder = append.append(fragment);
		final String str2 = paramBuilder.append(" has null arguments").toString();
		throw new IllegalStateException(str2);
	}

	public ArgumentsProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}
