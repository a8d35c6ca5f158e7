/*
 * The confirm handler for the skip dialog. It builds a SkipTask from the view model, a flag for a
 * non-free skip and a completion callback, then launches the task in the view model's scope on the
 * default dispatcher.
 */
package main;

import android.content.DialogInterface;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;

import app.core.AppHelpers;

import com.vellalix.pruviteveryday.MainActivity;
import com.vellalix.pruviteveryday.SkipTask;

import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;

/**
 * The skip dialog's confirm button: sends the skip (a free one when the capability allows it),
 * then refreshes the skip button.
 */
public final class SkipClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public SkipClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.MainViewModel viewModel = this.activity.getViewModel();
        // The flag is the negation of canFreeSkip(), read at click time. For example, when a free
        // skip is allowed, it passes false.
        SkipTask task = new SkipTask(viewModel, !this.activity.canFreeSkip(), () -> {
            // The callback can run on the default dispatcher, so the skip button update moves to
            // the main thread with runOnUiThread.
            this.activity.runOnUiThread(() -> {
                LiveData liveData = this.activity.currentNavController;
                this.activity.updateSkipButton(liveData != null ? (NavController) liveData.getValue() : null);
            });
            return Unit.INSTANCE;
        });
        // The task is tied to viewModelScope and is cancelled when the view model is cleared.
        AppHelpers.createCoroutine(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), task, 2);
    }
}
