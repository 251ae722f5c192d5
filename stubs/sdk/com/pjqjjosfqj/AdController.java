/* Stand-in for the Leadbolt SDK (ad service): loadAdToCache answers onAdCached later on the main thread;
   loadAd logs the ad shown and answers onAdLoaded then onAdCompleted; both answer onAdFailed when a test
   sets noFill. Not the real SDK. */
package com.pjqjjosfqj;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdController {
    /** Test switch: loadAd and loadAdToCache answer onAdFailed (nothing shown or cached). */
    public static boolean noFill;

    private final String sectionId;
    private final AdListener listener;

    public AdController(Context context, String sectionId) {
        this(context, sectionId, null);
    }

    public AdController(Context context, String sectionId, AdListener listener) {
        this.sectionId = sectionId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                Log.i("Stand-in", "Leadbolt: no ad " + sectionId);
                if (listener != null) listener.onAdFailed();
                return;
            }
            Log.i("Stand-in", "Leadbolt: ad shown " + sectionId);
            if (listener == null) return;
            listener.onAdLoaded();
            listener.onAdCompleted();
        });
    }

    public void loadAdToCache() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                Log.i("Stand-in", "Leadbolt: no ad to cache " + sectionId);
                if (listener != null) listener.onAdFailed();
            } else if (listener != null) {
                listener.onAdCached();
            }
        });
    }

    public void destroyAd() {
        Log.i("Stand-in", "Leadbolt: ad destroyed " + sectionId);
    }
}
