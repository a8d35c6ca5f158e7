/*
 * Logs an analytics event named after the tapped streak; key mini_streak_fuel gives
 * Streaks/mini_streak_fuel.
 */
package ui.streak;

import android.view.View;

import api.dto.Streak;
import app.analytics.Analytics;

/** Tap on a mini-streak cell: logs the streak's key. */
public final class StreakClickListener implements View.OnClickListener {
    public final Streak streak;
    public final int kind;

    public StreakClickListener(Streak streak, int kind) {
        this.streak = streak;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent("Streaks/" + streak.key);
    }
}
