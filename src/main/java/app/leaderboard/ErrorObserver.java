/*
 * Passes every value the observer receives to Analytics.logError as a Throwable. The three shared
 * instances differ only in index, and every branch does the same thing.
 */
package app.leaderboard;

import androidx.lifecycle.Observer;

import app.analytics.Analytics;

public final class ErrorObserver implements Observer {

    public final int index;

    public ErrorObserver(int index) {
        this.index = index;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value that is not a Throwable throws ClassCastException, whichever branch runs.
        switch (this.index) {
            case 0:
                Throwable error = (Throwable)obj;

                Analytics.logError(error);
                return;
            case 1:
                error = (Throwable)obj;

                Analytics.logError(error);
                return;
            default:
                error = (Throwable)obj;

                Analytics.logError(error);
                return;
        }
    }

    /**
     * Created once when the class loads, so callers reuse these instances.
     */
    public static final ErrorObserver errorLogger = new ErrorObserver(0);

    public static final ErrorObserver errorLoggerOne = new ErrorObserver(1);

    public static final ErrorObserver errorLoggerTwo = new ErrorObserver(2);
}
