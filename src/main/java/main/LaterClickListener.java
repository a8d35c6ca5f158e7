/*
 * A dialog button handler that stores a future timestamp in the newVersionPopupTime preference.
 */
package main;

import android.content.DialogInterface;

import app.core.AppHelpers;

import com.vellalix.pruviteveryday.MainActivity;

/**
 * "Later" on the recommended-update dialog: the prompt stays away for a day
 * (newVersionPopupTime, which showAppUpdatePrompt compares with the current time).
 */
public final class LaterClickListener implements DialogInterface.OnClickListener {
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
     */
    public static final long LATER_MILLIS = 24L * 60L * 60L * 1000L;
    public final MainActivity activity;

    public LaterClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The stored value is an absolute deadline: a click at time T keeps the prompt away until
        // T + 86,400,000.
        AppHelpers.getPreferences(this.activity, "newVersionPopupTime", Long.valueOf(0L))
                .persist(Long.valueOf(System.currentTimeMillis() + LATER_MILLIS));
    }
}
