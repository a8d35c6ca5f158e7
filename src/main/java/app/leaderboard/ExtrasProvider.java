/*
 * Supplies the CreationExtras for building the fragment's view model, taken from the owner held in
 * a shared lazy; the owner's default extras are used when it exposes them.
 */
package app.leaderboard;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ExtrasProvider extends Lambda implements Function0 {
    /**
     * The streak fragment passes this same lazy to the store and factory providers, so all three
     * see one owner; the first getValue from any of them resolves it.
     */
    public final Lazy ownerLazy;

    public ExtrasProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    /**
     * Never returns null. It falls back to CreationExtras.Empty when the owner is not an HasDefaultViewModelProviderFactory or
     * its getDefaultViewModelCreationExtras() returns null.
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
        CreationExtras extras = holder != null ? holder.getDefaultViewModelCreationExtras() : null;
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
