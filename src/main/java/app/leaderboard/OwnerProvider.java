package app.leaderboard;

import androidx.lifecycle.j0_2;

import functions.Function0;
import jvm.Lambda;

/**
 * Casts whatever the wrapped provider returns to j0_2. Any other type fails with
 * ClassCastException.
 */
public final class OwnerProvider extends Lambda implements Function0 {
    public final Function0 provider;

    public OwnerProvider(Function0 provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return (j0_2) provider.invoke();
    }
}
