/*
 * Checks the app's notifications under Robolectric with a stored session for u1. The daily
 * reminder alarm posts a notification only while today's progress has an incomplete engagement.
 * DMOFirebaseMessagingService shows a notification only for a message with a notification part,
 * and keeps each message's data in its own tap intent. The push API subscribes a token on the
 * backend and unsubscribes it. Every test reads notifications through the Robolectric shadow of
 * the NotificationManager kept in setUp, and tearDown resets ShellTestSupport.
 */
package com.vellalix.pruviteveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import api.dto.DailyEngagement;
import api.dto.TodayProgress;

import app.api.PushNotificationsAPI;
import app.user.UserDomainService;

import com.google.firebase.messaging.RemoteMessage;
import com.vellalix.pruviteveryday.firebase.DMOFirebaseMessagingService;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The daily reminder and the push messages of the running app. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        ShellTestSupport.startBackend();
        ShellTestSupport.storeSession("anna@example.org", "anna-pass");
        // The same system service the app posts to, so its shadow lists every notification the app
        // shows.
        notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    @After
    public void tearDown() {
        ShellTestSupport.reset();
    }

    @Test
    public void reminderOnlyWhileEngagementsAreOpen() throws Exception {
        MainActivity activity = ShellTestSupport.start(null).get();
        // The signed-in user's own store takes over once the profile is loaded, and fetches today again.
        TodayTest.today(activity);
        UserDomainService users = KoinJavaComponent.get(UserDomainService.class);
        // The store's current TodayProgress object is kept so that its engagements can be changed
        // in place further down.
        TodayProgress today = users.getStore().getStoreLiveData().getTodayProgress().getValue();
        assertTrue(today.hasIncomplete());
        // Sending the alarm's PendingIntent directly runs the receiver at once instead of waiting
        // for the scheduled time.
        PendingIntent alarm = shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation;

        alarm.send();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        // The reminder uses the channel that the application created at start.
        assertEquals("vellalix_complete_engagements_reminder", reminder.getChannelId());
        assertEquals(activity.getString(R.string.PersonalProgressReminder_title), shadowOf(reminder).getContentTitle());
        assertEquals(MainActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        for (DailyEngagement engagement : today.dailyEngagements) {
            // Only the objects in the store are changed; no new value is posted.
            engagement.status = "completed";
        }
        alarm.send();
        ShadowLooper.idleMainLooper();
        // The count stays at 1: with nothing incomplete, the second send adds no notification.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void pushWithBodyCarriesItsDataToMainActivity() throws Exception {
        DMOFirebaseMessagingService service = Robolectric.setupService(DMOFirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("category", "AccountabilityPartnerRequest");
        // A message with only data and no notification keys shows nothing.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        data.putString("gcm.n.e", "1");
        // The gcm.n.title and gcm.n.body keys give the RemoteMessage a notification title and
        // body.
        data.putString("gcm.n.title", "New partner request");
        data.putString("gcm.n.body", "Ben wants to be your partner.");
        service.onMessageReceived(new RemoteMessage(data));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ben wants to be your partner.", shadowOf(shown).getContentText());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The message's data, here its category, goes into the tap intent as an extra, and
        // MainActivityTest routes that extra.
        assertEquals("AccountabilityPartnerRequest", tap.getStringExtra("category"));
        // A second message before any tap keeps its own payload, and the first keeps its own.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The same Bundle is reused with a new category and body, so a shared tap intent would
        // show up as both notifications carrying "Bump".
        data.putString("category", "Bump");
        data.putString("gcm.n.body", "Ben bumped you.");
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        for (Notification each : shadowOf(notifications).getAllNotifications()) {
            // An identity check finds the first notification, whose intent must still carry its
            // own category.
            assertEquals(each == shown ? "AccountabilityPartnerRequest" : "Bump",
                    shadowOf(each.contentIntent).getSavedIntent().getStringExtra("category"));
        }
        // Then today's progress is fetched from the backend.
        UserDomainService users = KoinJavaComponent.get(UserDomainService.class);
        ShellTestSupport.idleUntil(() -> users.getStore().getStoreLiveData().getTodayProgress().getValue() != null);
        // The backend's seed gives today three engagements.
        assertEquals(3, users.getStore().getStoreLiveData().getTodayProgress().getValue().dailyEngagements.size());
    }

    @Test
    public void pushTokenSubscribesWithTheClientCredentialsToken() throws Exception {
        ShellTestSupport.start(null);
        PushNotificationsAPI push = KoinJavaComponent.get(PushNotificationsAPI.class);
        // runBlocking calls the suspend function from Java; the lambda passes its continuation c
        // on to the API. A result of true means the call succeeded.
        assertEquals(true, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> push.subscribeForFirebaseMessages("u3", "t-1", c)));
        // The backend keeps subscriptions per user id, so the token is checked under u3.
        assertTrue(ShellTestSupport.server.getPushSubscriptions().get("u3").contains("t-1"));
        assertEquals(true, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> push.unsubscribeForFirebaseMessages("u3", "t-1", c)));
        assertFalse(ShellTestSupport.server.getPushSubscriptions().get("u3").contains("t-1"));
    }
}
