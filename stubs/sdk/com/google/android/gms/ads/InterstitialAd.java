/* Stand-in for the AdMob SDK (ad service): an interstitial that fills each load later on the main thread
   (or answers no fill when a test sets noFill) and, when shown, logs it, opens and closes. Not the real SDK. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    /** Test switch: loads answer onAdFailedToLoad(ERROR_CODE_NO_FILL) instead of onAdLoaded. */
    public static boolean noFill;

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads even with no ad unit id set; the real loadAd throws IllegalStateException then.
     */
    public void loadAd(AdRequest request) {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                Log.i("Stand-in", "AdMob: no fill " + adUnitId);
                if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            } else {
                loaded = true;
                if (listener != null) listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("Stand-in", "AdMob: interstitial shown " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
