/*
 * Turns the countdown's remaining milliseconds into an hh:mm:ss string and shows it, styled, in
 * the time-left clock of the bound layout.
 */
package app.leaderboard;

import android.content.Context;

import app.ui.binding.TimeLeftBinding;
import scope.UserTodayFragmentBinding;
import app.support.AppUtils;
import timer.CountdownTimer;

/**
 * Writes each time left from the countdown into timeLeftClock as styled time (hh:mm:ss).
 */
public final class SummaryTextListener implements CountdownTimer.Callback {
    public final UserTodayFragmentBinding binding;
    public final Context context;

    public SummaryTextListener(UserTodayFragmentBinding binding, Context ctx) {
        this.binding = binding;
        this.context = ctx;
    }

    @Override
    public final void onTimeLeft(long millisLeft) {
        // Integer division drops the sub-second part.
        long seconds = millisLeft / 1000;
        // Hours are not wrapped at 24; for example 3,723,500 ms gives 3723 s, then 1 h, 2 min, 3
        // s, shown as "01:02:03".
        String text = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        ((TimeLeftBinding) this.binding.timeLeftLayout).timeLeftClock.setText(AppUtils.buildStyledTime(text, this.context));
    }
}
