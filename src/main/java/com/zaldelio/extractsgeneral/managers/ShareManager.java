/*
 * Opens the system share chooser with the app name as subject and, as text, the law's title
 * followed by this app's store link.
 */
package com.zaldelio.extractsgeneral.managers;

import android.app.Activity;
import android.content.Intent;

import com.zaldelio.extractsgeneral.R;
import com.zaldelio.extractsgeneral.model.Law;

public class ShareManager
{

    public static void shareLaw(Activity activity, Law lawToShare)
    {
        // Get law title as shareBody text
        String shareBody = lawToShare.getTitle();

        // Setup share intent
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        // Put subject and text into share intent
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));

        // The link is RateManager.STORE_PAGE_URL with this app's package name appended, so it
        // always points to the sharing app.
        String myUrl = RateManager.STORE_PAGE_URL+activity.getPackageName();
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + " " + myUrl);

        activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.share_law)));
    }

}
