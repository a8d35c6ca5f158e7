package app.leaderboard;

import androidx.fragment.app.n_2;

import functions.Function0;
import jvm.Lambda;

/**
 * Supplies the fragment itself as the starting point for resolving the view-model owner.
 */
public final class FragmentProvider extends Lambda implements Function0 {
    public final n_2 fragment;

    public FragmentProvider(n_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
