/*
 * Koin definition lambda of arity two that ignores its scope and parameters and returns the
 * Context captured at construction.
 */
package app.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContextDefinition extends Lambda implements Function2 {
    public final Context context;

    public ContextDefinition(Context context) {

        super(2);
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        return context;
    }
}
