/*
 * Sends app analytics events to Firebase Analytics through static methods, each building an event
 * name from TrackingEvent constants and, for some, a Bundle keyed by TrackingParam names.
 * initWithContext must run first: it stores the context, obtains the shared FirebaseAnalytics
 * instance and sets a user id read from or written to SharedPreferences. Every logging method uses
 * that static instance. Law selection and sharing each log two events, one with the law number as
 * a parameter and one with the number in the event name itself.
 */
package com.zaldelio.extractsgeneral.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zaldelio.extractsgeneral.helpers.RandomHelper;

public class TrackingHelper {

    private static final String TAG = "TrackingHelper";

    /**
     * Null until initWithContext runs, so any logging call made before that throws a
     * NullPointerException.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static Context context;

    // user id
    private static final String PREFERENCES_IDENTIFIER = "RANDOM_CHOICE_PREFERENCES";
    private static final String USER_ID_KEY = "USER_ID_KEY";
    private static final int USER_ID_LENGTH = 16;

    public static void initWithContext(Context contextResource) {
        context = contextResource;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        String userId = userIdSaved();
        mFirebaseAnalytics.setUserId(userId);

    }

    /**
     * Returns the persisted id, creating it on first use: a fresh 16-character random string is
     * passed as the getString default, so it is kept only when no id is stored yet. Writing the
     * value back keeps it for later launches, and commit writes synchronously.
     */
    private static String userIdSaved() {
        SharedPreferences mPreferences = context.getSharedPreferences(PREFERENCES_IDENTIFIER, Context.MODE_PRIVATE);
        String randomString = RandomHelper.randomString(USER_ID_LENGTH);
        String userId = mPreferences.getString(USER_ID_KEY, randomString);

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(USER_ID_KEY, userId);
        editor.commit();

        return userId;
    }

    public static void rate() {
        mFirebaseAnalytics.logEvent(TrackingEvent.RATE, null);
    }

    public static void selectedLaw(int lawNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt(TrackingParam.LAW_NUMBER, lawNumber);
        mFirebaseAnalytics.logEvent(TrackingEvent.SELECTED_LAW, bundle);

        // For law 12 this logs "selected_law_12", a separate event per law besides the
        // parameterised one above.
        String eventName = TrackingEvent.SELECTED_LAW_ + lawNumber;
        mFirebaseAnalytics.logEvent(eventName, null);
    }

    public static void shareLaw(int lawNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt(TrackingParam.LAW_NUMBER, lawNumber);
        mFirebaseAnalytics.logEvent(TrackingEvent.SHARE_LAW, bundle);

        String eventName = TrackingEvent.SHARE_LAW_ + lawNumber;
        mFirebaseAnalytics.logEvent(eventName, null);
    }

    public static void search(String searchTerm) {
        Bundle bundle = new Bundle();
        bundle.putString(TrackingParam.SEARCH_TERM, searchTerm);
        mFirebaseAnalytics.logEvent(TrackingEvent.SEARCH, bundle);
    }

    public static void tapRight(int lawNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt(TrackingParam.LAW_NUMBER, lawNumber);
        mFirebaseAnalytics.logEvent(TrackingEvent.TAP_RIGHT, bundle);
    }

    public static void tapLeft(int lawNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt(TrackingParam.LAW_NUMBER, lawNumber);
        mFirebaseAnalytics.logEvent(TrackingEvent.TAP_LEFT, bundle);
    }

    public static void tapEnableNotifications() {
        mFirebaseAnalytics.logEvent(TrackingEvent.TAP_ENABLE_NOTIFICATIONS, null);
    }

    public static void tapDisableNotifications() {
        mFirebaseAnalytics.logEvent(TrackingEvent.TAP_DISABLE_NOTIFICATIONS, null);
    }

    public static void selectedNotificationsHour(String notificationsHour) {
        Bundle bundle = new Bundle();
        bundle.putString(TrackingParam.NOTIFICATIONS_HOUR, notificationsHour);
        mFirebaseAnalytics.logEvent(TrackingEvent.SELECTED_NOTIFICATIONS_HOUR, bundle);
    }

    public static void selectedPage(int position) {
        // Position 3 becomes "selected_page_3"; the page is carried only in the name, with no
        // parameter.
        String eventName = TrackingEvent.SELECTED_PAGE_ + position;
        mFirebaseAnalytics.logEvent(eventName, null);
    }

    public static void tapClearSearch() {
        mFirebaseAnalytics.logEvent(TrackingEvent.TAP_CLEAR_SEARCH, null);
    }

    public static void tapOtherApp(String appName) {
        // replace removes every occurrence, so "com.zaldelio.foo" gives the event
        // "tap_other_app_foo".
        appName = appName.replace("com.zaldelio.", "");
        String eventName = TrackingEvent.TAP_OTHER_APP_ + appName;
        mFirebaseAnalytics.logEvent(eventName, null);
    }
}
