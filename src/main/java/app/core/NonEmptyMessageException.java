package app.core;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Signals that an operation has failed and provides a {@code String} which explains more.
 *
 * In addition to the base {@link Exception} constructors, checks that
 * the provided {@code message} is not empty.
 *
 * The no-argument constructor is deprecated and should not be used.
 */
public class NonEmptyMessageException extends Exception {
    /**
     * @deprecated should not be used, use {@link #NonEmptyMessageException(String)} instead
     */
    @Deprecated
    public NonEmptyMessageException() {
        // NB: Intentionally empty
    }

    /**
     * The emptiness check runs only after super(), because Java requires the superclass
     * constructor call to come first in a constructor.
     */
    public NonEmptyMessageException(String message) {
        super(message);

        Preconditions.checkNotEmpty(message, "Detail message must not be empty");
    }

    public NonEmptyMessageException(String message, Throwable cause) {
        super(message, cause);

        Preconditions.checkNotEmpty(message, "Detail message must not be empty");
    }
}
