/*
 * Holds the parameter keys that TrackingHelper puts into the Bundle of logged events, such as the
 * law number.
 */
package com.zaldelio.extractsgeneral.tracking;

public class TrackingParam {

    /*
    constants
     */
    public static String PAGE_SELECTED = "page_selected";

    public static final String LAW_NUMBER = "law_number";
    public static final String SEARCH_TERM = "search_term";


    // Notification hour
    public static final String NOTIFICATIONS_HOUR = "notifications_hour";

}
