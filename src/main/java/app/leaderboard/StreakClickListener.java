/*
 * Click listener that keeps the streak and an int kind as public fields; onClick reads neither of
 * them.
 */
package app.leaderboard;

import android.view.View;

import api.dto.Streak;

/**
 * Set on each mini-streak row with the streak it shows. No caller says what a tap on the row
 * does, so the tap is only taken.
 */
public final class StreakClickListener implements View.OnClickListener {
    public final Streak streak;
    public final int kind;

    public StreakClickListener(Streak streak, int kind) {
        this.streak = streak;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
