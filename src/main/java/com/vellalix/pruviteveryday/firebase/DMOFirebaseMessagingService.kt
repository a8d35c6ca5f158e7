/*
 * Shows a tappable notification for each push message that has a notification body, then refreshes
 * today's progress. Data-map entries are carried as extras on a MainActivity intent inside a
 * PendingIntent passed to NotificationHelper. Messages without a notification or a body are
 * dropped entirely, with no refresh.
 */
package com.vellalix.pruviteveryday.firebase

import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.vellalix.pruviteveryday.MainActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ui.NotificationHelper
import org.koin.core.component.KoinComponent
import app.user.UserDomainService

class DMOFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {
    /**
     * Resolved from Koin on first use, so a message that is dropped never fetches it.
     */
    private val repository by lazy { getKoin().get<UserDomainService>() }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.notification?.takeIf { it.body != null }?.let { notification ->
            val channelId = notification.channelId
            val intent = Intent(this, MainActivity::class.java)
            // Each data entry becomes a string extra, so MainActivity reads the push payload from
            // its launch intent.
            remoteMessage.data.forEach { (key, value) -> intent.putExtra(key, value) }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // FLAG_ONE_SHOT lets the tap fire once; FLAG_IMMUTABLE is required on Android 12 and
            // later. A request code per message keeps an earlier notification's extras from
            // being reused.
            val pendingIntent = PendingIntent.getActivity(
                this,
                System.currentTimeMillis().toInt(),
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            notification.body?.let { body ->
                NotificationHelper.showNotification(
                    this,
                    notification.title,
                    body,
                    pendingIntent,
                    notification.sound,
                    channelId,
                    channelId
                )
            }
            // This runs fire-and-forget: GlobalScope doesn't tie the refresh to the service's
            // lifetime, nothing awaits it, and its result is discarded.
            GlobalScope.launch { repository.getTodayProgress() }
        }
    }

    override fun onNewToken(token: String) {
        Log.d("DMO > ", "Firebase token was revoked!")
    }
}
