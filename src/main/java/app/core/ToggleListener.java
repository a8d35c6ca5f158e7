package app.core;

import java.util.Objects;

public final class ToggleListener implements d_2.a_2 {
    public final d_2 owner;

    public ToggleListener(d_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void a(boolean background) {
        d_2 app = this.owner;
        Objects.requireNonNull(app);
        // Only a false flag triggers c(). True is ignored.
        if (!background) {
            app.h.get().c();
        }
    }
}
