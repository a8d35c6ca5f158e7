/*
 * Chooses the ViewModelProvider.Factory for the view model: the owner's default factory when the
 * owner offers one, otherwise the fragment's own default factory.
 */
package com.vellalix.pruviteveryday.ui.partner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
	public final Fragment fragment;
	public final Lazy owner;

	public ViewModelFactoryProvider(Fragment fragment, Lazy owner) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
	}
	@Override
	public final Object invoke() {
        ViewModelProvider.Factory factory;
        HasDefaultViewModelProviderFactory hasDefault;
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.owner.getValue());
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefault = (HasDefaultViewModelProviderFactory)owner;
        } else {
            hasDefault = null;
        }
        // The fallback applies in two cases: the owner does not implement
        // HasDefaultViewModelProviderFactory, or it returns a null factory. When the fragment
        // itself is the owner, as in SearchFragment, both paths give the fragment's factory.
        if (hasDefault == null || (factory = hasDefault.getDefaultViewModelProviderFactory()) == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }
        // Throws a NullPointerException with this message if no factory was found.
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }
}
