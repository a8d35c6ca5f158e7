/*
 * Shared helpers that start the test BackendServer, give the app a stored session, start
 * MainActivity, walk to screens, wait on the main looper and reset process-wide state between
 * tests. The server is a static field shared by every test class in the process; startBackend
 * creates it once and points Router's backend URL property at it. Tests call startBackend before
 * storeSession or start, and call reset in tearDown. reset destroys every activity recorded by
 * start before stopping Koin and clearing Firebase and the preference cache.
 */
package com.vellalix.pruviteveryday;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.delegates.PreferenceProperty;
import app.identity.storage.TokenStore;
import app.network.Router;
import app.storage.AuthState;

import backend.BackendServer;

import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.FirebaseApp;
import com.vellalix.pruviteveryday.ui.settings.SettingsFragment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.shadows.ShadowLooper;

/** The stand-in backend for shell tests, a stored session, and the per-test reset of app-wide state. */
final class ShellTestSupport {
    /**
     * Created on first use and kept for the rest of the process, so data one test changes stays
     * for the next unless that test undoes it.
     */
    static BackendServer server;

    static synchronized void startBackend() {
        if (server == null) {
            // Port 0 lets the system pick a free port; getBaseUrl reports the one chosen.
            server = BackendServer.start(0);
        }
        // Set on every call, not only on creation, so a test that pointed the property elsewhere
        // gets the running server back.
        System.setProperty(Router.BACKEND_URL_PROPERTY, server.getBaseUrl());
    }

    /** A stored session as a later start finds it: the session flag and a refresh token. */
    static void storeSession(String user, String password) throws Exception {
        // Signs in against the server's token endpoint with the OAuth password grant and fixed
        // Basic credentials, to obtain a refresh token the server accepts.
        HttpURLConnection http = (HttpURLConnection) new URL(server.getBaseUrl() + "/connect/token").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("dmo-android:dmo-android-secret".getBytes(StandardCharsets.UTF_8)));
        try (OutputStream out = http.getOutputStream()) {
            out.write(("grant_type=password&username=" + URLEncoder.encode(user, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole response body as one token.
        String body = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        storeSession(new JSONObject(body).getString("refresh_token"));
    }

    static void storeSession(String refreshToken) {
        Context context = RuntimeEnvironment.getApplication();
        new TokenStore(context, "token_store").store(refreshToken);
        // commit writes synchronously, so the flag is stored before anything reads it.
        context.getSharedPreferences("com.vellalix.pruviteveryday", 0).edit().putBoolean("IS_AUTHENTICATED", true).commit();
        // The app (started before the test) read the flag already: give its AuthState the stored value.
        ((AuthState) KoinJavaComponent.get(AuthState.class)).authenticated.state.setValue(true);
    }

    /** Runs the main looper until the condition holds (background calls post their results there). */
    static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 25 ms, about ten seconds. If the condition never holds the loop
        // simply ends, and the caller's own assertion reports the failure.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // One more run after the condition holds, so work posted together with the result is
        // delivered as well.
        ShadowLooper.idleMainLooper();
    }

    /** The profile tab, then its settings button, as a user taps them. */
    static SettingsFragment openSettings(MainActivity activity) {
        activity.findViewById(R.id.profile_navigation).performClick();
        ShadowLooper.idleMainLooper();
        activity._binding.actionBar.settingsButton.performClick();
        ShadowLooper.idleMainLooper();
        // The host's primary navigation fragment is the screen currently shown.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return (SettingsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /** MainActivity as a phone starts it (intent may be null); reset() closes it again. */
    static ActivityController<MainActivity> start(Intent intent) {
        // setup() takes the activity through create, start, post-create and resume; recording the
        // controller lets reset close it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        return controller;
    }

    /**
     * Koin, Firebase and the preference LiveData cache outlive a Robolectric test: reset them. The
     * activities started here are closed first, so no late background answer reaches them.
     */
    static void reset() {
        for (ActivityController<MainActivity> controller : started) {
            // The state is read once, and each step below runs only if the activity got that far,
            // so an activity a test already paused or destroyed is not driven twice.
            Lifecycle.State state = controller.get().getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                controller.pause();
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                controller.stop();
            }
            if (state != Lifecycle.State.DESTROYED) {
                controller.destroy();
            }
        }
        started.clear();
        GlobalContext.INSTANCE.stopKoin();
        FirebaseApp.clearInstancesForTest();
        PreferenceProperty.delegateCache.clear();
    }

    private ShellTestSupport() {
    }
}
