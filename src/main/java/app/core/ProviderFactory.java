package app.core;

import android.content.Context;

import java.util.Objects;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class ProviderFactory implements Provider {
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
        // Kind 0 needs a FirebaseApp owner and a Context argument. Any other kind needs a
        // ComponentRuntime and a Component,
        // otherwise the casts fail. Each get() builds a new result.
        switch (this.kind) {
            case 0:
                FirebaseApp app = (FirebaseApp) this.owner;
                Context context = (Context) this.argument;
                return new DataCollectionConfigStorage(context, app.getPersistenceKey(), (Publisher) app.get(Publisher.class));
            default:
                ComponentRuntime runtime = (ComponentRuntime) this.owner;
                Component component = (Component) this.argument;
                Objects.requireNonNull(runtime);
                // The served library's restricting container is package-private: the runtime
                // itself is handed over.
                return component.getFactory().create(runtime);
        }
    }
}
