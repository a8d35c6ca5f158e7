package app.leaderboard;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards to the wrapped block and casts its result, so the block must return a ViewModelStoreOwner.
 */
public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 block;

    public StoreOwnerProvider(Function0 block) {
        super(0);
        this.block = block;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.block.invoke();
    }
}
