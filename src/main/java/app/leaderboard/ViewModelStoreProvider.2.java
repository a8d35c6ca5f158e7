package app.leaderboard;

import androidx.fragment.app.p0_2;
import androidx.lifecycle.i0_2;

import core.Lazy;
import functions.Function0;
import internal.Lambda;
import runtime.Intrinsics;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy lazy;

    public ViewModelStoreProvider(Lazy from) {
        super(0);
        this.lazy = from;
    }

    @Override
    public final Object invoke() {
        // Reads the view model store from the shared lazy owner. A null store fails the check
        // below.
        i0_2 store = p0_2.c(this.lazy).M();
        Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
        return store;
    }
}
