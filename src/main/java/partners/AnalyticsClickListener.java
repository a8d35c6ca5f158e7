/*
 * Four shared listener instances, each carrying a fixed event name. A tap logs that name and does
 * nothing else.
 */
package partners;

import android.view.View;

import app.analytics.Analytics;

/** Taps that only log an analytics event; the constant picks the event. */
public final class AnalyticsClickListener implements View.OnClickListener {
    public static final AnalyticsClickListener ADD_PARTNER_CLICK = new AnalyticsClickListener("Streaks/Add Partner");
    public static final AnalyticsClickListener PREVIEW_IMAGE_CLICK = new AnalyticsClickListener("Streaks/Share/Preview");
    public static final AnalyticsClickListener SHARE_IMAGE_CLICK = new AnalyticsClickListener("Streaks/Share/Image");
    public static final AnalyticsClickListener MULTI_DAY_ME = new AnalyticsClickListener("MultiDay/Me");

    public final String event;

    /**
     * The constructor is private, so only the constants exist. One instance can serve any number
     * of views because it holds no per-view state.
     */
    private AnalyticsClickListener(String event) {
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent(event);
    }
}
