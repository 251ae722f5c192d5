/* Stand-in for the MobFox SDK (ad service): requests fill later on the main thread (or answer noAdFound when
   a test sets noFill); showAd logs it and shows and closes the ad. Not the real SDK. */
package com.adsdk.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdManager {
    /** Test switch: requests answer noAdFound instead of adLoadSucceeded. */
    public static boolean noFill;

    private final String publisherId;
    private AdListener listener;
    private Ad ad;

    public AdManager(Context context, String requestUrl, String publisherId, boolean includeLocation) {
        this.publisherId = publisherId;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void requestAd() {
        ad = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                Log.i("Stand-in", "MobFox: no ad found " + publisherId);
                if (listener != null) listener.noAdFound();
            } else {
                ad = new Ad();
                if (listener != null) listener.adLoadSucceeded(ad);
            }
        });
    }

    public void showAd() {
        if (ad == null) return;
        final Ad shown = ad;
        ad = null;
        Log.i("Stand-in", "MobFox: interstitial shown " + publisherId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            // adShown and adClosed fire together in one posted task, with no ad on screen; the
            // real SDK closes an ad only when the user dismisses it.
            listener.adShown(shown, true);
            listener.adClosed(shown, true);
        });
    }
}
