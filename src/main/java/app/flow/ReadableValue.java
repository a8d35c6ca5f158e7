/*
 * Single-method interface, so a Kotlin lambda can stand for it.
 */
package app.flow;

/**
 * A value that can be read.
 */
public interface ReadableValue<T> {
    T getValue();
}
