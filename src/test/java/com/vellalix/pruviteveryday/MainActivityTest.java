package com.vellalix.pruviteveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.navigation.NavController;

import app.core.AppHelpers;
import app.identity.storage.TokenStore;
import app.login.LoginFragment;

import com.vellalix.pruviteveryday.receivers.CompleteEngagementsReceiver;

import java.util.Calendar;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void withoutSessionTheLoginContainerIsShown() {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity._binding.loginLayout.getVisibility());
        assertEquals(View.GONE, activity._binding.mainLayout.getVisibility());
        assertEquals(View.GONE, activity._binding.bottomNavigation.getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.loginLayout) instanceof LoginFragment);
    }

    @Test
    public void withStoredSessionTheTabsAreShown() throws Exception {
        ShellTestSupport.storeSession("anna@example.org", "anna-pass");
        MainActivity activity = start();
        assertEquals(View.GONE, activity._binding.loginLayout.getVisibility());
        assertEquals(View.VISIBLE, activity._binding.mainLayout.getVisibility());
        assertEquals(R.id.today_navigation, activity._binding.bottomNavigation.getSelectedItemId());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#0"));
        // The today tab's start destination shows the calendar, not the back button.
        assertEquals(View.VISIBLE, activity._binding.actionBar.calendarButton.getVisibility());
        assertEquals(View.GONE, activity._binding.actionBar.backButton.getVisibility());
        // The session schedules the daily reminder between 18:00 and 20:59.
        ShadowAlarmManager.ScheduledAlarm reminder = shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(reminder.triggerAtTime);
        assertTrue(at.get(Calendar.HOUR_OF_DAY) >= 18 && at.get(Calendar.HOUR_OF_DAY) <= 20);
        assertEquals(CompleteEngagementsReceiver.class.getName(), shadowOf(reminder.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void requestCategoryOpensTheRequestsScreen() throws Exception {
        ShellTestSupport.storeSession("anna@example.org", "anna-pass");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("category", "AccountabilityPartnerRequest");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.profile_navigation, activity._binding.bottomNavigation.getSelectedItemId());
        assertEquals(R.id.requestsFragment, ((NavController) activity.currentNavController.getValue()).getCurrentDestination().getId());
    }

    @Test
    public void logoutShowsTheLoginFormAgain() throws Exception {
        ShellTestSupport.storeSession("anna@example.org", "anna-pass");
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity._binding.mainLayout.getVisibility());
        AppHelpers.createCoroutine(GlobalScope.INSTANCE, Dispatchers.getDefault(), new LogoutTask(activity.getViewModel(), null), 2);
        ShellTestSupport.idleUntil(() -> activity._binding.loginLayout.getVisibility() == View.VISIBLE);
        System.out.println("DBG session=" + activity.getViewModel().getSessionService().store.session().getValue() + " loginShown=" + activity.loginShown + " obs=" + activity.getViewModel().getSessionService().store.session().hasActiveObservers());
        assertEquals(View.VISIBLE, activity._binding.loginLayout.getVisibility());
        assertNull(new TokenStore(activity, "token_store").read());
    }

    @Test
    public void refusedRefreshTokenFallsBackToTheLoginForm() throws Exception {
        ShellTestSupport.storeSession("no-such-refresh-token");
        MainActivity activity = start();
        ShellTestSupport.idleUntil(() -> activity._binding.loginLayout.getVisibility() == View.VISIBLE);
        System.out.println("DBG session=" + activity.getViewModel().getSessionService().store.session().getValue() + " loginShown=" + activity.loginShown + " obs=" + activity.getViewModel().getSessionService().store.session().hasActiveObservers());
        assertEquals(View.VISIBLE, activity._binding.loginLayout.getVisibility());
        assertNull(new TokenStore(activity, "token_store").read());
    }

    @Test
    public void loginFormLogsInAndSwapsToTheTabs() throws Exception {
        MainActivity activity = start();
        LoginFragment login = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.loginLayout);
        View form = login.requireView();
        View button = form.findViewById(R.id.logInButton);
        ((EditText) form.findViewById(R.id.userNameEditText)).setText("anna@example.org");
        assertTrue(!button.isEnabled());
        ((EditText) form.findViewById(R.id.passwordEditText)).setText("wrong");
        assertTrue(button.isEnabled());

        // A wrong password: the form comes back enabled with the invalid-grant message.
        ShellTestSupport.idleUntil(() -> login.getViewModel().getAuthComponent().credentialsCallback.getCallback() != null);
        button.performClick();
        assertTrue(!button.isEnabled());
        ShellTestSupport.idleUntil(() -> button.isEnabled());
        assertTrue(button.isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(activity.getString(R.string.LoginScreen_Error_InvalidGrant_message)));

        ((EditText) form.findViewById(R.id.passwordEditText)).setText("anna-pass");
        ShellTestSupport.idleUntil(() -> login.getViewModel().getAuthComponent().credentialsCallback.getCallback() != null);
        button.performClick();
        ShellTestSupport.idleUntil(() -> activity._binding.mainLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity._binding.mainLayout.getVisibility());
        assertEquals(View.GONE, activity._binding.loginLayout.getVisibility());
    }
}
