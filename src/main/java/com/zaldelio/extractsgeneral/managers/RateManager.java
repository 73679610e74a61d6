package com.zaldelio.extractsgeneral.managers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RateManager
{
    /**
     * This address followed by a package name is that app's store page.
     */
    public static final String STORE_PAGE_URL = "https://play.google.com/store/apps/details?id=";

    public static void goToRatePage(Context context)
    {
        goToRatePage(context, context.getPackageName());
    }

    /**
     * Opens the store page of the given package.
     */
    public static void goToRatePage(Context context, String packageName)
    {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE_URL+packageName));
        context.startActivity(rateIntent);
    }
}
