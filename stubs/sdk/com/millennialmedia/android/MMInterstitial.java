/* Stand-in for the Millennial Media SDK (ad service): an interstitial whose fetch answers later on the main
   thread (the listener may be set after fetch) with a fill, or requestFailed(errorCode) when a test sets noFill;
   display logs it and launches and closes the overlay. Not the real SDK. */
package com.millennialmedia.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MMInterstitial implements MMAd {
    /** Test switch: fetches answer requestFailed with errorCode instead of requestCompleted. */
    public static boolean noFill;
    /** The code of a failed fetch: 17 (no fill) unless a test sets another, e.g. 13. */
    public static int errorCode = 17;

    private RequestListener listener;
    private String apid;
    private boolean available;

    public MMInterstitial(Context context) {}

    /**
     * The request is ignored, so any targeting set on it changes nothing here.
     */
    public void setMMRequest(MMRequest request) {}

    public void setApid(String apid) {
        this.apid = apid;
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    public void fetch() {
        available = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                Log.i("Stand-in", "MMedia: no fill " + apid + " (code " + errorCode + ")");
                if (listener != null) listener.requestFailed(this, new MMException(errorCode));
            } else {
                available = true;
                if (listener != null) listener.requestCompleted(this);
            }
        });
    }

    public boolean isAdAvailable() {
        return available;
    }

    public void display() {
        if (!available) return;
        available = false;
        Log.i("Stand-in", "MMedia: interstitial shown " + apid);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.MMAdOverlayLaunched(this);
            listener.MMAdOverlayClosed(this);
        });
    }
}
