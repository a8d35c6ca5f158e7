package app.leaderboard;

import androidx.fragment.app.p0_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.j0_2;

import core.Lazy;
import functions.Function0;
import internal.Lambda;
import viewmodel.CreationExtras;

/**
 * Supplies creation extras from the owner when it is an h_2. If the owner is not an h_2, or gives
 * no extras, Empty is returned, so this never returns null.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy lazy;

    public CreationExtrasProvider(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        j0_2 owner = p0_2.c(this.lazy);
        boolean hasFactory = owner instanceof h_2;
        CreationExtras extras = null;
        h_2 hasDefaultViewModelProviderFactory;

        if (hasFactory) {
            hasDefaultViewModelProviderFactory = (h_2) owner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }

        if (hasDefaultViewModelProviderFactory != null) {
            extras = hasDefaultViewModelProviderFactory.a();
        }

        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
