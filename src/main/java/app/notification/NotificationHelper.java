/*
 * Posts a notification whose tap opens NotificationActivity, with the title and message as extras.
 * Each call gives its PendingIntent a fresh request code from the clock, but posts under the fixed
 * id 111, so a new notification replaces the one still showing.
 */
package app.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.NotificationActivity;

public abstract class NotificationHelper {
    public static final CharSequence CHANNEL_NAME = "MyGalrerel Notification";
    public static int lastNotificationId;

    public static void showNotification(Context context, String title, String message) {

        // The cast keeps only the low 32 bits of the millisecond clock, so the value wraps and may
        // be negative; for example, 4294967301 becomes 5.
        lastNotificationId = (int)System.currentTimeMillis();
        Intent notificationIntent = new Intent(context, NotificationActivity.class);
        notificationIntent.putExtra("title", title);
        notificationIntent.putExtra("message", message);
        notificationIntent.putExtra("notificationIntent", true);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Android 12 and later require a mutability flag such as FLAG_IMMUTABLE here.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(context, lastNotificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // On Android 8 and later, the notification appears only if a channel with this id already
        // exists.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "MyGalrerel")
                .setSmallIcon(R.mipmap.galrerel_logo_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setColor(-16400128)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(notificationPendingIntent)
                .setAutoCancel(true);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(111, notificationBuilder.build());
    }
}
