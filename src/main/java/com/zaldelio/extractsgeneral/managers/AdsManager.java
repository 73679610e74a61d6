package com.zaldelio.extractsgeneral.managers;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zaldelio.extractsgeneral.helpers.PreferencesHelper;

/**
 * Holds one interstitial and decides, from a persisted counter, when to show it. init must run
 * first, or showInterstitial has no ad object to use.
 */
public class AdsManager
{

    public static AdsManager sharedInstance = new AdsManager();
    private InterstitialAd mInterstitialAd;
    private static final boolean ALLOW_INTERSTITIALS = true;
    private static int NUMBER_OF_SEEN_LAWS_FOR_INTERSTITIAL = 4;

    private Context context;
    private AdsManagerListener listener;

    public void init(Context context)
    {
        this.context = context;

        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                // The next interstitial is requested as soon as one closes, so a later show can
                // find it already loaded.
                AdsManager.this.requestNewInterstitial();
                if(AdsManager.this.listener != null)
                    AdsManager.this.listener.didCloseAd();
            }
        });

        requestNewInterstitial();
    }

    private void requestNewInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    public static void initAdsOnResource(View res)
    {
        AdView mAdView = (AdView) res;
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Each call changes the stored counter, so call it once per law view. With the limit 4, calls
     * that see 0, 1, 2 and 3 return false. The fifth call sees 4, returns true and resets the
     * counter to 0. That gives one ad per five calls.
     */
    public boolean haveToShowInterstitial()
    {
        boolean showInterstitial = false;
        // This method will check if the amount of seen laws is equal to the NUMBER_OF_SEEN_LAWS_FOR_INTERSTITIAL variable.
        // Otherwise the counter stored in shared preferences is incremented.
        int numberOfSeenLaws = PreferencesHelper.numberOfLawsSeen();
        if(numberOfSeenLaws == NUMBER_OF_SEEN_LAWS_FOR_INTERSTITIAL)
        {
            // In that case we will show interstitial and reset the counter to 0
            PreferencesHelper.setNumberOfLawsSeen(0);
            showInterstitial = true;
        }
        else
        {
            PreferencesHelper.setNumberOfLawsSeen(numberOfSeenLaws+1);
        }

        return showInterstitial;
    }

    public void showInterstitial(AdsManagerListener listener)
    {
        this.listener = listener;
        // If the ad has not loaded yet, nothing is shown and didCloseAd is never called. Callers
        // must not wait on the listener.
        if (mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
    }
}
