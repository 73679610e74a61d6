/*
 * Shows one law's number, title and scrollable description, and lets the user share it or step to
 * the previous or next law. The law shown is normally the selection held in LawsManager. When the
 * launching intent carries a notification with a nonzero law number, that notification's law
 * becomes the selection first. Each time a law is shown, setupInterfaceWithLaw marks it as seen
 * and rebinds the views. onClick then moves the selection through LawsManager and redraws.
 */
package com.zaldelio.extractsgeneral.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaldelio.extractsgeneral.R;
import com.zaldelio.extractsgeneral.helpers.PreferencesHelper;
import com.zaldelio.extractsgeneral.managers.AdsManager;
import com.zaldelio.extractsgeneral.managers.LawsManager;
import com.zaldelio.extractsgeneral.managers.ShareManager;
import com.zaldelio.extractsgeneral.model.Law;
import com.zaldelio.extractsgeneral.notifications.NotificationPublisher;
import com.zaldelio.extractsgeneral.tracking.TrackingHelper;


public class LawActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView lawNumberTextView;
    private TextView lawTitleTextView;
    private TextView lawDescriptionTextView;

    private Button leftButton;
    private Button rightButton;
    private Button shareButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law);

        // loadLaw must run after setContentView because setupInterfaceWithLaw looks up views in
        // the inflated layout.
        loadLaw();
        AdsManager.initAdsOnResource(findViewById(R.id.adView_law));
    }
    /**
     * Method to load law in case we entered via notification
     */
    private void loadLaw() {
        Bundle bundle = getIntent().getExtras();
        // Any extras trigger the notification check; an intent with no extras, as LawsFragment
        // sends, shows the current selection.
        if (bundle != null) {
            // Check if was opened from notification
            int lawNumber = NotificationPublisher.getNotificationFromIntent(getIntent()).getNumber();
            // A law number of 0 is read as "not from a notification". MainActivity's onCreate also
            // calls LawsManager.init; it is repeated here for this entry path before the selection
            // is replaced.
            if (lawNumber != 0) {
                LawsManager.init(this);
                LawsManager.setLawSelected(NotificationPublisher.notificationLaw);
                setupInterfaceWithLaw(NotificationPublisher.notificationLaw);
            } else {
                 setupInterfaceWithLaw(LawsManager.getLawSelected());
             }
        } else {
            setupInterfaceWithLaw(LawsManager.getLawSelected());
        }
    }

    /**
     * Method to setup interface with passed law
     */
    private void setupInterfaceWithLaw(Law lawSelected) {
        // Set law as seen
        PreferencesHelper.setLawAsSeen(lawSelected.getNumber());

        // Texts
        lawNumberTextView = (TextView) findViewById(R.id.detail_law_number_text_view);
        lawTitleTextView = (TextView) findViewById(R.id.detail_law_title_text_view);
        lawDescriptionTextView = (TextView) findViewById(R.id.law_description_text_view);
        lawNumberTextView.setText(getString(R.string.law_number).toUpperCase() + lawSelected.getNumberString());
        lawTitleTextView.setText(lawSelected.getTitle().toUpperCase());
        lawDescriptionTextView.setText(lawSelected.getDescription());
        // ScrollingMovementMethod lets the TextView scroll its own text. scrollTo(0,0) resets the
        // offset, so a law reached by the arrows starts at the top instead of keeping the previous
        // scroll position.
        lawDescriptionTextView.setMovementMethod(new ScrollingMovementMethod());
        lawDescriptionTextView.scrollTo(0,0);

        // Navigation arrows
        leftButton = (Button) findViewById(R.id.left_arrow_button);
        leftButton.setOnClickListener(this);
        rightButton = (Button) findViewById(R.id.right_arrow_button);
        rightButton.setOnClickListener(this);

        shareButton = (Button) findViewById(R.id.share_button);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The selection is read before it is moved, so tracking records the law the user is
        // leaving.
        Law lawSelected = LawsManager.getLawSelected();
        if (v.getId() == shareButton.getId()) {
            TrackingHelper.shareLaw(lawSelected.getNumber());
            ShareManager.shareLaw(this, lawSelected);
        } else if (v.getId() == leftButton.getId()) {
            Log.w("", "leftButton");
            TrackingHelper.tapLeft(lawSelected.getNumber());
            LawsManager.setPreviousLaw();
            setupInterfaceWithLaw(LawsManager.getLawSelected());
        } else {
            Log.w("", "rightButton");
            TrackingHelper.tapRight(lawSelected.getNumber());
            LawsManager.setNextLaw();
            setupInterfaceWithLaw(LawsManager.getLawSelected());
        }
    }
}
