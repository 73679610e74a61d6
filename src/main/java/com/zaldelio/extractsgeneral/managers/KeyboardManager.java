/*
 * Single shared instance that hides the soft keyboard for the activity last passed to setActivity.
 * setActivity must run first.
 */
package com.zaldelio.extractsgeneral.managers;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

public class KeyboardManager
{
    public static KeyboardManager sharedInstance = new KeyboardManager();
    private Activity activity;

    /**
     * Private, so sharedInstance is the only instance.
     */
    private KeyboardManager()
    {

    }

    /**
     * Method lets me hide the keyboard
     */
    public void hideKeyboard()
    {
        try
        {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus() returns null when no view has focus, which leads to the
            // NullPointerException caught below.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch(NullPointerException e)
        {
            // No activity or no focused view: nothing to hide
        }
    }

    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }
}
