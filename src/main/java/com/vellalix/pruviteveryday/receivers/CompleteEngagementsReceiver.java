/*
 * Posts a reminder notification when a broadcast arrives and today's progress has incomplete
 * items. It resolves UserDomainService through Koin, reads the progress value held by the user
 * store, and builds a one-shot PendingIntent that opens MainActivity. No notification is posted if
 * the progress value is null, nothing is incomplete, or the context is null.
 */
package com.vellalix.pruviteveryday.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import api.dto.TodayProgress;


import com.vellalix.pruviteveryday.MainActivity;
import com.vellalix.pruviteveryday.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import app.user.UserDomainService;

import app.ui.NotificationHelper;

public final class CompleteEngagementsReceiver extends BroadcastReceiver implements KoinComponent {
    /**
     * Resolved on the first onReceive, through the global Koin that DmoApplication.onCreate
     * starts.
     */
    public final Lazy userServiceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new UserDomainServiceProvider(this));

    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Reads the current LiveData value without observing it. If nothing has been posted yet,
        // the value is null and no reminder is shown.
        TodayProgress progress = (TodayProgress) ((UserDomainService) this.userServiceLazy.getValue()).getStore().getStoreLiveData().getTodayProgress().getValue();
        if (Intrinsics.areEqual(progress != null ? Boolean.valueOf(progress.hasIncomplete()) : null, Boolean.TRUE) && context != null) {
            Intent activityIntent = new Intent(context, (Class<?>) MainActivity.class);
            // If MainActivity is already in the task, the activities above it are closed instead
            // of a new copy being stacked on top.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 makes every reminder share one PendingIntent identity. FLAG_ONE_SHOT
            // lets that intent be sent only once.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
            String title = context.getString(R.string.PersonalProgressReminder_title);
            String message = context.getString(R.string.PersonalProgressReminder_message);
            Intrinsics.checkNotNullExpressionValue(message, "c.getString(R.string.Per\u2026ProgressReminder_message)");
            NotificationHelper.showNotification(context, title, message, contentIntent, "default", "vellalix_complete_engagements_reminder", "default");
        }
    }
}
