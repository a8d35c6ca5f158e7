/*
 * Checks the streaks tab, and the share screen reached from it, for accounts whose history is held
 * by the test backend. streaks() reuses TodayTest's start and settle steps, switches the bottom
 * navigation to the streaks tab and waits until the streak load ends, so each test begins with
 * loaded cards. The share test also checks that a switch change is kept in the user data store,
 * and that sharing writes a picture file handed out through the app's file provider.
 */
package com.vellalix.pruviteveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import app.support.AppUtils;
import app.user.UserDataStore;

import com.vellalix.pruviteveryday.ui.share.TalroNixFragment;

import com.vellalix.pruviteveryday.ui.streaks.StreaksFragment;

import java.io.File;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The streaks tab and the share screen of the real app against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class StreaksTest {

    @Before
    public void setUp() {
        ShellTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        ShellTestSupport.reset();
    }

    /**
     * Settles the today tab first, so the switch to streaks happens only after start-up fetches
     * are done. Boolean.FALSE.equals treats a null streakLoading as still loading.
     */
    static StreaksFragment streaks(MainActivity activity) throws Exception {
        TodayTest.today(activity);
        activity._binding.bottomNavigation.setSelectedItemId(R.id.streaks_navigation);
        ShadowLooper.idleMainLooper();
        StreaksFragment streaks = (StreaksFragment) TodayTest.shown(activity);
        ShellTestSupport.idleUntil(() -> Boolean.FALSE.equals(streaks.getViewModel().streakLoading.getValue()));
        return streaks;
    }

    @Test
    public void streaksLoadIntoTheCards() throws Exception {
        // Anna: all done 1, 2 and 4 days ago, her partner Ben 1 and 2 days ago (3 skipped).
        StreaksFragment streaks = streaks(TodayTest.start("anna@example.org", "anna-pass"));
        // The personal run counts only the two consecutive days before today, because the gap
        // three days ago ends it.
        assertEquals("2", TodayTest.text(streaks, R.id.personalStreakInfoDaysCount));
        assertEquals("2", TodayTest.text(streaks, R.id.teamStreakInfoDaysCount));
        // One mini-streak card per entry the adapter holds.
        assertEquals(3, streaks.miniStreaksAdapter.getItemCount());

        TextView label = streaks.requireView().findViewById(R.id.teamUpToHighestScoreTextView);
        String date = label.getText().toString();
        // The team streak runs since two days ago.
        assertEquals(streaks.getString(R.string.StreaksScreen_dateLabel) + " " + AppUtils.formatDate(new Date(System.currentTimeMillis() - 2 * 86_400_000L), "MMM d, yyyy"), date);
        // A click switches the label from the streak date to the high-score text.
        label.performClick();
        assertNotEquals(date, label.getText().toString());
        assertTrue(label.getText().toString().startsWith(streaks.getString(R.string.StreaksScreen_highScoreLabel)));
    }

    @Test
    public void teamLabelWithoutAStreakDateShowsNoDate() throws Exception {
        // Dev has no history: the team streak carries no start date.
        StreaksFragment streaks = streaks(TodayTest.start("dev@example.org", "dev-pass"));
        TextView label = streaks.requireView().findViewById(R.id.teamUpToHighestScoreTextView);
        assertEquals(streaks.getString(R.string.StreaksScreen_dateLabel) + " ", label.getText().toString());
        // Two clicks toggle there and back, so the date form returns, still with nothing after the
        // prefix.
        label.performClick();
        label.performClick();
        assertEquals(streaks.getString(R.string.StreaksScreen_dateLabel) + " ", label.getText().toString());
    }

    @Test
    public void shareKeepsItsSwitchesAndHandsOutThePicture() throws Exception {
        MainActivity activity = TodayTest.start("anna@example.org", "anna-pass");
        streaks(activity);
        // The share menu item first opens the share screen; on that screen the same item shares.
        shadowOf(activity).clickMenuItem(R.id.share_menu_item);
        ShadowLooper.idleMainLooper();
        TalroNixFragment share = (TalroNixFragment) TodayTest.shown(activity);
        // The share screen loads its data in the background; null also counts as still loading.
        ShellTestSupport.idleUntil(() -> Boolean.FALSE.equals(share.getShareViewModel().loadingData.getValue()));
        assertEquals("2 days", TodayTest.text(share, R.id.days_text));

        share.requireView().findViewById(R.id.calendar_switch).performClick();
        assertEquals(View.GONE, share.requireView().findViewById(R.id.days_layout).getVisibility());
        // The store, opened again as after a restart, reads the switch back.
        assertFalse(new UserDataStore(activity.getFilesDir()).getTalroNixConfiguration().getValue().showCalendar);

        shadowOf(activity).clickMenuItem(R.id.share_menu_item);
        // Clicked again while the share screen is shown, the item starts a chooser that wraps a
        // send intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.vellalix.pruviteveryday.MainActivity.provider", uri.getAuthority());
        // The picture is written under this name to the app's external pictures directory, and the
        // shared content URI points at it.
        File png = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "my personal streak.png");
        assertTrue(png.length() > 0);
        assertTrue(uri.getPath().endsWith("my personal streak.png"));
    }
}
