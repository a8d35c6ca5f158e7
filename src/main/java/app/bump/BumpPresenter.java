/*
 * start cancels any running countdown and builds a new CountDownTimer from now to the bucket's
 * cycle end, so at most one timer runs. Each tick formats the remaining milliseconds with
 * AppUtils.formatDuration for the callback. stop cancels the timer and forgets it.
 */
package app.bump;

import android.os.CountDownTimer;

import api.dto.Bucket;
import app.support.AppUtils;

import java.util.Date;

/**
 * Counts down to the end of a bucket's cycle and reports the time left, once a second, as
 * "HH:MM:SS".
 */
public final class BumpPresenter {
    public final BumpCallback callback;
    public CountDownTimer timer;

    public interface BumpCallback {
        void onTimeChanged(String time);

        void onFinished();
    }

    public BumpPresenter(BumpCallback callback) {
        this.callback = callback;
    }

    /**
     * Restarts the countdown for the bucket. A bucket without a cycle end leaves it stopped.
     */
    public final void start(Bucket bucket) {
        stop();
        Date cycleEnd = bucket != null ? bucket.cycleEnd : null;
        if (cycleEnd == null) {
            return;
        }
        // A cycle end already past gives a negative gap, which is clamped to 0. For example, a
        // cycle that ended 90 s ago starts a 0 ms timer that goes straight to onFinished.
        long millisLeft = cycleEnd.getTime() - System.currentTimeMillis();
        this.timer = new CountDownTimer(Math.max(millisLeft, 0L), 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTimeChanged(AppUtils.formatDuration(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                callback.onFinished();
            }
        };
        this.timer.start();
    }

    public final void stop() {
        CountDownTimer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        this.timer = null;
    }
}
