package app.partner;

import android.content.DialogInterface;

import app.analytics.Analytics;
import app.ui.binding2.AppHelpers;
import app.util.Extensions;

import app.support.h0_2;

/**
 * Handles a pick in the bump dialog. It dismisses the dialog, clears the error, marks the state
 * BUMPING, and bumps with the picked item's text.
 */
public final class BumpOptionListener implements DialogInterface.OnClickListener {
    public final String[] items;
    public final PartnerTeamFragment owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String[] items = this.items;
        PartnerTeamFragment partnerTeamFragment = this.owner;
        dialogInterface.dismiss();
        // which must be a valid index into items. An out-of-range index throws after the dialog is
        // already dismissed.
        String option = items[which];
        PartnerTeamViewModel viewModel = partnerTeamFragment.getViewModel();
        viewModel.errorLiveData.k(null);
        viewModel.stateLiveData.k(PartnerTeamFragment.PartnerState.BUMPING);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new BumpPartnerCoroutine(viewModel, option, null));
        String event;
        // Only indices 1 to 3 log an event. Index 0 bumps without one.
        if (which != 1) {
            if (which != 2) {
                if (which != 3) {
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

    public BumpOptionListener(String[] items, PartnerTeamFragment partnerTeamFragment) {
        this.items = items;
        this.owner = partnerTeamFragment;
    }
}
