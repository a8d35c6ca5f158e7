/*
 * Handles two kinds of tap: kind 0 logs an analytics event for a partner search result, and any
 * other kind closes the share popup on a TodayFragment and then navigates to the
 * showTalroNixFragment destination.
 */
package app.partner.ui;

import android.view.View;

import app.analytics.Analytics;

import api.dto.AccountabilityPartnerSearch;

import app.ui.AppHelpers;

import com.vellalix.pruviteveryday.R;
import com.vellalix.pruviteveryday.ui.today.TodayFragment;

public final class PartnerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Logs a tap on a search result row together with its status
                AccountabilityPartnerSearch search = (AccountabilityPartnerSearch) this.target;
                // The event name ends with the status value, so each status is logged as its own
                // event path.
                String status = search.status.value;
                Analytics.logEvent("Add Partner/Click/" + status);
                return;
            }
            default: {
                TodayFragment fragment = (TodayFragment) this.target;
                // The popup is hidden before navigating, while the fragment is still on screen.
                fragment.hideSharePopup();
                AppHelpers.findNavController(fragment).navigate(R.id.showTalroNixFragment, null);
                return;
            }
        }
    }

    public PartnerClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
