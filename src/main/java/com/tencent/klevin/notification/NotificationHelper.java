/*
 * Shows the download notification. showNotification makes sure a high-importance channel exists on
 * Android 8.0 and later, then hands the icon URL to NotificationTask on TaskExecutor. That task
 * loads the bitmap, calls buildNotification and posts the result. buildNotification fills a custom
 * RemoteViews layout with the title, message and icon, and it opens the given intent when tapped.
 * The channel id and the notification id both come from NOTIFICATION_ID, so each call replaces the
 * shown notification instead of adding another.
 */
package com.tencent.klevin.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.tencent.klevin.R;
import com.tencent.klevin.util.TaskExecutor;

public final class NotificationHelper {
    /**
     * Used as the notify id and, as the string "101", as the channel id.
     */
    public static final int NOTIFICATION_ID = 101;
    final Context context;
    final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT reuses the PendingIntent for matching intents, so
     * each build replaces the extras of the earlier one.
     */
    Notification buildNotification(Intent intent, String title, String message, Bitmap bitmap) {
        final String CHANNEL_ID = String.valueOf(NOTIFICATION_ID); // The id of the channel.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.klevin_download_notification);
        remoteViews.setTextViewText(R.id.klevin_notify_title, title);
        remoteViews.setTextViewText(R.id.klevin_notify_message, message);
        remoteViews.setImageViewBitmap(R.id.klevin_notify_icon, bitmap);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // On Android 8.0 and later, the channel importance governs alerting, and PRIORITY_MAX
        // applies only on older versions.
        builder.setSmallIcon(android.R.drawable.ic_notification_overlay)
            // Set notification Content view
            .setContent(remoteViews)
            // Set notification auto cancel when clicked
            .setAutoCancel(true)
            // Set notification cannot removed
            .setOngoing(true)
            // Use the default sound, vibration and lights
            .setDefaults(Notification.DEFAULT_ALL)
            .setPriority(Notification.PRIORITY_MAX)
            .setContentIntent(pendingIntent);
        return builder.build();
    }

    public void showNotification(Intent intent, String title, String message, String iconUrl) {
        // Creating a channel whose id already exists does not add a second channel, so repeated
        // calls keep a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String CHANNEL_ID = String.valueOf(NOTIFICATION_ID);
            final String CHANNEL_NAME = "klevinNotification";

            int importance = NotificationManager.IMPORTANCE_HIGH;  //Set the importance level
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Bitmap loading and posting run on TaskExecutor, after the channel has been created on
        // the calling thread.
        TaskExecutor.getInstance().execute(new NotificationTask(this, iconUrl, intent, title, message));
    }

}
