package app.factory;

import java.io.Closeable;
import java.io.IOException;

import persistence.CloseableConnection;

/**
 * Subclasses must also be ResourceComponent, or close() throws ClassCastException.
 */
public abstract class ManagedResource implements Closeable {
    @Override
    public final void close() throws IOException {
        // The connection provider lives on the generated component subclass.
        ((CloseableConnection) ((ResourceComponent) this).connectionProvider.get()).close();
    }
}
