/*
 * Loads the icon from iconUrl through BitmapUtil, builds the notification with NotificationHelper
 * and posts it under NOTIFICATION_ID, which replaces any notification already shown with that id;
 * showNotification queues it on TaskExecutor.
 */
package com.tencent.klevin.notification;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.klevin.util.BitmapUtil;

class NotificationTask implements Runnable {
    final NotificationHelper helper;
    final String iconUrl;
    final Intent intent;
    final String title;
    final String message;

    NotificationTask(NotificationHelper helper, String iconUrl, Intent intent, String title, String message) {
        this.helper = helper;
        this.iconUrl = iconUrl;
        this.intent = intent;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapUtil.loadBitmap(iconUrl, helper.context);
        Notification notification = helper.buildNotification(intent, title, message, bitmap);
        helper.notificationManager.notify(NotificationHelper.NOTIFICATION_ID, notification);
    }
}
