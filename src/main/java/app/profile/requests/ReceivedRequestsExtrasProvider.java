/*
 * Supplies the CreationExtras used when the sent and received screens' shared view model type is
 * created for the received tab. It resolves the shared owner Lazy, takes that owner's default
 * extras when it implements HasDefaultViewModelProviderFactory, and otherwise returns
 * CreationExtras.Empty.
 */
package app.profile.requests;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReceivedRequestsExtrasProvider extends Lambda implements Function0 {
    public final Lazy owner;

    public ReceivedRequestsExtrasProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The owner is whatever the shared Lazy yields, the fragment itself here.
        ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.owner.getValue());
        CreationExtras extras = null;
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) storeOwner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            extras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        // A missing or null result becomes Empty, so the caller never receives null.
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
