/*
 * Handles a pick in the bump options dialog. It dismisses the dialog and clears the view model's
 * error. It then sets the bump state to BUMPING and launches a coroutine that bumps the partner
 * with the picked item. Finally, it logs an analytics event for the first three indices.
 */
package app.partner;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import app.analytics.Analytics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BumpOptionListener implements DialogInterface.OnClickListener {
    public final String[] items;
    public final PartnerTodayFragment owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String[] items = this.items;
        PartnerTodayFragment fragment = this.owner;
        dialogInterface.dismiss();
        // The picked string is passed to the coroutine as is; which must be a valid index into
        // items.
        String option = items[which];
        PartnerTeamViewModel viewModel = fragment.getViewModel();
        viewModel.error.setValue(null);
        viewModel.bumpState.setValue(PartnerTodayFragment.BumpState.BUMPING);
        // The coroutine runs on Dispatchers.Default in the view model scope, so it can outlive the
        // dialog and the fragment's view. BUMPING is set before the launch, so observers see it
        // first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new BumpPartnerCoroutine(viewModel, option, null));
        String event;
        // Indices 0 to 2 log the event of options 1 to 3.
        if (which != 0) {
            if (which != 1) {
                if (which != 2) {
                    // An index above 2 returns here after the launch, so the bump still runs but
                    // no event is logged.
                    return;
                }
                event = "Partner/Bump/Option3";
            } else {
                event = "Partner/Bump/Option2";
            }
        } else {
            event = "Partner/Bump/Option1";
        }
        Analytics.trackEvent(event);
    }

    public BumpOptionListener(String[] items, PartnerTodayFragment fragment) {
        this.items = items;
        this.owner = fragment;
    }
}
