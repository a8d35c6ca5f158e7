package app.core;

import android.content.Context;

import java.util.Objects;

import k6.h_2;
import k6.t_2;

public final class ProviderFactory implements h7.b_2 {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ProviderFactory(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        // Kind 0 needs a d_2 owner and a Context argument. Any other kind needs k6.h_2 and k6.b_2,
        // otherwise the casts fail. Each get() builds a new result.
        switch (this.kind) {
            case 0:
                d_2 app = (d_2) this.owner;
                Context context = (Context) this.argument;
                return new m7.a_2(context, app.d(), (e7.c_2) app.d.f(e7.c_2.class));
            default:
                h_2 component = (h_2) this.owner;
                k6.b_2 runtime = (k6.b_2) this.argument;
                Objects.requireNonNull(component);
                return runtime.e.c(new t_2(runtime, component));
        }
    }
}
