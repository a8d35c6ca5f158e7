package app.leaderboard;

import androidx.fragment.app.n_2;
import androidx.fragment.app.p0_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.j0_2;

import functions.Function0;
import jvm.Lambda;
import runtime.Lazy;

public final class FactoryProvider extends Lambda implements Function0 {
    public final n_2 fragment;
    public final Lazy ownerLazy;

    public FactoryProvider(n_2 fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    /**
     * Prefers the owner's own s() factory when the owner is an h_2 and supplies one. Otherwise it
     * uses the fragment's s(), so a factory is always taken from one of the two.
     */
    @Override
    public final Object invoke() {
        j0_2 owner = p0_2.c(ownerLazy);
        h_2 holder;
        if (owner instanceof h_2) {
            holder = (h_2) owner;
        } else {
            holder = null;
        }
        h0_2.b_2 defaultFactory;
        if (holder != null && (defaultFactory = holder.s()) != null) {
            return defaultFactory;
        }
        defaultFactory = fragment.s();
        return defaultFactory;
    }
}
