/*
 * Gives the view model lazy the ViewModelStore of the lazily resolved owner. The view model lives
 * in that store, so it lasts as long as the owner's store does.
 */
package com.vellalix.pruviteveryday.ui.partner;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
	public final Lazy owner;

	public ViewModelStoreProvider(Lazy owner) {
        super(0);
        this.owner = owner;
	}
	@Override
	public final Object invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
        // Fails right away with this message if the owner returns a null store.
        Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
        return store;
    }
}
