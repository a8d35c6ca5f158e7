package app.delegates;

import androidx.fragment.app.p0_2;
import androidx.lifecycle.ViewModelStore;
import j2.Intrinsics;
import j9.Lazy;
import s9.Function0;
import t9.Lambda;

/**
 * Looks up the owner from fragment on every call and returns its store. Nothing is cached.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = p0_2.c(this.fragment).getViewModelStore();
        Intrinsics.k(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(Lazy fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Lazy fragment;
}
