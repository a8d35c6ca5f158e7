/*
 * Click listeners whose only work is logging an analytics event. Five shared instances, one per
 * kind, cover the partner timer, the profile card, the personal streak, the multi-day team and the
 * today team taps.
 */
package app.partner;

import android.view.View;

import app.analytics.Analytics;

public final class ProfileClickListener implements View.OnClickListener {
    public static final ProfileClickListener partnerTimer = new ProfileClickListener(0);

    public static final ProfileClickListener profileCard = new ProfileClickListener(1);

    public static final ProfileClickListener streaksPersonal = new ProfileClickListener(2);

    public static final ProfileClickListener multiDayTeam = new ProfileClickListener(3);

    public static final ProfileClickListener todayTeam = new ProfileClickListener(4);

    /**
     * Chooses the event in onClick; the value is set once in the constructor.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 have their own cases; 4 and any other value log "Today/Team" through the
        // default case.
        switch (kind) {
            case 0:
                {
                    Analytics.trackEvent("Partner/Timer");
                    return;
                }
            case 1:
                {
                    Analytics.trackEvent("Profile Card Click");
                    return;
                }
            case 2:
                {
                    Analytics.trackEvent("Streaks/streak_personal");
                    return;
                }
            case 3:
                {
                    Analytics.trackEvent("MultiDay/Team");
                    return;
                }
            default:
                {
                    Analytics.trackEvent("Today/Team");
                    return;
                }
        }
    }

    /**
     * Any int is accepted; values outside 0 to 3 behave like 4.
     */
    public ProfileClickListener(int kind) {
        this.kind = kind;
    }
}
