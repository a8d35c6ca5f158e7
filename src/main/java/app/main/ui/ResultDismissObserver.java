package app.main.ui;

import androidx.lifecycle.Observer;

import com.vellalix.pruviteveryday.MainActivity;

import java.util.Objects;

/**
 * Any non-null value shows the login screen, and null values are ignored. A null activity throws
 * here.
 */
public final class ResultDismissObserver<T> implements Observer {
    public final MainActivity activity;

    public ResultDismissObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        s9.p_2 value = (s9.p_2) obj;
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_INDEX;
        Objects.requireNonNull(mainActivity);
        if (value != null) {
            mainActivity.showLoginScreen();
        }
    }
}
