/*
 * A LiveData observer that ignores the new value and calls the static
 * MainActivity.updateLeaderboardTab for its activity.
 */
package main;

import androidx.lifecycle.Observer;

import com.vellalix.pruviteveryday.MainActivity;

/**
 * Re-checks the leaderboard tab after the backend's features changed.
 */
public final class FeaturesObserver<T> implements Observer {
    public final MainActivity activity;

    public FeaturesObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The leaderboard and remote config observers make the same call, so a change from any of
        // the three sources brings the tab up to date.
        MainActivity.updateLeaderboardTab(this.activity);
    }
}
