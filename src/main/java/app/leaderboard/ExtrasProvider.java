package app.leaderboard;

import androidx.fragment.app.p0_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.j0_2;

import functions.Function0;
import jvm.Lambda;
import runtime.Lazy;
import viewmodel.CreationExtras;

public final class ExtrasProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public ExtrasProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    /**
     * Never returns null. It falls back to CreationExtras.Empty when the owner is not an h_2 or
     * its a() returns null.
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
        CreationExtras ax = holder != null ? holder.a() : null;
        return ax == null ? CreationExtras.Empty.INSTANCE : ax;
    }
}
