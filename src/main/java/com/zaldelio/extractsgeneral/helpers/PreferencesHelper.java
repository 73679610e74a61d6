/*
 * Keeps reading progress in the private preferences of the activity returned by
 * MainActivity.getMainActivity(): a seen flag per law, the number of the law last marked seen, and
 * a seen-laws counter. Every method looks that activity up on each call, so it must be live before
 * any of them runs. setLawAsSeen writes its flag and the last-seen number in one commit. The
 * counter is read and written by AdsManager, which resets it to 0 at its threshold and otherwise
 * adds 1.
 */
package com.zaldelio.extractsgeneral.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldelio.extractsgeneral.activities.MainActivity;

public class PreferencesHelper
{

    private static final String LAW_SEEN_KEY = "LAW_SEEN_";
    private static final String LAST_LAW_SEEN_NUMBER_KEY = "LAST_LAW_SEEN_NUMBER";
    private static final String NUMBER_OF_SEEN_LAWS_KEY = "NUMBER_OF_SEEN_LAWS";

    private static String getLawSeenKey(int lawNumber)
    {
        // Law 7 gives the key "LAW_SEEN_7", so each law number has its own flag.
        return LAW_SEEN_KEY+lawNumber;
    }

    public static boolean lawNumberWasSeen(int lawNumber)
    {
        // First get data from Shared preferences
        MainActivity activity = MainActivity.getMainActivity();
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        boolean defaultValue = false;
        // A law with no stored flag counts as unseen.
        boolean value = sharedPref.getBoolean(getLawSeenKey(lawNumber), defaultValue);
        return value;
    }

    public static void setLawAsSeen(int lawNumber)
    {
        SharedPreferences sharedPref = MainActivity.getMainActivity().getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(getLawSeenKey(lawNumber), true);
        // Overwritten on every call, so only the most recent law is remembered.
        editor.putInt(LAST_LAW_SEEN_NUMBER_KEY, lawNumber);
        // commit writes synchronously and returns a success flag, which is ignored here.
        editor.commit();
    }

    public static boolean lawNumberWasLastSeen(int lawNumber)
    {
        // First get data from Shared preferences
        boolean wasLastSeen = false;
        MainActivity activity = MainActivity.getMainActivity();
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        // Laws are numbered from 1, so the default of -1 matches no law before any law has been
        // marked seen.
        int defaultValue = -1;
        int value = sharedPref.getInt(LAST_LAW_SEEN_NUMBER_KEY, defaultValue);
        if(lawNumber == value)
        {
            wasLastSeen = true;
        }
        return wasLastSeen;
    }

    public static int numberOfLawsSeen()
    {
        // First get data from Shared preferences
        MainActivity activity = MainActivity.getMainActivity();
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        int defaultValue = 0;
        int value = sharedPref.getInt(NUMBER_OF_SEEN_LAWS_KEY, defaultValue);
        return value;
    }

    public static void setNumberOfLawsSeen(int value)
    {
        SharedPreferences sharedPref = MainActivity.getMainActivity().getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(NUMBER_OF_SEEN_LAWS_KEY, value);
        editor.commit();
    }

}
