/*
 * Checks the notifications tab. Ticking the checkbox schedules one alarm per day, unticking asks
 * for confirmation, and a picked hour reschedules the alarms and is kept. Firing an alarm posts
 * the law's notification, and an hour already past starts tomorrow while a later one starts today.
 * Alarms are read back from the shadow alarm manager, and dialogs are answered by clicking their
 * buttons.
 */
package com.zaldelio.extractsgeneral;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaldelio.extractsgeneral.activities.LawActivity;
import com.zaldelio.extractsgeneral.activities.MainActivity;
import com.zaldelio.extractsgeneral.fragments.NotificationsFragment;
import com.zaldelio.extractsgeneral.managers.LawNotificationManager;
import com.zaldelio.extractsgeneral.managers.LawsManager;
import com.zaldelio.extractsgeneral.model.Law;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private MainActivity activity;
    private CheckBox allowCheckBox;
    private TextView hourTextView;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        allowCheckBox = (CheckBox) activity.findViewById(R.id.allow_notifications_check_box);
        hourTextView = (TextView) activity.findViewById(R.id.hour_text_view);
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Clicks the chosen button on the newest alert dialog, then idles the main looper so the
     * click's follow-up work runs before the test checks anything.
     */
    private void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    /** The first alarm's day, 0 for today and 1 for tomorrow, and its time as HH:mm. */
    private String firstAlarm() {
        // Every schedule is expected to hold 48 alarms, so a test must clear old alarms before
        // scheduling again.
        assertEquals(48, alarms.getScheduledAlarms().size());
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(alarms.peekNextScheduledAlarm().getTriggerAtMs());
        // Only the day of the year is compared: the same day gives 0 and any other day gives 1,
        // which also works across a new year.
        int days = first.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR) ? 0 : 1;
        return days + String.format(" %02d:%02d", first.get(Calendar.HOUR_OF_DAY), first.get(Calendar.MINUTE));
    }

    @Test
    public void tickingSchedulesADailyLawAtTheShownHour() {
        allowCheckBox.performClick();
        Calendar now = Calendar.getInstance();
        // The default hour is 12:00. At exactly 12:00 the first alarm is still today, and from
        // 12:01 on it starts tomorrow.
        boolean past = now.get(Calendar.HOUR_OF_DAY) > 12 || now.get(Calendar.HOUR_OF_DAY) == 12 && now.get(Calendar.MINUTE) > 0;
        assertEquals((past ? 1 : 0) + " 12:00", firstAlarm());
        long firstTime = alarms.peekNextScheduledAlarm().getTriggerAtMs();
        long lastTime = firstTime;
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            lastTime = Math.max(lastTime, alarm.getTriggerAtMs());
        }
        // 48 daily alarms span 47 days, 47 × 86,400,000 = 4,060,800,000 ms; rounding the day count
        // absorbs a one-hour daylight-saving shift.
        assertEquals(47, Math.round((lastTime - firstTime) / 86400000.0));
        assertTrue(LawNotificationManager.notificationsAreAllowed(activity));
        assertEquals(View.VISIBLE, hourTextView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.select_hour_button).getVisibility());
    }

    @Test
    public void untickingAsksAndOnlyYesCancels() {
        // The first click ticks the box and the second asks to untick it; answering no must leave
        // it ticked with all alarms kept.
        allowCheckBox.performClick();
        allowCheckBox.performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(allowCheckBox.isChecked());
        assertEquals(48, alarms.getScheduledAlarms().size());

        allowCheckBox.performClick();
        assertEquals(activity.getString(R.string.are_you_sure), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Answering yes unticks the box, cancels every alarm, stores notifications as not allowed
        // and hides the hour.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(allowCheckBox.isChecked());
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertFalse(LawNotificationManager.notificationsAreAllowed(activity));
        assertEquals(View.INVISIBLE, hourTextView.getVisibility());
    }

    @Test
    public void pickedHourReschedulesAndIsKept() {
        allowCheckBox.performClick();
        activity.findViewById(R.id.select_hour_button).performClick();
        // A confirmation dialog comes before the picker, and answering yes opens the fragment
        // tagged "timePicker".
        answer(DialogInterface.BUTTON_POSITIVE);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("timePicker");
        TimePickerDialog dialog = (TimePickerDialog) picker.getDialog();
        dialog.updateTime(9, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals("09:05", hourTextView.getText().toString());
        assertTrue(firstAlarm().endsWith(" 09:05"));
        // A newly built activity still shows 09:05, so the picked hour is stored beyond a single
        // activity instance.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("09:05", ((TextView) restarted.findViewById(R.id.hour_text_view)).getText().toString());
    }

    @Test
    public void alarmPostsTheLawAndItsNotificationOpensIt() {
        allowCheckBox.performClick();
        Law law = LawsManager.getSharedInstance().getLaws().get(0);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Idling lets the fired broadcast reach the receiver that posts the notification.
        shadowOf(activity.getMainLooper()).idle();

        List<Notification> posted = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(law.getTitle(), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(law.getDescription(), notification.extras.getString(Notification.EXTRA_TEXT));

        // Selecting law 21 first proves that the opened screen shows law 1 from the notification's
        // intent, not the currently selected law.
        LawsManager.setLawSelected(LawsManager.getSharedInstance().getLaws().get(20));
        LawActivity lawActivity = Robolectric.buildActivity(LawActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        assertEquals("LAW 1", ((TextView) lawActivity.findViewById(R.id.detail_law_number_text_view)).getText().toString());
        assertEquals(law.getTitle().toUpperCase(), ((TextView) lawActivity.findViewById(R.id.detail_law_title_text_view)).getText().toString());
        assertEquals(law.getDescription(), ((TextView) lawActivity.findViewById(R.id.law_description_text_view)).getText().toString());
    }

    @Test
    public void pastHourStartsTomorrowAndLaterHourToday() {
        Calendar now = Calendar.getInstance();
        int minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Midnight is already past at any minute after 00:00, so only a run at exactly 00:00
        // expects the first alarm today.
        LawNotificationManager.createNotifications("00:00");
        assertEquals((minuteOfDay > 0 ? 1 : 0) + " 00:00", firstAlarm());
        // Clears the 48 alarms so the next schedule can be counted on its own.
        LawNotificationManager.deleteNotifications(activity);
        LawNotificationManager.createNotifications("23:59");
        // 23:59 is taken to be later than now, so its first alarm is expected today.
        assertEquals("0 23:59", firstAlarm());
    }

    @Test
    public void pickedTimeIsShownWithTwoDigits() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NotificationsFragment) {
                ((NotificationsFragment) fragment).timePickerFragmentDidSelectTime(14, 30);
            }
        }
        // The test calls the picker callback directly, so only the formatting is checked: hour 14
        // and minute 30 become "14:30".
        assertEquals("14:30", hourTextView.getText().toString());
    }
}
