package app.factory;

import java.io.Closeable;
import java.io.IOException;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * Subclasses supply the event store that close() closes.
 */
public abstract class ManagedResource implements Closeable {
    public abstract EventStore getEventStore();

    @Override
    public final void close() throws IOException {
        // The event store comes from the generated component subclass.
        getEventStore().close();
    }
}
