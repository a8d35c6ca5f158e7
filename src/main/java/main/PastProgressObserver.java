/*
 * An observer that ignores the new progress value and asks MainActivity to redraw the skip button
 * for the current controller.
 */
package main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import com.vellalix.pruviteveryday.MainActivity;

/**
 * Refreshes the skip button when the past day's progress (the calendar's scope) changes.
 */
public final class PastProgressObserver<T> implements Observer {
    public final MainActivity activity;
    public final int kind;

    public PastProgressObserver(MainActivity mainActivity, int kind) {
        this.activity = mainActivity;
        this.kind = kind;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LiveData liveData = this.activity.currentNavController;
        // When currentNavController has not been set, updateSkipButton receives null.
        this.activity.updateSkipButton(liveData != null ? (NavController) liveData.getValue() : null);
    }
}
