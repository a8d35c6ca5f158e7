package effects;

import android.content.ComponentCallbacks;

import androidx.fragment.app.p0_2;

import kb.b_2;

import s9.a_2;

import t9.i_2;
import t9.u_2;

public final class SoundEffectsLazyA extends i_2 implements a_2 {
    public final ComponentCallbacks host;

    // Resolves the shared SoundEffects instance from the dependency container.
    @Override
    public final Object b() {
        return ((b_2) p0_2.g(this.host).a).c().b(u_2.a(SoundEffects.class), null, null);
    }

    /**
     * Only the host is stored here; the container lookup happens on each b() call, not at
     * construction.
     */
    public SoundEffectsLazyA(ComponentCallbacks components) {
        super(0);
        this.host = components;
    }
}
