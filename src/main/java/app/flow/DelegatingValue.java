/*
 * Forwards each read to the wrapped ReadableValue, so it always shows the delegate's current
 * value.
 */
package app.flow;

public final class DelegatingValue<T> implements ReadableValue<T> {
    @Override
    public final T getValue() {
        return this.delegate.getValue();
    }

    public DelegatingValue(ReadableValue delegate) {
        this.delegate = delegate;
    }

    public final ReadableValue<T> delegate;
}
