/*
 * Supplies the CreationExtras used when the view model is created. It resolves the owner from the
 * shared Lazy; if the owner offers defaults it returns the owner's default creation extras,
 * otherwise it returns empty extras.
 */
package com.vellalix.pruviteveryday.ui.partner;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasProvider extends Lambda implements Function0 {
	public final Lazy owner;

	public CreationExtrasProvider(Lazy owner) {
        super(0);
        this.owner = owner;
	}
	@Override
	public final Object invoke() {
        HasDefaultViewModelProviderFactory hasDefault;
        CreationExtras ownerCreationExtras;
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.owner.getValue());
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefault = (HasDefaultViewModelProviderFactory)owner;
        } else {
            hasDefault = null;
        }
        if (hasDefault != null) {
            ownerCreationExtras = hasDefault.getDefaultViewModelCreationExtras();
        } else {
            ownerCreationExtras = null;
        }

        // A null from either step falls back to CreationExtras.Empty, so this method never returns
        // null.
        if (ownerCreationExtras == null) {
            ownerCreationExtras = CreationExtras.Empty.INSTANCE;
        }
        return ownerCreationExtras;
    }
}
