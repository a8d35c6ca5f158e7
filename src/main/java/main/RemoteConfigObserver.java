/*
 * A LiveData observer that ignores the new value and calls MainActivity.updateLeaderboardTab for
 * its activity.
 */
package main;

import androidx.lifecycle.Observer;

import com.vellalix.pruviteveryday.MainActivity;

/**
 * Re-checks the leaderboard tab after a remote config fetch changed.
 */
public final class RemoteConfigObserver<T> implements Observer {
    public final MainActivity activity;

    public RemoteConfigObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The features and leaderboard observers make the same call.
        MainActivity.updateLeaderboardTab(this.activity);
    }
}
