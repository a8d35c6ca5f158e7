/*
 * Supplies a fragment's argument Bundle when invoked, and throws an IllegalStateException naming
 * the fragment if it has no arguments.
 */
package com.vellalix.pruviteveryday.ui.leaderboard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfileArgumentsProvider extends Lambda implements Function0 {
	public final Fragment fragment;

	public ProfileArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
	}
	@Override
    public final Object invoke() {
		Bundle bundle = fragment.getArguments();
		if (bundle != null) {
			return bundle;
		}
		// Throwing here makes NavArgsLazy fail on first access instead of building args from a
		// missing bundle.
		throw new IllegalStateException(new StringBuilder("Fragment ").append(fragment).append(" has null arguments").toString());
    }
}
