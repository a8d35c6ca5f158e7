/*
 * Click listeners that only log an analytics event. Each shared instance picks its event by kind,
 * so one class serves three views.
 */
package app.partner;

import android.view.View;

import app.analytics.Analytics;

public final class PartnerTrackingClickListener implements View.OnClickListener {
    public static final PartnerTrackingClickListener partnerAvatar = new PartnerTrackingClickListener(0);

    public static final PartnerTrackingClickListener receivedClick = new PartnerTrackingClickListener(1);

    public static final PartnerTrackingClickListener statsClick = new PartnerTrackingClickListener(2);

    /**
     * Fixed at construction; only 0 and 1 have their own events.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        // Kind 2 and any other value fall to the default case and log "Profile Statistics".
        switch (kind) {
            case 0:
                {
                    Analytics.trackEvent("Partner/Avatar");
                    return;
                }
            case 1:
                {
                    Analytics.trackEvent("Received/Click");
                    return;
                }
            default:
                {
                    Analytics.trackEvent("Profile Statistics");
                    return;
                }
        }
    }

    public PartnerTrackingClickListener(int kind) {
        this.kind = kind;
    }
}
