/*
 * Drives the today tab, the engagement screen and the past-day screen of MainActivity against the
 * test BackendServer, checking both what the screens show and what the server records. start
 * stores a session and starts the activity. today waits until start-up fetches and the activity's
 * resume refreshes have finished. open taps a row and returns the engagement screen that appears.
 * The server outlives each test, so tearDown first resets app state and then removes the check-ins
 * and skips these tests add for users u1 and u4.
 */
package com.vellalix.pruviteveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.vellalix.pruviteveryday.ui.today.DailyEngagementFragment;
import com.vellalix.pruviteveryday.ui.today.PastFragment;
import com.vellalix.pruviteveryday.ui.today.TodayFragment;

import api.dto.Capabilities;
import api.dto.DailyEngagement;

import app.api.BackendAPI;
import app.network.Router;
import app.remoteconfig.RemoteConfigFetch;
import app.support.AppUtils;
import app.ui.JsonConfig;
import app.ui.animation.PastDateChangeListener;
import app.user.UserDomainService;

import effects.SoundEffects;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The today tab of the real app against the stand-in backend: check-ins up to the all-done celebration. */
@RunWith(RobolectricTestRunner.class)
public class TodayTest {

    @Before
    public void setUp() {
        ShellTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        ShellTestSupport.reset();
        // The stand-in outlives the test: take back the skips and check-ins made here.
        ShellTestSupport.server.getSkips().get("u1").removeAll(Arrays.asList(LocalDate.now(), LocalDate.now().minusDays(3)));
        // Removes today's check-ins from the celebration test; removing an absent date does
        // nothing.
        ShellTestSupport.server.getCheckIns().get("u4").remove(LocalDate.now());
    }

