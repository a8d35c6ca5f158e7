/*
 * Unchecked error thrown by the response parsers, carrying one of two fixed messages: one for a
 * reply with no data, and one, with an optional cause, for an invalid result.
 */
package api.responses;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseError extends Error {

    /**
     * Kept in its own field so getMessage and getLocalizedMessage both return exactly the fixed
     * text.
     */
    public final String message;

    public final Throwable cause;

    /**
     * Accepts a null cause, which the parsers pass when the result is absent or null.
     */
    public ResponseError(Throwable cause) {
        super("Invalid result.", cause);
        this.message = "Invalid result.";
        this.cause = cause;
    }

    /**
     * Thrown by the parsers when the network response has no JSON at all.
     */
    public ResponseError() {
        super("The response data is missing.", null);
        this.message = "The response data is missing.";
        this.cause = null;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final String getLocalizedMessage() {
        return this.message;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ResponseError)) {
            return false;
        } else {
            ResponseError that = (ResponseError)other;
            // Equality depends only on message and cause, so two no-data errors compare equal even
            // though they are distinct throwables.
            if (!Intrinsics.areEqual(this.message, that.message)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.cause, that.cause);
            }
        }
    }

    @Override
    public final int hashCode() {
        // message is never null because both constructors assign a literal.
        int messageHash = this.message.hashCode();
        int partial = 31 * messageHash;
        int causeHash;
        if (this.cause != null) {
            causeHash = this.cause.hashCode();
        } else {
            causeHash = 0;
        }

        return partial + causeHash;
    }

    @Override
    public final String toString() {
        return "ResponseErrorHandler(message=" + this.message + ", cause=" + this.cause + ")";
    }
}
