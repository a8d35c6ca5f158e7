package app.delegates;

import androidx.fragment.app.n_2;
import s9.Function0;
import t9.Lambda;

/**
 * Every call returns the same fragment instance given at construction.
 */
public final class FragmentProvider extends Lambda implements Function0 {
    public FragmentProvider(n_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final n_2 invoke() {
        return this.fragment;
    }

    public final n_2 fragment;
}
