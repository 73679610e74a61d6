/*
 * Stores the notifications-allowed flag and an "HH:MM" time in the given activity's preferences.
 * It also schedules one alarm per law on consecutive days at that time. createNotifications picks
 * the first day, today if the time has not passed and otherwise tomorrow. For each law it then
 * builds a notification and sets an RTC_WAKEUP alarm whose broadcast to NotificationPublisher
 * carries it, moving on one day each time. Alarms use the law number as request code, which is how
 * the cancel methods find them. The static activity from setActivity is the context for
 * scheduling, toasts and cancelling, so setActivity must run before those calls.
 */
package com.zaldelio.extractsgeneral.managers;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.zaldelio.extractsgeneral.R;
import com.zaldelio.extractsgeneral.activities.LawActivity;
import com.zaldelio.extractsgeneral.model.Law;
import com.zaldelio.extractsgeneral.notifications.NotificationPublisher;

import java.util.Calendar;

public class LawNotificationManager
{
    private static String NOTIFICATIONS_ALLOWED_KEY = "NOTIFICATIONS_ALLOWED_KEY";
    private static String NOTIFICATIONS_HOUR_KEY = "NOTIFICATIONS_HOUR_KEY";
    /**
     * Bundle key carrying the zero-based law index that LawActivity receives when a notification
     * is tapped.
     */
    public static String LAW_NUMBER_KEY = "LAW_NUMBER_KEY";

    /**
     * Shared by every static scheduling and cancelling method; it stays null until setActivity is
     * called.
     */
    private static Activity activity;


    public static void setActivity(Activity activity)
    {
        LawNotificationManager.activity = activity;
    }

    public static boolean notificationsAreAllowed(Activity activity)
    {
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        boolean defaultValue = false;
        // Notifications count as off until setNotificationsAllowed stores true.
        boolean value = sharedPref.getBoolean(NOTIFICATIONS_ALLOWED_KEY, defaultValue);
        return value;
    }

    public static void setNotificationsAllowed(Activity activity, boolean value)
    {
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(NOTIFICATIONS_ALLOWED_KEY, value);
        editor.commit();
    }

    public static String notificationsHour(Activity activity)
    {
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        // The default uses the same "HH:MM" shape that createNotifications splits on the colon.
        String defaultValue = "12:00";
        String value = sharedPref.getString(NOTIFICATIONS_HOUR_KEY, defaultValue);
        return value;
    }

    public static void setNotificationsHour(Activity activity, String value)
    {
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(NOTIFICATIONS_HOUR_KEY, value);
        editor.commit();
    }

    //--------------NOTIFICATIONS FUNCTIONALITY----------------

    public static void deleteNotifications(Context ctx)
    {
        Log.w("", "deleteNotifications()");
        NotificationManager notificationManager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll clears notifications already shown. cancelNotifications then removes alarms
        // still pending, which cancelAll does not touch.
        notificationManager.cancelAll();

        cancelNotifications();
    }

