/*
 * A LiveData observer that, on any change, reads the current NavController and has MainActivity
 * recompute the skip button for it.
 */
package main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import com.vellalix.pruviteveryday.MainActivity;

/**
 * Refreshes the skip button whenever today's progress changes. The value itself is unused. A
 * missing controller LiveData passes null.
 */
public final class TodayProgressObserver<T> implements Observer {
    public final MainActivity activity;

    public TodayProgressObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        LiveData liveData = mainActivity.currentNavController;
        // The controller is read when the callback fires, so the button is computed for whichever
        // tab is current at that moment.
        mainActivity.updateSkipButton(liveData != null ? (NavController) liveData.getValue() : null);
    }
}