    static MainActivity start(String user, String password) throws Exception {
        // The session must be stored before the start, so the activity comes up signed in as this
        // user.
        ShellTestSupport.storeSession(user, password);
        MainActivity activity = ShellTestSupport.start(null).get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static Fragment shown(MainActivity activity) {
        // The nav host is the activity's primary navigation fragment, and the host's own primary
        // fragment is the screen shown.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static TodayFragment today(MainActivity activity) throws InterruptedException {
        TodayFragment today = (TodayFragment) shown(activity);
        // Start-up settles: the signed-in user's store has taken over and the today screen's fetch has come back.
        ShellTestSupport.idleUntil(() -> activity.getViewModel().getUserService().getStore().getUserId().getValue() != null
                && !today.getViewModel().getProgressStateLazy().getValue().needsRefresh
                && Boolean.FALSE.equals(today.getViewModel().getLoadingLiveData().getValue()) && today.myActionsAdapter.getItemCount() > 0);
        // And the activity's own refreshes on resume (today's progress among them) have come back.
        Job refreshes = ViewModelKt.getViewModelScope(activity.getViewModel()).getCoroutineContext().get(Job.Key);
        ShellTestSupport.idleUntil(() -> !refreshes.getChildren().iterator().hasNext());
        return today;
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /** Taps the row of the day's list: the engagement screen opens. */
    static DailyEngagementFragment open(MainActivity activity, Fragment day, int row) {
        RecyclerView list = day.requireView().findViewById(R.id.myActionsRecyclerView);
        // The row must already have a view holder, otherwise this call returns null; the settle
        // step in today ensures the list is bound.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        ShadowLooper.idleMainLooper();
        return (DailyEngagementFragment) shown(activity);
    }

    @Test
    public void checkInsFillTheDayUpToTheCelebration() throws Exception {
        MainActivity activity = start("dev@example.org", "dev-pass");
        TodayFragment today = today(activity);
        // This account starts the day with two actions and nothing done.
        assertEquals(2, today.myActionsAdapter.getItemCount());
        assertEquals("0%", text(today, R.id.myProgressPercentage));

        // "Move" asks a question: Done shows only once it is answered.
        DailyEngagementFragment move = open(activity, today, 0);
        View done = activity._binding.actionBar.engagementDone;
        assertEquals(View.GONE, done.getVisibility());
        RecyclerView questions = move.requireView().findViewById(R.id.engagementRecyclerView);
        ((EditText) questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.answerEditText)).setText("30");
        // Typing the answer above shows Done at once, without running the looper.
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        // Waits on the server rather than on the screen, so the check-in is known to be stored.
        ShellTestSupport.idleUntil(() -> ShellTestSupport.server.getCheckIns().get("u4").containsKey(LocalDate.now()));
        // The server keeps, for each day, the ids of the actions checked in.
        assertEquals("[muv]", ShellTestSupport.server.getCheckIns().get("u4").get(LocalDate.now()).toString());
        assertTrue(shown(activity) instanceof TodayFragment);
        // One of two actions done gives 50%, and the app has returned to the today screen.
        assertEquals("50%", text(today, R.id.myProgressPercentage));

        // The last one: the celebration's fireworks (with their sound) and the share popup.
        open(activity, today, 1);
        done.performClick();
        ShellTestSupport.idleUntil(() -> ShellTestSupport.server.getCheckIns().get("u4").get(LocalDate.now()).size() == 2);
        // Advances the main looper's clock by one second, so the delayed celebration steps have
        // run before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("100%", text(today, R.id.myProgressPercentage));
        assertEquals(View.VISIBLE, today.requireView().findViewById(R.id.shareLayout).getVisibility());
        SoundEffects sounds = (SoundEffects) activity.soundEffects.getValue();
        // The firework sound went through the SoundPool held by the activity's sound effects.
        assertTrue(shadowOf(sounds.soundPool).wasResourcePlayed(R.raw.firework));

        // Checking in again on the finished day leaves the day's streak as it is.
        UserDomainService service = activity.getViewModel().getUserService();
        // runBlocking calls the suspend function from Java and waits, so the cache holds the
        // server's current streak before it is read.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> service.getStreaks(null, c));
        ShadowLooper.idleMainLooper();
        int streak = service.getCache().getStreak().value;
        DailyEngagement again = service.getCache().getCurrentProgress().dailyEngagements.get(1);
        // A second check-in on an engagement that is already done; the streak must stay the same.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> service.engagementCheckIn(again, null, c));
        assertEquals(streak, service.getCache().getStreak().value);
    }

    @Test
    public void refusedCheckInIsRolledBack() throws Exception {
        MainActivity activity = start("anna@example.org", "anna-pass");
        TodayFragment today = today(activity);
        open(activity, today, 1);
        UserDomainService service = activity.getViewModel().getUserService();
        // The backend cannot be reached: the check-in shows at once, then is taken back.
        System.setProperty(Router.BACKEND_URL_PROPERTY, "http://127.0.0.1:1");
        activity._binding.actionBar.engagementDone.performClick();
        // Waits until the failed call reports its error.
        ShellTestSupport.idleUntil(() -> service.getErrors().getValue() != null);
        // Points the property back at the running server for the checks below and for later tests.
        ShellTestSupport.startBackend();
        // After the rollback, progress is back at 0%, the engagement is incomplete again and the
        // server holds nothing for today.
        assertEquals("0%", text(today, R.id.myProgressPercentage));
        assertEquals("incomplete", service.getCache().getCurrentProgress().dailyEngagements.get(1).status);
        assertFalse(ShellTestSupport.server.getCheckIns().get("u1").containsKey(LocalDate.now()));
    }

    @Test
    public void skipUsesOneOfTheSkipsLeft() throws Exception {
        MainActivity activity = start("anna@example.org", "anna-pass");
        TodayFragment today = today(activity);
        TextView skip = activity._binding.actionBar.skipButton;
        // Two skips are left when the test starts.
        assertEquals("Skip (2)", skip.getText().toString());
        assertTrue(skip.isEnabled());

        skip.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog's positive button sends the skip.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShellTestSupport.idleUntil(() -> "Skip (1)".equals(skip.getText().toString()));
        assertEquals("Skip (1)", skip.getText().toString());
        assertTrue(ShellTestSupport.server.getSkips().get("u1").contains(LocalDate.now()));
        // A skipped day counts as done, here and in what a later start fetches.
        assertEquals("100%", text(today, R.id.myProgressPercentage));
        // Fetched directly through the backend API, so it shows what a fresh fetch returns.
        assertEquals(100, BackendTest.today(KoinJavaComponent.get(BackendAPI.class)).progress.personal);
        // Nothing is left to skip today.
        assertFalse(skip.isEnabled());
    }

    @Test
    public void pastDayShowsThatDayAndTakesItsSkip() throws Exception {
        MainActivity activity = start("anna@example.org", "anna-pass");
        TodayFragment today = today(activity);
        activity._binding.actionBar.calendarButton.performClick();
        ShadowLooper.idleMainLooper();
        PastFragment past = (PastFragment) shown(activity);
        TextView skip = activity._binding.actionBar.skipButton;

        // Ten days ago is too old for a counted skip; three days ago (move and water done) is not.
        for (int daysAgo : new int[] {10, 3}) {
            // Calendar months are zero-based, as onSelectedDayChange expects, so the fields pass
            // through unchanged.
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -daysAgo);
            // The listener is called directly, as the calendar view would call it on a tap.
            new PastDateChangeListener(past).onSelectedDayChange(past.requireView().findViewById(R.id.calendarView),
                    day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            // Waits for each day's load before checking the title and the skip button.
            ShellTestSupport.idleUntil(() -> Boolean.FALSE.equals(past.getViewModel().getLoadingLiveData().getValue()));
            assertEquals(AppUtils.formatDateLocal(day.getTime()), text(past, R.id.title));
            // The button is rechecked after each load, so it follows the selected day.
            assertEquals(daysAgo == 3, skip.isEnabled());
        }
        // Two of three actions done that day rounds to 67%.
        assertEquals("67%", text(past, R.id.myProgressPercentage));
        // Selecting a past day leaves today's progress untouched.
        assertEquals(0, activity.getViewModel().getTodayProgress().progress.personal);
        // A past day's engagement opens read-only.
        DailyEngagementFragment move = open(activity, past, 0);
        RecyclerView questions = move.requireView().findViewById(R.id.engagementRecyclerView);
        // Read-only here means the answer field is disabled and Done stays hidden.
        assertFalse(questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.answerEditText).isEnabled());
        assertEquals(View.GONE, activity._binding.actionBar.engagementDone.getVisibility());
        // Move was done that day: its title, after the icon's three spaces, is styled to the end.
        Spanned title = (Spanned) activity._binding.actionBar.title.getText();
        assertEquals("   Move", title.toString());
        // The first ForegroundColorSpan ends at the title's last character, so the colour covers
        // the whole name.
        assertEquals(title.length(), title.getSpanEnd(title.getSpans(0, title.length(), ForegroundColorSpan.class)[0]));
        ((NavController) activity.currentNavController.getValue()).popBackStack();
        // Back on the past screen, the skip applies to the day still selected there.
        ShadowLooper.idleMainLooper();

        skip.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The skip must land on the selected past day and not on today.
        LocalDate threeDaysAgo = LocalDate.now().minusDays(3);
        ShellTestSupport.idleUntil(() -> ShellTestSupport.server.getSkips().get("u1").contains(threeDaysAgo));
        assertTrue(ShellTestSupport.server.getSkips().get("u1").contains(threeDaysAgo));
        assertFalse(ShellTestSupport.server.getSkips().get("u1").contains(LocalDate.now()));
    }

