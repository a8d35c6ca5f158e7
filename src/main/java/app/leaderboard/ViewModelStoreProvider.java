package app.leaderboard;

import androidx.fragment.app.p0_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.j0_2;

import functions.Function0;
import jvm.Lambda;
import runtime.Lazy;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public ViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    /**
     * Resolves the shared lazy owner and returns the result of its M() call. Creating an instance
     * of this class does not resolve the owner.
     */
    @Override
    public final Object invoke() {
        j0_2 owner = p0_2.c(ownerLazy);
        i0_2 store = owner.M();
        return store;
    }
}
