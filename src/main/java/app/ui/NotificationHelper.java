package app.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.vellalix.pruviteveryday.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class NotificationHelper {
   /**
    * Posts one notification. A null title falls back to app_name, and a null channelId or groupKey
    * falls back to "vellalix_every_day". A null pendingIntent leaves the tap action unset. Nothing
    * is posted if the notification service is unavailable.
    */
   public static final void showNotification(
      Context context,
      String title,
      String message,
      PendingIntent pendingIntent,
      String soundResName,
      String channelId,
      String groupKey
   ) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      int idNotification = Random.Default.nextInt(Integer.MIN_VALUE, Integer.MAX_VALUE);
      Object contentTitle = title;
      if (title == null) {
         contentTitle = context.getString(R.string.app_name);
         Intrinsics.checkNotNullExpressionValue(contentTitle, "this.getString(R.string.app_name)");
      }

      // On API 26 and above the channel must already exist, for example through createChannel, or
      // the system does not show the notification.
      if (channelId == null) {
         channelId = "vellalix_every_day";
      }

      if (groupKey == null) {
         groupKey = "vellalix_every_day";
      }

      // Decoded on every call. The same drawable also serves as the small icon.
      Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification);
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
      builder.setContentTitle((CharSequence)contentTitle);
      builder.setContentText(message);
      builder.setAutoCancel(true);
      builder.setSmallIcon(R.drawable.ic_notification);
      builder.setLargeIcon(largeIcon);
      builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
      builder.setGroup(groupKey);
      if (soundResName != null) {
         // Sound is referenced as a raw resource of this package; a name without one ("default")
         // takes the system's notification sound.
         StringBuilder soundUri = new StringBuilder("android.resource://");
         soundUri.append(context.getPackageName());
         soundUri.append('/');
         int soundResId = context.getResources().getIdentifier(soundResName, "raw", context.getPackageName());
         soundUri.append(soundResId);
         builder.setSound(soundResId != 0 ? Uri.parse(soundUri.toString()) : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
      }

      if (pendingIntent != null) {
         builder.setContentIntent(pendingIntent);
      }

      // A null service, or one of another type, leaves manager null, and the notification is
      // dropped without error.
      Object systemService = context.getSystemService(Context.NOTIFICATION_SERVICE);
      NotificationManager manager;
      if (systemService instanceof NotificationManager) {
         manager = (NotificationManager)systemService;
      } else {
         manager = null;
      }

      if (manager != null) {
         manager.notify(idNotification, builder.build());
      }

   }

   /**
    * Creates a channel with importance IMPORTANCE_HIGH. Below API 26 channels do not exist and
    * this does nothing. Calling it again with an existing id updates the name but not the
    * importance.
    */
   public static final void createChannel(Context context, String channelId, String channelName) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      if (Build.VERSION.SDK_INT >= 26) {
         Object systemService = context.getSystemService(Context.NOTIFICATION_SERVICE);
         NotificationManager manager;
         if (systemService instanceof NotificationManager) {
            manager = (NotificationManager)systemService;
         } else {
            manager = null;
         }

         NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
         if (manager != null) {
            manager.createNotificationChannel(channel);
         }
      }

   }
}
