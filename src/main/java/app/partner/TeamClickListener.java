/*
 * Click listeners that only log an analytics event, chosen by kind. Four shared instances cover
 * the partner team, sent item, settings version and today timer taps.
 */
package app.partner;

import android.view.View;

import app.analytics.Analytics;

public final class TeamClickListener implements View.OnClickListener {
    public static final TeamClickListener partnerTeam = new TeamClickListener(0);

    public static final TeamClickListener sentClick = new TeamClickListener(1);

    public static final TeamClickListener settingsVersion = new TeamClickListener(2);

    public static final TeamClickListener todayTimer = new TeamClickListener(3);

    public final int kind;

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 2 have their own cases; kind 3 and any other value reach the default case and
        // log "Today/Timer".
        switch (kind) {
            case 0:
                {
                    Analytics.trackEvent("Partner/Team");
                    return;
                }
            case 1:
                {
                    Analytics.trackEvent("Sent/Click");
                    return;
                }
            case 2:
                {
                    Analytics.trackEvent("Settings/Version");
                    return;
                }
            default:
                {
                    Analytics.trackEvent("Today/Timer");
                    return;
                }
        }
    }

    public TeamClickListener(int kind) {
        // No range check, so an unknown kind logs the default event.
        this.kind = kind;
    }
}
