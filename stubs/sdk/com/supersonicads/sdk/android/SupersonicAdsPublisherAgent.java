/* Stand-in for the Supersonic Ads SDK (ad service): init answers later on the main thread with the stand-in's
   campaign (2 ads of 50 credits; no ads when a test sets noAds, onInitFail when it sets initFails); brand connect
   shows an ad and, as a viewer would, finishes it; the offerwall and release are only logged. Not the real SDK. */
package com.supersonicads.sdk.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.supersonicads.sdk.android.listeners.OnBrandConnectStateChangedListener;

public class SupersonicAdsPublisherAgent {

	/** Test switch: init succeeds with a campaign of no ads. */
	public static boolean noAds;
	/** Test switch: init answers onInitFail. */
	public static boolean initFails;

	private static final String CAMPAIGN = "Stand-in campaign";
	private static final int CAMPAIGN_ADS = 2;
	private static final int CREDITS_PER_AD = 50;

	private static SupersonicAdsPublisherAgent instance;
	private OnBrandConnectStateChangedListener listener;

	public static SupersonicAdsPublisherAgent getInstance(Activity activity) {
		if (instance == null)
			instance = new SupersonicAdsPublisherAgent();
		return instance;
	}

	public void init(Activity activity, String appKey, String userId, final OnBrandConnectStateChangedListener listener) {
		this.listener = listener;
		Log.i("Stand-in", "Supersonic Ads: init " + appKey + " for user " + userId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (initFails) {
					listener.onInitFail(1, "init failed");
				} else {
					int ads = noAds ? 0 : CAMPAIGN_ADS;
					listener.onInitSuccess(new BrandConnectParameters(ads, ads * CREDITS_PER_AD));
				}
			}
		});
	}

	public void showBrandConnect(Activity activity) {
		Log.i("Stand-in", "Supersonic Ads: brand connect shown " + CAMPAIGN);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Log.i("Stand-in", "Supersonic Ads: brand connect finished " + CAMPAIGN);
				listener.onAdFinished(CAMPAIGN, CREDITS_PER_AD);
			}
		});
	}

	public void showOfferWall(Activity activity, String appKey, String userId) {
		Log.i("Stand-in", "Supersonic Ads: offerwall shown " + appKey + " for user " + userId);
	}

	public void release(Activity activity) {
		Log.i("Stand-in", "Supersonic Ads: released");
	}
}
