package com.zaldelio.extractsgeneral.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaldelio.extractsgeneral.model.Law;

/**
 * Receives the daily alarms set by LawNotificationManager and posts the notification they carry.
 */
public class NotificationPublisher extends BroadcastReceiver {
    public static final String NOTIFICATION_ID = "notification-id";
    public static final String NOTIFICATION = "notification";

    /**
     * Law read by the last getNotificationFromIntent call.
     */
    public static Law notificationLaw;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        notificationManager.notify(intent.getIntExtra(NOTIFICATION_ID, 0), notification);
    }

    /**
     * Builds the law from the intent's extras. An intent with no law number gives a law numbered 0.
     */
    public static Law getNotificationFromIntent(Intent intent) {
        String lawNumber = intent.getStringExtra("law-number");
        notificationLaw = new Law(lawNumber == null ? 0 : Integer.parseInt(lawNumber),
                intent.getStringExtra("law-title"), intent.getStringExtra("law-description"));
        return notificationLaw;
    }
}
