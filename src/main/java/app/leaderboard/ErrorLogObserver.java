/*
 * Reports error values from LiveData to Analytics.logError; the three shared instances differ only
 * in kind, and every kind runs the same cast-and-log steps. A value that is not a Throwable makes
 * the cast throw ClassCastException, while null passes the cast and goes to logError as is.
 */
package app.leaderboard;

import androidx.lifecycle.Observer;

import app.analytics.Analytics;

// Observer that reports each received error
public final class ErrorLogObserver implements Observer {
    public static final ErrorLogObserver INSTANCE_ALPHA = new ErrorLogObserver(0);
    public static final ErrorLogObserver INSTANCE_BETA = new ErrorLogObserver(1);
    public static final ErrorLogObserver INSTANCE_GAMMA = new ErrorLogObserver(2);
    public final int kind;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                Throwable error = (Throwable) obj;
                Analytics.logError(error);
                return;
            }
            case 1: {
                Throwable error = (Throwable) obj;
                Analytics.logError(error);
                return;
            }
            default: {
                Throwable error = (Throwable) obj;
                Analytics.logError(error);
                return;
            }
        }
    }

    public ErrorLogObserver(int kind) {
        this.kind = kind;
    }
}
