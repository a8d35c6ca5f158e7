/*
 * A dismiss listener that calls showAppUpdatePrompt again.
 */
package main;

import android.content.DialogInterface;

import com.vellalix.pruviteveryday.MainActivity;

/**
 * A required update can't be dismissed: when its dialog closes (after "Update") it is shown again.
 */
public final class RequiredUpdateCloseListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public RequiredUpdateCloseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The prompt is requested again on every dismissal, whatever closed the dialog.
        this.activity.showAppUpdatePrompt();
    }
}
