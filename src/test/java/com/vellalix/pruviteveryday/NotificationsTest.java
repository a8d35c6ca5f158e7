package com.vellalix.pruviteveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import api.dto.DailyEngagement;
import api.dto.TodayProgress;

import app.user.UserDomainService;

import com.google.firebase.messaging.RemoteMessage;
import com.vellalix.pruviteveryday.firebase.DMOFirebaseMessagingService;
import com.vellalix.pruviteveryday.receivers.CompleteEngagementsReceiver;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The daily reminder receiver and the push messages, as the app's Koin module wires them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        ShellTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(NotificationManager.class);
    }

    @After
    public void tearDown() {
        ShellTestSupport.reset();
    }

    @Test
    public void reminderOnlyWhileEngagementsAreOpen() throws Exception {
        ShellTestSupport.storeSession("anna@example.org", "anna-pass");
        UserDomainService users = KoinJavaComponent.get(UserDomainService.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> users.getTodayProgress(continuation));
        ShadowLooper.idleMainLooper();
        TodayProgress today = users.getStore().getStoreLiveData().getTodayProgress().getValue();
        assertTrue(today.hasIncomplete());

        new CompleteEngagementsReceiver().onReceive(app, new Intent());
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("vellalix_complete_engagements_reminder", reminder.getChannelId());
        assertEquals(app.getString(R.string.PersonalProgressReminder_title), shadowOf(reminder).getContentTitle());
        assertEquals(MainActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        for (DailyEngagement engagement : today.dailyEngagements) {
            engagement.status = "completed";
        }
        new CompleteEngagementsReceiver().onReceive(app, new Intent());
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void pushWithBodyCarriesItsDataToMainActivity() {
        DMOFirebaseMessagingService service = Robolectric.setupService(DMOFirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("category", "AccountabilityPartnerRequest");
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New partner request");
        data.putString("gcm.n.body", "Ben wants to be your partner.");
        service.onMessageReceived(new RemoteMessage(data));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ben wants to be your partner.", shadowOf(shown).getContentText());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("AccountabilityPartnerRequest", tap.getStringExtra("category"));
    }
}
