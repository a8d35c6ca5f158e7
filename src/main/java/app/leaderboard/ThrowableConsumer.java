package app.leaderboard;

import androidx.lifecycle.Observer;

import app.analytics.Analytics;

/**
 * Observers that pass each emitted Throwable to Analytics.logError. The three instances act the same and
 * differ only by index.
 */
public final class ThrowableConsumer implements Observer {
    public static final ThrowableConsumer LOG_ERROR_1 = new ThrowableConsumer(0);
    public static final ThrowableConsumer LOG_ERROR_2 = new ThrowableConsumer(1);
    public static final ThrowableConsumer LOG_ERROR_3 = new ThrowableConsumer(2);
    public final int index;

    @Override
    public final void onChanged(Object value) {
        switch (index) {
            case 0:
                // value must be a Throwable; a null emission is passed on as null.
                Analytics.logError((Throwable) value);
                return;
            case 1:
                Analytics.logError((Throwable) value);
                return;
            default:
                Analytics.logError((Throwable) value);
                return;
        }
    }

    public ThrowableConsumer(int index) {
        this.index = index;
    }
}