    /**
     * The time must be "H:M" with two integer parts, or the split or parse throws. Example at
     * 14:30: "09:15" gives tomorrow at 09:15, "14:10" gives tomorrow at 14:10, and "14:45" gives
     * today at 14:45.
     */
    public static void createNotifications(CharSequence time)
    {
        Toast.makeText(activity, activity.getString(R.string.notifications_created_text), Toast.LENGTH_LONG).show();
        Log.w("", "createNotifications()");
        // Split time on hour and minutes
        String[] parts = time.toString().split(":");
        String hour = parts[0];
        String minutes = parts[1];

        // Get actual date
        Calendar calendar = Calendar.getInstance();
        Log.w("", "calendar.day: "+calendar.get(Calendar.DAY_OF_MONTH)+" calendar.hour: "+calendar.get(Calendar.HOUR_OF_DAY));
        Log.w("", "Integer.parseInt(hour): "+Integer.parseInt(hour));
        Log.w("", "calendar.get(Calendar.HOUR): "+calendar.get(Calendar.HOUR_OF_DAY));
        // Check if hour is lower than the actual hour
        if(Integer.parseInt(hour) < calendar.get(Calendar.HOUR_OF_DAY))
        {
            // Add a day
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            Log.w("", "added a day");
        }
        else
        {
            Log.w("", "Integer.parseInt(minutes): "+Integer.parseInt(minutes));
            Log.w("", "calendar.get(Calendar.MINUTE): "+calendar.get(Calendar.MINUTE));
            // Equal minutes are not less, so "14:30" at 14:30 stays on today.
            if(calendar.get(Calendar.HOUR_OF_DAY) == Integer.parseInt(hour) && (Integer.parseInt(minutes) < calendar.get(Calendar.MINUTE)))
            {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                Log.w("", "added a day");
            }
        }
        // Replace minutes and hours components of the calendar
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minutes));

        // Now schedule each notification on the next day's hour
        for(int i=0; i<LawsManager.NUMBER_OF_LAWS; i++)
        {
            // Get law
            Law dailyLaw = LawsManager.getSharedInstance().getLaws().get(i);

            // timeString only feeds the log line below and does not affect when the alarm fires.
            String timeString = ((calendar.get(Calendar.DAY_OF_MONTH)<10) ? "0"+calendar.get(Calendar.DAY_OF_MONTH) : calendar.get(Calendar.DAY_OF_MONTH)) + "-" + ((calendar.get(Calendar.MONTH)<10) ? "0"+calendar.get(Calendar.MONTH) : calendar.get(Calendar.MONTH)) + "-" + calendar.get(Calendar.YEAR);

            timeString += " " + hour +":"+ minutes;

            Log.w("", "law number "+dailyLaw.getNumberString()+" time "+timeString);

            Log.w("", "currentTime: "+System.currentTimeMillis());

            // Get time in milliseconds
            long lawTime = calendar.getTimeInMillis();

            Log.w("", "lawTime: "+lawTime);

            // Create notification with time
            scheduleNotification(lawTime, dailyLaw);

            // Add a day
            calendar.add(Calendar.DAY_OF_MONTH, 1);

        }

    }

    /**
     * Deleting first also removes notifications already on screen before the new schedule is set.
     */
    public static void refreshNotifications(Context ctx, CharSequence time)
    {
        // First delete existing notifications
        deleteNotifications(ctx);

        // Now create them with the time attribute
        createNotifications(time);
    }

    private static void scheduleNotification(long lawTime, Law lawSelected)
    {
        Notification notification = getNotificationForLaw(lawSelected);

        Intent notificationIntent = new Intent(activity, NotificationPublisher.class);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);

        notificationIntent.putExtra("law-number", lawSelected.getNumberString());
        notificationIntent.putExtra("law-description", lawSelected.getDescription());
        notificationIntent.putExtra("law-title", lawSelected.getTitle());

        // The law number as request code gives each law its own PendingIntent. FLAG_UPDATE_CURRENT
        // swaps in the new extras, and setting an alarm with an equal PendingIntent replaces that
        // law's earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, lawSelected.getNumber(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP takes a wall-clock time in milliseconds.
        alarmManager.set(AlarmManager.RTC_WAKEUP, lawTime , pendingIntent);
    }

    private static Notification getNotificationForLaw(Law lawSelected)
    {
        // Intent that handles the notification press event
        Intent intent = new Intent(activity, LawActivity.class);
        intent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
        intent.putExtra("law-number", lawSelected.getNumberString());
        intent.putExtra("law-description", lawSelected.getDescription());
        intent.putExtra("law-title", lawSelected.getTitle());
        Bundle bundle = new Bundle();
        // The stored value is zero-based: law 1 is sent as 0.
        bundle.putInt(LAW_NUMBER_KEY, lawSelected.getNumber()-1);
        intent.putExtras(bundle);

        // Setup pending intent wrapper
        PendingIntent contentIntent = PendingIntent.getActivity(activity, lawSelected.getNumber(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(activity);
        builder.setContentTitle(lawSelected.getTitle());
        builder.setContentText(lawSelected.getDescription());
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setContentIntent(contentIntent);
        return builder.build();
    }

    private static void cancelNotifications()
    {
        // Runs over 1..NUMBER_OF_LAWS to match the request codes set in scheduleNotification.
        // PendingIntent matching ignores extras, so a bare intent to the same receiver is enough
        // to cancel each alarm.
        for(int i=1; i<=LawsManager.NUMBER_OF_LAWS; i++)
        {
            Intent notificationIntent = new Intent(activity, NotificationPublisher.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, i, notificationIntent, 0);
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void cancelNotificationForLawNumber(int lawNumber)
    {
        Intent notificationIntent = new Intent(activity, NotificationPublisher.class);
        // lawNumber is the one-based number used as the request code when the alarm was scheduled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, lawNumber, notificationIntent, 0);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

}
