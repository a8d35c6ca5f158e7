/*
 * A LiveData observer that ignores the new value and calls MainActivity.updateLeaderboardTab for
 * its activity.
 */
package main;

import androidx.lifecycle.Observer;

import com.vellalix.pruviteveryday.MainActivity;

/**
 * Re-checks the leaderboard tab after the user's capabilities (leaderboard) changed.
 */
public final class LeaderboardObserver<T> implements Observer {
    public final MainActivity activity;

    public LeaderboardObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The features and remote config observers make the same call.
        MainActivity.updateLeaderboardTab(this.activity);
    }
}
