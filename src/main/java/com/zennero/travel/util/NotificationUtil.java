package com.zennero.travel.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.zennero.travel.R;

public class NotificationUtil {
    /**
     * Every call uses notification id 0 and request code 0, so a new notification replaces the
     * previous one. FLAG_UPDATE_CURRENT also overwrites the ORDER_ID extra of any pending intent
     * still outstanding. content is the body text and the ticker.
     */
    public static void showNotification(Context context, String title, String content, String orderId) {
        // 获取状态通知栏管理
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // An explicit component, launched as MAIN/LAUNCHER, so that MainActivity receives
        // ORDER_ID.
        ComponentName cn = new ComponentName("com.zennero.travel", "com.zennero.travel.ui.MainActivity");
        intent.setComponent(cn);
        intent.putExtra("ORDER_ID", orderId);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(resultPendingIntent)
                .setTicker(content)
                .setSmallIcon(R.drawable.launcher)
                .setDefaults(Notification.DEFAULT_ALL);
        // 创建通知
        nm.notify(0, builder.build());// id是应用中通知的唯一标识
    }

    /**
     * Passing 0 cancels the notification posted by showNotification.
     */
    public static void cancelNotification(int id, Context context) {
        // 获取状态通知栏管理
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(id);
    }
}
