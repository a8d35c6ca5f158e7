package effects;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SoundEffectsLazyB extends Lambda implements Function0 {
    public final ComponentCallbacks host;

    // Resolves the shared SoundEffects instance from the dependency container.
    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.host).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SoundEffects.class), null, null);
    }

    /**
     * Only the host is stored here; the container lookup happens on each invoke() call, not at
     * construction.
     */
    public SoundEffectsLazyB(ComponentCallbacks components) {
        super(0);
        this.host = components;
    }
}
