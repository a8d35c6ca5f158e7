/*
 * A dismiss listener that clears MainActivity.updateDialog.
 */
package main;

import android.content.DialogInterface;

import com.vellalix.pruviteveryday.MainActivity;

/**
 * When the recommended-update dialog closes, the cached dialog is let go, so the next prompt is
 * built for what the remote config then says.
 */
public final class RecommendedUpdateCloseListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public RecommendedUpdateCloseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs on any dismissal, whether after a button or a cancel, so the next
        // showAppUpdatePrompt call starts without the old dialog.
        this.activity.updateDialog = null;
    }
}
