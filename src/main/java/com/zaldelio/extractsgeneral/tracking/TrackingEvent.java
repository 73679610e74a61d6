package com.zaldelio.extractsgeneral.tracking;

/**
 * Event names passed to FirebaseAnalytics.logEvent by TrackingHelper. Constants ending in an
 * underscore are prefixes that get a number or name appended before logging.
 */
public class TrackingEvent {
    /*
    constants
     */
    public static final String RATE = "rate";

    // with law number
    public static final String SELECTED_LAW = "selected_law"; // see TrackingParam for law number
    public static final String SHARE_LAW = "share_law"; // see TrackingParam for law number

    public static final String SEARCH = "search";

    public static final String TAP_RIGHT = "tap_right";
    public static final String TAP_LEFT = "tap_left";

    // Notifications
    public static final String TAP_ENABLE_NOTIFICATIONS = "tap_enable_notifications";
    public static final String TAP_DISABLE_NOTIFICATIONS = "tap_disable_notifications";
    public static final String SELECTED_NOTIFICATIONS_HOUR = "selected_notifications_hour"; // see TrackingParam for notifications hour

    /*
    prefixes, completed with a suffix when logged
     */
    public static final String SELECTED_LAW_ = "selected_law_"; // followed by the law number
    public static final String SHARE_LAW_ = "share_law_"; // followed by the law number
    public static final String SELECTED_PAGE_ = "selected_page_"; // followed by the page position
    /**
     * Logged as it is, with no suffix, though it sits among the prefixes.
     */
    public static final String TAP_CLEAR_SEARCH = "tap_clear_search";
    public static final String TAP_OTHER_APP_ = "tap_other_app_"; // followed by the other app's package name

}
