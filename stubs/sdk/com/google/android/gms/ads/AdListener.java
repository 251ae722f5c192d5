/* Stand-in for the AdMob SDK (ad service): the interstitial's listener, with no-op callbacks. Not the real SDK. */
package com.google.android.gms.ads;

/**
 * Lacks onAdClicked and onAdImpression, which the real AdListener has.
 */
public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdLeftApplication() {}
    public void onAdOpened() {}
    public void onAdLoaded() {}
}
