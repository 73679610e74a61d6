/*
 * Callback that AdsManager invokes after a shown interstitial is closed.
 */
package com.zaldelio.extractsgeneral.managers;

public interface AdsManagerListener
{
    void didCloseAd();
}
