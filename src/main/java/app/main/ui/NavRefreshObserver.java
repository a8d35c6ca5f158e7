package app.main.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import api.dto.TodayProgress;

import com.vellalix.pruviteveryday.MainActivity;

/**
 * Refreshes the skip button whenever today's progress changes. The value itself is unused. A
 * missing controller LiveData passes null.
 */
public final class NavRefreshObserver<T> implements Observer {
    public final MainActivity activity;

    public NavRefreshObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        TodayProgress todayProgress = (TodayProgress) obj;
        LiveData liveData = mainActivity.navigationController;
        mainActivity.updateSkipButton(liveData != null ? (c1.k_2) liveData.getValue() : null);
    }
}
