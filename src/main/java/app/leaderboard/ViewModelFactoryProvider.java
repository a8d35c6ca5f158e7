package app.leaderboard;

import androidx.fragment.app.p0_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.j0_2;

import core.Lazy;
import functions.Function0;
import internal.Lambda;
import runtime.Intrinsics;

/**
 * Uses the owner's default factory when the owner is an h_2 and provides one. Otherwise it falls
 * back to the fragment's factory, and a null from both fails the non-null check.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final androidx.fragment.app.n_2 fragment;
    public final Lazy lazy;

    public ViewModelFactoryProvider(androidx.fragment.app.n_2 fragmentViewModelLazy, Lazy owner) {
        super(0);
        this.fragment = fragmentViewModelLazy;
        this.lazy = owner;
    }

    @Override
    public final Object invoke() {
        j0_2 owner = p0_2.c(this.lazy);
        h_2 factoryOwner;
        if (owner instanceof h_2) {
            factoryOwner = (h_2) owner;
        } else {
            factoryOwner = null;
        }

        h0_2.b_2 defaultViewModelProviderFactory = factoryOwner != null ? factoryOwner.s() : null;
        if (defaultViewModelProviderFactory == null) {
            defaultViewModelProviderFactory = this.fragment.s();
        }

        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
