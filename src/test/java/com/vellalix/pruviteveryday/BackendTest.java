/*
 * Runs the app's own BackendAPI from Koin against the in-process backend, after ShellTestSupport
 * stores a signed-in session. One test checks in an engagement and then has the server expire
 * access tokens to exercise the refresh path; the other checks where UserDataStore puts its files.
 */
package com.vellalix.pruviteveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import api.dto.DailyEngagement;
import api.dto.TodayProgress;

import app.api.BackendAPI;
import app.identity.storage.TokenStore;
import app.user.UserDataStore;

import java.io.File;
import java.nio.file.Files;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's BackendAPI as its Koin module creates it (QuanoVio, stored refresh token) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @After
    public void tearDown() {
        ShellTestSupport.reset();
    }

    static TodayProgress today(BackendAPI api) throws InterruptedException {
        // Blocks on the suspend call from Java by passing on the continuation the runBlocking
        // lambda receives; the three other arguments are null.
        return (TodayProgress) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.getTodayProgress(null, null, null, c));
    }

    private static String status(TodayProgress today, String key) {
        // Returns the first engagement with the key, or null when none has it.
        for (DailyEngagement engagement : today.dailyEngagements) {
            if (engagement.key.equals(key)) {
                return engagement.status;
            }
        }
        return null;
    }

    @Test
    public void dataAndActionCallsAndTheExpiredTokenRefresh() throws Exception {
        ShellTestSupport.startBackend();
        ShellTestSupport.storeSession("cara@example.org", "cara-pass");
        BackendAPI api = KoinJavaComponent.get(BackendAPI.class);
        TodayProgress before = today(api);
        DailyEngagement water = null;
        for (DailyEngagement engagement : before.dailyEngagements) {
            // Keeps the last engagement whose key matches.
            water = engagement.key.equals("hydrate") ? engagement : water;
        }
        assertEquals("incomplete", water.status);
        final DailyEngagement checked = water;
        // The check-in is sent for the bucket the first read returned.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.checkIn(checked, before.bucket.id, c));
        assertEquals("completed", status(today(api), "hydrate"));

        // An expired access token: 401, the stored refresh token buys a new one, the call is repeated.
        TokenStore tokens = new TokenStore(RuntimeEnvironment.getApplication(), "token_store");
        // Opens the store by name to read the refresh token the session saved.
        String firstRefresh = tokens.read();
        ShellTestSupport.server.expireAccessTokens();
        assertEquals("completed", status(today(api), "hydrate"));
        // A changed refresh token shows the refresh ran and stored what it got back.
        assertNotEquals(firstRefresh, tokens.read());
    }

    @Test
    public void userStoreFilesFollowTheDeviceUserAndTheSignedInUser() throws Exception {
        ShellTestSupport.startBackend();
        File dir = Files.createTempDirectory("user-data").toFile();
        UserDataStore store = new UserDataStore(dir);
        store.setAuthToken("u1");
        store.getUserId().setValue("c1");
        // The signed-in user id is the outer folder and the auth token value the inner one, and
        // both files exist right after the two values are set.
        assertTrue(new File(dir, "c1/u1/todayProgress.json").isFile());
        assertTrue(new File(dir, "c1/u1/capabilities.json").isFile());
    }
}
