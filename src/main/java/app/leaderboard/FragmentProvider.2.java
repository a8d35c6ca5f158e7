package app.leaderboard;

import functions.Function0;
import internal.Lambda;

/**
 * Supplies the fragment itself as the view model owner for the lazy providers.
 */
public final class FragmentProvider extends Lambda implements Function0 {
    public final androidx.fragment.app.n_2 fragment;

    public FragmentProvider(androidx.fragment.app.n_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
