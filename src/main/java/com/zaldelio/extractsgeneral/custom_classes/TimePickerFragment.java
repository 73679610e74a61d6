/*
 * Shows a time picker set to the current hour and minute, in 24-hour or 12-hour form as the device
 * is set, and passes the confirmed hour and minute to the listener set beforehand.
 */
package com.zaldelio.extractsgeneral.custom_classes;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Dialog to pick the hour of the notifications. It opens on the current time.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    private TimePickerFragmentListener listener;

    public void setTimePickerFragmentListener(TimePickerFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        return new TimePickerDialog(getActivity(), this, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The listener must be set before the user confirms, otherwise this call throws; the hour
        // arrives in 0 to 23 form.
        listener.timePickerFragmentDidSelectTime(hourOfDay, minute);
    }
}
