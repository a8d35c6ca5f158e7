package app.leaderboard;

import androidx.lifecycle.j0_2;

import functions.Function0;
import internal.Lambda;

/**
 * Forwards to the wrapped block and casts its result, so the block must return a j0_2.
 */
public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 block;

    public StoreOwnerProvider(Function0 block) {
        super(0);
        this.block = block;
    }

    @Override
    public final Object invoke() {
        return (j0_2) this.block.invoke();
    }
}
