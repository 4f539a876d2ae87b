/*
 * Posts and cancels system notifications by id.
 */
package com.zennero.travel.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.zennero.travel.App;

public class NotificationUtils {

    /**
     * Fetched once when the class loads, so App.getContext() must already be available on first
     * use.
     */
    private static NotificationManager notificationManager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

    public static void showNotification(Notification notification, int notificationId) {
        notificationManager.notify(notificationId, notification);
    }

    public static void cancelNotification(int notificationId) {
        // With no current activity the cancel is skipped and the notification stays.
        if (App.mCurrentActivity != null) {
            NotificationManager nfm = (NotificationManager) App.mCurrentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
            nfm.cancel(notificationId);
        }
    }
}
