/*
 * A ReadableValue whose value can also be replaced through setValue.
 */
package app.flow;

public interface MutableValue<T> extends ReadableValue<T> {
    void setValue(T value);
}
