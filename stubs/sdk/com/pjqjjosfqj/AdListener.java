/* Stand-in for the Leadbolt SDK (ad service): the ad controller's listener. Not the real SDK. */
package com.pjqjjosfqj;

public interface AdListener {
    void onAdAlreadyCompleted();
    void onAdClosed();
    void onAdCompleted();
    void onAdCached();
    void onAdClicked();
    void onAdFailed();
    void onAdLoaded();
    void onAdPaused();
    void onAdProgress();
    void onAdResumed();
}
