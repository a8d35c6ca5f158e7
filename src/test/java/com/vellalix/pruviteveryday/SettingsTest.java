/*
 * Drives the settings screen of a started MainActivity under Robolectric, signed in through a
 * session stored on the test BackendServer. setUp starts the backend, stores the session and only
 * then starts the activity, so start-up finds the session flag and token. tearDown resets app-wide
 * state for the next test. One test checks that the rows come from the backend, open their link in
 * a browser and survive a tab switch. The other checks that logging out clears both halves of the
 * stored session and shows the login form.
 */
package com.vellalix.pruviteveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.identity.storage.TokenStore;

import com.vellalix.pruviteveryday.ui.settings.SettingsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The settings screen, opened from the profile tab's settings button of the running app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Started in setUp and closed again by ShellTestSupport.reset in tearDown.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        ShellTestSupport.startBackend();
        // Must run before start, so the activity comes up already signed in.
        ShellTestSupport.storeSession("anna@example.org", "anna-pass");
        activity = ShellTestSupport.start(null).get();
        // Lets start-up work posted to the main looper run before a test touches the views.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        ShellTestSupport.reset();
    }

    @Test
    public void rowsOpenTheBackendsLinksAndTheLabelShowsTheVersion() throws Exception {
        // Robolectric's package manager resolves nothing for a view intent unless an activity is
        // registered for it; this makes the privacy link resolvable, so the row's click can start
        // it.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://cloud.example/privacy")), browser);
        SettingsFragment settings = ShellTestSupport.openSettings(activity);
        // The rows list is reached through the binding field headerText, cast to RecyclerView.
        RecyclerView rows = (RecyclerView) settings._binding.headerText;
        // The rows come from a background call, so the looper is run until all three are bound.
        ShellTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Version 1.0.0", ((TextView) settings._binding.valueText).getText().toString());

        // Robolectric lays nothing out by itself; measuring and laying out at phone size creates
        // the view holders that findViewHolderForAdapterPosition returns.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Row 1 carries the privacy link registered above.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://cloud.example/privacy", started.getDataString());

        // Another tab and back: the screen gets a new view, which shows the rows built before.
        activity.findViewById(R.id.today_navigation).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.profile_navigation).performClick();
        ShadowLooper.idleMainLooper();
        // The binding now holds a different list, so the count below comes from rows kept across
        // the view's recreation.
        assertNotSame(rows, settings._binding.headerText);
        assertEquals(3, ((RecyclerView) settings._binding.headerText).getAdapter().getItemCount());
    }

    @Test
    public void logoutShowsTheLoginFormAgain() throws Exception {
        SettingsFragment settings = ShellTestSupport.openSettings(activity);
        // badgeView acts as the logout control here; its result arrives through the main looper.
        settings._binding.badgeView.performClick();
        ShellTestSupport.idleUntil(() -> activity._binding.loginLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity._binding.loginLayout.getVisibility());
        assertEquals(View.GONE, activity._binding.mainLayout.getVisibility());
        assertNull(new TokenStore(activity, "token_store").read());
        // The default is true, so the check passes only if logout wrote false.
        assertFalse(activity.getSharedPreferences("com.vellalix.pruviteveryday", 0).getBoolean("IS_AUTHENTICATED", true));
    }
}
