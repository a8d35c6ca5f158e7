package partners;

import android.view.View;

import app.analytics.Analytics;

/** Taps that only log an analytics event; the constant picks the event. */
public final class AddPartnerClickListener implements View.OnClickListener {
    public static final AddPartnerClickListener INSTANCE = new AddPartnerClickListener("Streaks/Add Partner");
    public static final AddPartnerClickListener PREVIEW_IMAGE_CLICK = new AddPartnerClickListener("Streaks/Share/Preview");
    public static final AddPartnerClickListener SHARE_IMAGE_CLICK = new AddPartnerClickListener("Streaks/Share/Image");
    public static final AddPartnerClickListener MULTI_DAY_ME = new AddPartnerClickListener("MultiDay/Me");

    public final String event;

    private AddPartnerClickListener(String event) {
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent(event);
    }
}
