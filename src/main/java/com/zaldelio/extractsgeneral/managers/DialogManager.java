/*
 * Shows a modal yes/no alert over an activity and reports the chosen answer to a DialogListener.
 */
package com.zaldelio.extractsgeneral.managers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zaldelio.extractsgeneral.R;

public class DialogManager
{
    /**
     * Shows a yes/no question. It can only be closed with one of the two answers.
     */
    public static void displayDialog(String message, Activity activity, final DialogListener listener)
    {
        // The buttons use the app's yes and no strings. show() returns at once, so the answer
        // arrives later through the listener, not as a return value.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        listener.didSelectYes();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        listener.didSelectNo();
                    }
                })
                .show();
    }
}
