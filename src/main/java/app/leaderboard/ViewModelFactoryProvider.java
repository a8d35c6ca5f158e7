/*
 * Supplies the factory that builds UserTodayFragment's view model, evaluated when that view model
 * is first requested.
 */
package app.leaderboard;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Uses the owner's default factory when the owner is an HasDefaultViewModelProviderFactory and provides one. Otherwise it falls
 * back to the fragment's factory, and a null from both fails the non-null check.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    /**
     * Source of the fallback factory when the owner gives none.
     */
    public final Fragment fragment;
    /**
     * Same lazy owner as the store and extras providers, so all three work with one owner
     * instance.
     */
    public final Lazy ownerLazy;

    public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }

        // An owner that is an HasDefaultViewModelProviderFactory but returns null also falls
        // through to the fragment's factory.
        ViewModelProvider.Factory defaultViewModelProviderFactory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        if (defaultViewModelProviderFactory == null) {
            defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
        }

        // Throws NullPointerException with this shortened expression text if both sources gave
        // null.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
