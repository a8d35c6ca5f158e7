/*
 * Returns the ViewModelStore where the received tab's view model is kept, taken from the shared
 * owner. Whichever of the three producers resolves the Lazy first fixes the owner for all of them.
 */
package app.profile.requests;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReceivedRequestsStoreProvider extends Lambda implements Function0 {
    public final Lazy owner;

    public ReceivedRequestsStoreProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The cast holds because the owner producer returns a Fragment.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
        return viewModelStore;
    }
}
