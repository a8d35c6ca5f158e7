/*
 * Runs the wrapped supplier and casts its result to ViewModelStoreOwner, so a supplier that
 * returns anything else fails here with a ClassCastException.
 */
package com.vellalix.pruviteveryday.ui.partner;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
	public final Function0 fragment;

	public ViewModelStoreOwnerProvider(Function0 fragment) {
        super(0);
        this.fragment = fragment;
	}
	@Override
	public final Object invoke() {
        return (ViewModelStoreOwner)this.fragment.invoke();
    }
}
