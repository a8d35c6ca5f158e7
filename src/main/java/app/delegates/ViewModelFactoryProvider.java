package app.delegates;

import a2.t_2;
import s9.Function0;
import t9.Lambda;

/**
 * Builds a new ViewModelFactory for owner on every call. Nothing is cached.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    @Override
    public final ViewModelFactory invoke() {
        return new ViewModelFactory(this.owner);
    }

    public ViewModelFactoryProvider(t_2 owner) {
        super(0);
        this.owner = owner;
    }

    public final t_2 owner;
}
