package com.zaldelio.extractsgeneral.managers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RateManager
{
    public static void goToRatePage(Context context)
    {
        goToRatePage(context, context.getPackageName());
    }

    /**
     * Opens the store page of the given package.
     */
    public static void goToRatePage(Context context, String packageName)
    {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+packageName));
        context.startActivity(rateIntent);
    }
}
