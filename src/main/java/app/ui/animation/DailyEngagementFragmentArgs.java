/*
 * Carries the daily engagement screen's three navigation arguments and converts them to and from a
 * Bundle. Each field's name is its key, so reading toBundle output back with fromBundle gives the
 * same values.
 */
package app.ui.animation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** Navigation arguments of DailyEngagementFragment: engagementKey (required), partnerId, isReadOnly. */
public final class DailyEngagementFragmentArgs implements NavArgs {
    public final String engagementKey;
    public final String partnerId;
    public final boolean isReadOnly;

    public DailyEngagementFragmentArgs(String engagementKey, String partnerId, boolean isReadOnly) {
        this.engagementKey = engagementKey;
        this.partnerId = partnerId;
        this.isReadOnly = isReadOnly;
    }

    public static DailyEngagementFragmentArgs fromBundle(Bundle bundle) {
        // Sets the loader the bundle uses if it has to unparcel its contents, before the first get
        // reads them.
        bundle.setClassLoader(DailyEngagementFragmentArgs.class.getClassLoader());
        String engagementKey = bundle.getString("engagementKey");
        // A missing key and a stored null both end here, so a bundle without engagementKey never
        // yields args.
        if (engagementKey == null) {
            throw new IllegalArgumentException("Argument \"engagementKey\" is missing and does not have an android:defaultValue");
        }
        // partnerId stays null when absent; isReadOnly becomes false.
        return new DailyEngagementFragmentArgs(engagementKey, bundle.getString("partnerId"),
                bundle.getBoolean("isReadOnly", false));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("engagementKey", engagementKey);
        bundle.putString("partnerId", partnerId);
        bundle.putBoolean("isReadOnly", isReadOnly);
        return bundle;
    }
}
