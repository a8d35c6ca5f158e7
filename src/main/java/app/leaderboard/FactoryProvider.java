package app.leaderboard;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class FactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy ownerLazy;

    public FactoryProvider(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    /**
     * Prefers the owner's own getDefaultViewModelProviderFactory() result when the owner is an HasDefaultViewModelProviderFactory and supplies one. Otherwise it
     * uses the fragment's getDefaultViewModelProviderFactory(), so a factory is always taken from one of the two.
     */
    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
        HasDefaultViewModelProviderFactory holder;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            holder = (HasDefaultViewModelProviderFactory) owner;
        } else {
            holder = null;
        }
        ViewModelProvider.Factory defaultFactory;
        if (holder != null && (defaultFactory = holder.getDefaultViewModelProviderFactory()) != null) {
            return defaultFactory;
        }
        defaultFactory = fragment.getDefaultViewModelProviderFactory();
        return defaultFactory;
    }
}
