/*
 * Starts the application and MainActivity under Robolectric against the backend from
 * ShellTestSupport, and checks what each session state shows. Without a session the login
 * container appears; with a stored one the tabs appear; a refused refresh token falls back to
 * login; and the login form can be used to sign in. Further tests cover the separate back stack of
 * each tab, a notification category routing to the requests screen, and the daily reminder alarm.
 * Each test begins with a fresh backend and ends with ShellTestSupport.reset, and start() idles
 * the main looper once so the first posted work has run before any assertion.
 */
package com.vellalix.pruviteveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.navigation.NavController;

import app.core.AppHelpers;
import app.identity.storage.TokenStore;
import app.login.LoginFragment;

import com.vellalix.pruviteveryday.receivers.CompleteEngagementsReceiver;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** DmoApplication (real Koin module) and MainActivity started as a phone starts them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        ShellTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        ShellTestSupport.reset();
    }

    private static MainActivity start() {
        // A null intent starts the activity without extras, as a launcher tap would.
        MainActivity activity = ShellTestSupport.start(null).get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static int destination(MainActivity activity) {
        // Reads the destination from the NavController of the selected tab, so the result changes
        // when the tab changes.
        return ((NavController) activity.currentNavController.getValue()).getCurrentDestination().getId();
    }

    @Test
    public void withoutSessionTheLoginContainerIsShown() {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity._binding.loginLayout.getVisibility());
        assertEquals(View.GONE, activity._binding.mainLayout.getVisibility());
        assertEquals(View.GONE, activity._binding.bottomNavigation.getVisibility());
        // The login form is the fragment held by the loginLayout container, looked up by that
        // container's id.
        LoginFragment login = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.loginLayout);
        // The application's start: notification channels and the Remote Config default.
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // All three channels must exist right after start, before any notification is posted.
        for (String channel : new String[]{"vellalix_complete_engagements_reminder", "vellalix_every_day", "default"}) {
            assertNotNull(notifications.getNotificationChannel(channel));
        }
        // No config file is set in this test, so 4 can only come from the default the application
        // sets.
        assertEquals(4L, AppHelpers.getRemoteConfig().getLong("maximumAllowedAccountabilityPartners"));

        // Forgot password opens the reset page in a browser.
        login.requireView().findViewById(R.id.forgotPasswordTextView).performClick();
        // The click starts an ACTION_VIEW intent, which Robolectric records instead of opening a
        // browser.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://cloud.example/auth/forgot", browser.getDataString());
    }

    @Test
    public void withStoredSessionTheTabsAreShown() throws Exception {
        ShellTestSupport.storeSession("anna@example.org", "anna-pass");
        MainActivity activity = start();
        assertEquals(View.GONE, activity._binding.loginLayout.getVisibility());
        assertEquals(View.VISIBLE, activity._binding.mainLayout.getVisibility());
        assertEquals(R.id.today_navigation, activity._binding.bottomNavigation.getSelectedItemId());
        // Tag index 0 stands for the first bottom-navigation tab's host fragment, which is the
        // today tab selected above.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#0"));
        // The today tab's start destination shows the calendar, not the back button.
        assertEquals(View.VISIBLE, activity._binding.actionBar.calendarButton.getVisibility());
        assertEquals(View.GONE, activity._binding.actionBar.backButton.getVisibility());
        // The session schedules the daily reminder between 18:00 and 20:59.
        ShadowAlarmManager.ScheduledAlarm reminder = shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(reminder.triggerAtTime);
        // Hours 18 to 20 inclusive cover every time from 18:00 to 20:59.
        assertTrue(at.get(Calendar.HOUR_OF_DAY) >= 18 && at.get(Calendar.HOUR_OF_DAY) <= 20);
        // The alarm's PendingIntent goes to CompleteEngagementsReceiver; NotificationsTest sends
        // it to check the notification it posts.
        assertEquals(CompleteEngagementsReceiver.class.getName(), shadowOf(reminder.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void eachTabKeepsItsOwnBackStack() throws Exception {
        ShellTestSupport.storeSession("anna@example.org", "anna-pass");
        MainActivity activity = start();
        ShellTestSupport.openSettings(activity);
        // The settings screen hides the bottom navigation and shows the back button.
        assertEquals(View.GONE, activity._binding.bottomNavigation.getVisibility());
        assertEquals(View.VISIBLE, activity._binding.actionBar.backButton.getVisibility());

        activity.findViewById(R.id.streaks_navigation).performClick();
        ShadowLooper.idleMainLooper();
        // Moving to another tab shows that tab's own start screen.
        assertEquals(R.id.streaksFragment, destination(activity));
        activity.findViewById(R.id.profile_navigation).performClick();
        ShadowLooper.idleMainLooper();
        // Coming back to the profile tab shows settings again, because the profile tab kept its
        // own stack with settings on top.
        assertEquals(R.id.settingsFragment, destination(activity));
        activity._binding.actionBar.backButton.performClick();
        ShadowLooper.idleMainLooper();
        // Back pops only within the profile tab, leaving its start screen, which brings back the
        // settings button and the bottom navigation.
        assertEquals(R.id.profileFragment, destination(activity));
        assertEquals(View.VISIBLE, activity._binding.actionBar.settingsButton.getVisibility());
        assertEquals(View.VISIBLE, activity._binding.bottomNavigation.getVisibility());

        // Back on another tab's start returns to the first tab.
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        // A system back on the profile tab's start screen does not close the activity; it switches
        // to the today tab at its start destination.
        assertEquals(R.id.today_navigation, activity._binding.bottomNavigation.getSelectedItemId());
        assertEquals(R.id.todayFragment, destination(activity));
        // Leaving the app after the tabs were switched closes every tab's host.
        ShellTestSupport.reset();
    }

    @Test
    public void refusedRefreshTokenFallsBackToTheLoginForm() throws Exception {
        // With one argument, storeSession keeps only a refresh token that the backend does not
        // know.
        ShellTestSupport.storeSession("no-such-refresh-token");
        MainActivity activity = start();
        // The fall-back to login comes only after the refresh attempt has failed, so the test
        // waits for it.
        ShellTestSupport.idleUntil(() -> activity._binding.loginLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity._binding.loginLayout.getVisibility());
        // The refused token is removed from the "token_store" store, so read() returns null.
        assertNull(new TokenStore(activity, "token_store").read());
    }

    @Test
    public void requestCategoryOpensTheRequestsScreen() throws Exception {
        ShellTestSupport.storeSession("anna@example.org", "anna-pass");
        // The category extra is how a tapped notification reaches the activity; NotificationsTest
        // checks that notifications set it.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("category", "AccountabilityPartnerRequest");
        MainActivity activity = ShellTestSupport.start(push).get();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.profile_navigation, activity._binding.bottomNavigation.getSelectedItemId());
        // The category selects the profile tab and pushes the requests screen onto that tab's
        // stack.
        assertEquals(R.id.requestsFragment, destination(activity));
    }

    @Test
    public void loginFormLogsInAndSwapsToTheTabs() throws Exception {
        MainActivity activity = start();
        LoginFragment login = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.loginLayout);
        View form = login.requireView();
        View button = form.findViewById(R.id.logInButton);
        ((EditText) form.findViewById(R.id.userNameEditText)).setText("anna@example.org");
        // With only the user name filled in, the button stays disabled; it is enabled once both
        // fields have text.
        assertFalse(button.isEnabled());
        ((EditText) form.findViewById(R.id.passwordEditText)).setText("wrong");
        assertTrue(button.isEnabled());

        // A wrong password: the form comes back enabled with the invalid-grant message.
        ShellTestSupport.idleUntil(() -> login.getViewModel().getAuthComponent().credentialsCallback.getCallback() != null);
        button.performClick();
        // The button is disabled while the request is in flight.
        assertFalse(button.isEnabled());
        // It is enabled again once the refusal has come back.
        ShellTestSupport.idleUntil(() -> button.isEnabled());
        assertTrue(button.isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(activity.getString(R.string.LoginScreen_Error_InvalidGrant_message)));

        ((EditText) form.findViewById(R.id.passwordEditText)).setText("anna-pass");
        // The callback is awaited again before the second attempt, just as before the first.
        ShellTestSupport.idleUntil(() -> login.getViewModel().getAuthComponent().credentialsCallback.getCallback() != null);
        button.performClick();
        ShellTestSupport.idleUntil(() -> activity._binding.mainLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity._binding.loginLayout.getVisibility());
        // The current user (users/profile) names the per-user storage; the refresh token is kept.
        ShellTestSupport.idleUntil(() -> "u1".equals(activity.getViewModel().getUserService().getStore().getUserId().getValue()));
        assertEquals("u1", activity.getViewModel().getUserService().getStore().getUserId().getValue());
        assertNotNull(new TokenStore(activity, "token_store").read());
    }
}
