package app.main.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import api.dto.Capabilities;

import com.vellalix.pruviteveryday.MainActivity;

/**
 * Refreshes the skip button whenever capabilities change. The new value is not read. A missing
 * controller LiveData passes null.
 */
public final class NavEntryObserver<T> implements Observer {
    public final MainActivity activity;

    public NavEntryObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        Capabilities capabilities = (Capabilities) obj;
        LiveData liveData = mainActivity.navigationController;
        mainActivity.updateSkipButton(liveData != null ? (c1.k_2) liveData.getValue() : null);
    }
}