    @Test
    public void skipNeedsASkipLeftOrTheFreeSkip() throws Exception {
        MainActivity activity = start("anna@example.org", "anna-pass");
        today(activity);
        TextView skip = activity._binding.actionBar.skipButton;
        // Sets the cached skip count directly, then redraws the button from it.
        activity.getViewModel().getTodayProgress().skips = 0;
        activity.updateSkipButton(null);
        assertEquals("Skip (0)", skip.getText().toString());
        // With zero skips and no free skip, the button shows the count and is disabled.
        assertFalse(skip.isEnabled());

        activity.getViewModel().capabilities.setValue((Capabilities) JsonConfig.json.decodeFromString(Capabilities.CapabilitiesSerializer.INSTANCE,
                "{\"userIsPro\":true,\"leaderboard\":{\"canView\":true},\"skipCapability\":{\"canFreeSkip\":true}}"));
        // Capabilities that allow a free skip switch the button to the free-skip label and enable
        // it, even with zero skips left.
        activity.updateSkipButton(null);
        assertEquals(activity.getString(R.string.TodayScreen_Label_FreeSkip), skip.getText().toString());
        assertTrue(skip.isEnabled());
    }

    @Test
    public void todayLeadsToThePartnerSearchAndShare() throws Exception {
        MainActivity activity = start("anna@example.org", "anna-pass");
        TodayFragment today = today(activity);
        NavController nav = (NavController) activity.currentNavController.getValue();
        // The countdown clock has been filled in.
        assertFalse(text(today, R.id.timeLeftClock).isEmpty());
        RecyclerView partners = today.requireView().findViewById(R.id.accountabilityPartnersRecyclerView);
        // Row 0 is the one partner. Each tap is checked through the NavController's current
        // destination and then popped, so the next button is tapped on the today screen.
        partners.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(R.id.partnerProfileFragment, nav.getCurrentDestination().getId());
        nav.popBackStack();
        ShadowLooper.idleMainLooper();
        today.requireView().findViewById(R.id.btnAddNewPartner).performClick();
        assertEquals(R.id.searchFragment, nav.getCurrentDestination().getId());
        nav.popBackStack();
        ShadowLooper.idleMainLooper();
        today.requireView().findViewById(R.id.buttonShare).performClick();
        assertEquals(R.id.talroNixFragment, nav.getCurrentDestination().getId());
        nav.popBackStack();
        ShadowLooper.idleMainLooper();

        // Anna has one partner: a remote limit of one hides the add-partner button.
        File config = File.createTempFile("remoteconfig", ".json");
        // The test points remoteconfig.file at this JSON before fetching.
        Files.write(config.toPath(), "{\"maximumAllowedAccountabilityPartners\": 1}".getBytes());
        System.setProperty("remoteconfig.file", config.getPath());
        try {
            RemoteConfigFetch.fetchConfig(FirebaseRemoteConfig.getInstance());
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, today.requireView().findViewById(R.id.btnAddNewPartner).getVisibility());
        } finally {
            // The finally block clears the property and fetches again without the file, so the
            // limit does not carry over to later tests.
            System.clearProperty("remoteconfig.file");
            RemoteConfigFetch.fetchConfig(FirebaseRemoteConfig.getInstance());
        }
    }
}
