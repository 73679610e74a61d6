/*
 * The notifications tab: a checkbox turns law notifications on or off and, when on, shows the
 * chosen hour and a button to change it. The stored state lives in LawNotificationManager, and
 * setupNotificationsSettings reads it back to set the checkbox and the visibility of the hour
 * controls. Changing the hour asks for confirmation, then opens a TimePickerFragment whose
 * callback formats the time, refreshes the notifications and stores the hour. Disabling also asks
 * for confirmation and re-checks the box if the user declines.
 */
package com.zaldelio.extractsgeneral.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaldelio.extractsgeneral.R;
import com.zaldelio.extractsgeneral.custom_classes.TimePickerFragment;
import com.zaldelio.extractsgeneral.custom_classes.TimePickerFragmentListener;
import com.zaldelio.extractsgeneral.managers.DialogListener;
import com.zaldelio.extractsgeneral.managers.DialogManager;
import com.zaldelio.extractsgeneral.managers.LawNotificationManager;
import com.zaldelio.extractsgeneral.tracking.TrackingHelper;

public class NotificationsFragment extends Fragment implements View.OnClickListener, TimePickerFragmentListener {
    private CheckBox allowNotificationsCheckBox;
    private TextView hourTextView;
    private TextView lawHourTextView;
    private Button selectHourButton;

    public NotificationsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        setupInterface(view);
        return view;
    }

    private void setupInterface(View view) {
        // Select hour button
        selectHourButton = (Button) view.findViewById(R.id.select_hour_button);
        selectHourButton.setOnClickListener(this);
        hourTextView = (TextView) view.findViewById(R.id.hour_text_view);
        // Allow notifications checkbox
        allowNotificationsCheckBox = (CheckBox) view.findViewById(R.id.allow_notifications_check_box);
        // A click listener rather than a checked-change listener, so setChecked calls in
        // setupNotificationsSettings do not re-enter didClickAllowNotifications.
        allowNotificationsCheckBox.setOnClickListener(this);
        // Other texts
        lawHourTextView = (TextView) view.findViewById(R.id.law_hour_text_view);
        // Set initial notifications state
        setupNotificationsSettings();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == selectHourButton.getId()) {
            // The time picker opens only after the user confirms in this dialog.
            DialogManager.displayDialog(getString(R.string.are_you_sure_reset), getActivity(), new DialogListener() {
                @Override
                public void didSelectYes() {
                    // Show dialog to select time
                    TimePickerFragment newFragment = new TimePickerFragment();
                    newFragment.show(getActivity().getSupportFragmentManager(), "timePicker");
                    // show() commits a fragment transaction, so attaching the listener right after
                    // still happens before the user can pick a time.
                    newFragment.setTimePickerFragmentListener(NotificationsFragment.this);
                }

                @Override
                public void didSelectNo() {
                    // Do nothing
                }
            });
        } else if (v.getId() == allowNotificationsCheckBox.getId()) {
            didClickAllowNotifications();
        }
    }

    /**
     * Method to enable or disable notifications
     */
    private void didClickAllowNotifications() {
        // By the time onClick runs, isChecked already reflects the state the tap produced.
        if (allowNotificationsCheckBox.isChecked()) {
            // On enabling, notifications are created with the hour currently displayed in
            // hourTextView, and the allowed state is stored as true.
            TrackingHelper.tapEnableNotifications();
            // Create notifications
            LawNotificationManager.createNotifications(hourTextView.getText());
            // Track selected notifications time
            TrackingHelper.selectedNotificationsHour(hourTextView.getText().toString());
            // Set notifications state
            LawNotificationManager.setNotificationsAllowed(getActivity(), allowNotificationsCheckBox.isChecked());
            // Re-reading stored state shows the hour controls and reloads the hour text from
            // storage.
            setupNotificationsSettings();
        } else {
            // Delete notifications
            DialogManager.displayDialog(getString(R.string.are_you_sure), getActivity(), new DialogListener() {
                @Override
                public void didSelectYes() {
                    // The box is still unchecked here, so the call below stores notifications as
                    // not allowed.
                    TrackingHelper.tapDisableNotifications();
                    // Delete notifications
                    LawNotificationManager.deleteNotifications(getActivity());
                    // Set notifications state
                    LawNotificationManager.setNotificationsAllowed(getActivity(), allowNotificationsCheckBox.isChecked());
                    // Hides the hour controls now that the stored state is disabled.
                    setupNotificationsSettings();
                }

                @Override
                public void didSelectNo() {
                    // Nothing was deleted or stored before confirmation, so re-checking the box
                    // alone restores the previous state.
                    allowNotificationsCheckBox.setChecked(true);
                }
            });

        }
    }

    /**
     * Setups the notifications settings
     */
    private void setupNotificationsSettings () {
        // The checkbox always takes its state from storage, so the UI matches what was saved after
        // any change.
        allowNotificationsCheckBox.setChecked(LawNotificationManager.notificationsAreAllowed(getActivity()));
        if (allowNotificationsCheckBox.isChecked()) {
            lawHourTextView.setVisibility(View.VISIBLE);
            hourTextView.setVisibility(View.VISIBLE);
            selectHourButton.setVisibility(View.VISIBLE);
            // The hour text is reloaded only when notifications are on; when off, the old text
            // stays but is hidden.
            hourTextView.setText(LawNotificationManager.notificationsHour(getActivity()));
        } else {
            // INVISIBLE keeps the controls' space, so the layout does not shift when toggling.
            lawHourTextView.setVisibility(View.INVISIBLE);
            hourTextView.setVisibility(View.INVISIBLE);
            selectHourButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Formats the time as HH:MM with zero padding, so hour 7 and minute 5 give "07:05" and hour
     * 14, minute 30 give "14:30". The same displayed text is then used for tracking, rescheduling
     * and storage.
     */
    @Override
    public void timePickerFragmentDidSelectTime(int hour, int minute) {
        // Set the selected hour
        hourTextView.setText(new StringBuilder()
                .append(hour<10?"0"+hour:hour).append(":")
                .append(minute<10? "0"+minute: minute).toString());
        // Track selected notifications time
        TrackingHelper.selectedNotificationsHour(hourTextView.getText().toString());
        // Refresh notifications to be shown at the selected time
        LawNotificationManager.refreshNotifications(getActivity(), hourTextView.getText());
        // Store selected hour on preferences as string
        LawNotificationManager.setNotificationsHour(getActivity(), hourTextView.getText().toString());
    }
}
