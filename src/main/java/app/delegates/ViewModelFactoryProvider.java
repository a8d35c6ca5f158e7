/*
 * Builds a new ViewModelFactory from the owner function on each call; no factory is cached.
 */
package app.delegates;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    @Override
    public final ViewModelFactory invoke() {
        return new ViewModelFactory(this.owner);
    }

    public ViewModelFactoryProvider(Function0 owner) {
        super(0);
        this.owner = owner;
    }

    public final Function0 owner;
}
