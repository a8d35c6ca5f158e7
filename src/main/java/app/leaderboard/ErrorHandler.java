/*
 * Observer that sends each emitted value to Analytics.logError after casting it to Throwable. The
 * four shared instances differ only in kind, and every branch of onChanged does the same logging,
 * so the choice of instance does not change the result.
 */
package app.leaderboard;

import androidx.lifecycle.Observer;

import app.analytics.Analytics;

public final class ErrorHandler implements Observer {
    /**
     * The streak fragment registers SECONDARY on its view model's error LiveData.
     */
    public static final ErrorHandler DEFAULT = new ErrorHandler(0);
    public static final ErrorHandler SECONDARY = new ErrorHandler(1);
    public static final ErrorHandler TERTIARY = new ErrorHandler(2);
    public static final ErrorHandler QUATERNARY = new ErrorHandler(3);
    public final int kind;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                Analytics.logError((Throwable) value);
                return;
            }
            case 1: {
                Analytics.logError((Throwable) value);
                return;
            }
            case 2: {
                Analytics.logError((Throwable) value);
                return;
            }
            default: {
                Analytics.logError((Throwable) value);
                return;
            }
        }
    }

    public ErrorHandler(int kind) {
        this.kind = kind;
    }
}
