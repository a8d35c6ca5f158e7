/*
 * A dialog button handler that holds the update entry and the activity; a click sends an
 * ACTION_VIEW intent for the update's download string.
 */
package main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.remoteconfig.ApplicationUpdate;

import com.vellalix.pruviteveryday.MainActivity;

/**
 * "Update" on the recommended-update dialog: opens the update's download link.
 */
public final class RecommendedUpdateClickListener implements DialogInterface.OnClickListener {
    public final ApplicationUpdate update;
    public final MainActivity activity;

    public RecommendedUpdateClickListener(ApplicationUpdate update, MainActivity mainActivity) {
        this.update = update;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Uri.parse does not validate the string. If no app can open the link, startActivity
        // throws ActivityNotFoundException.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.update.download)));
    }
}
