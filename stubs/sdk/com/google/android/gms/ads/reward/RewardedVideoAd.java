/* Stand-in for the AdMob SDK (ad service): a rewarded video that loads later on the main thread (or has no
   video when a test sets noVideo) and, when shown, logs it and plays through to the reward and close. Not the real SDK. */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    /** Test switch: loads answer onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL) instead of loaded. */
    public static boolean noVideo;

    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noVideo) {
                Log.i("Stand-in", "AdMob: no rewarded video " + adUnitId);
                if (listener != null) listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            } else {
                loaded = true;
                if (listener != null) listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Opened, started, rewarded and closed all fire back to back with no playback. The real ad can
     * close before onRewarded is sent, when the viewer quits early, and that never happens here.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("Stand-in", "AdMob: rewarded video shown " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewarded(new RewardItem() {});
            listener.onRewardedVideoAdClosed();
        });
    }
}
