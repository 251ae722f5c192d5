/* Stand-in for the AdMob SDK (ad service): initialization and the rewarded video instance. Not the real SDK. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
        Log.i("Stand-in", "AdMob: initialized " + applicationId);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new object each call; the real method returns one shared instance.
        return new RewardedVideoAd();
    }
}
