// Stand-in for Google Mobile Ads, which the registries here do not serve.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
