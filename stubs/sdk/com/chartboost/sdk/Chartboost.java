/* Stand-in for the Chartboost SDK (ad service): caching a rewarded video at a location answers
   the delegate later on the main thread (a rewarded video fails with NO_AD_FOUND when a test sets noVideo);
   showing one displays it and, as a viewer would, completes and closes it, after which it is no longer cached.
   It has no interstitials. Start, logging level, age gate and the lifecycle hand-ons are only logged (back press:
   not handled). Not the real SDK. */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

	/** Test switch: rewarded video requests answer didFailToLoadRewardedVideo (NO_AD_FOUND). */
	public static boolean noVideo;

	/**
	 * Every completed video here reports a reward of 1, whereas the real SDK reports the reward
	 * amount configured for the app.
	 */
	private static final int REWARD = 1;
	private static ChartboostDelegate delegate;
	private static final Set<String> cachedVideos = new HashSet<>();

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.i("Stand-in", "Chartboost: started " + appId);
	}

	public static void setLoggingLevel(CBLogging.Level level) {
		Log.i("Stand-in", "Chartboost: logging level " + level);
	}

	public static void setDelegate(ChartboostDelegate d) {
		delegate = d;
	}

	public static void didPassAgeGate(boolean passed) {
		Log.i("Stand-in", "Chartboost: age gate " + (passed ? "passed" : "not passed"));
	}

	public static void cacheRewardedVideo(final String location) {
		Log.i("Stand-in", "Chartboost: rewarded video requested " + location);
		post(new Runnable() {
			public void run() {
				if (noVideo) {
					delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
				} else {
					cachedVideos.add(location);
					delegate.didCacheRewardedVideo(location);
				}
			}
		});
	}

	public static boolean hasRewardedVideo(String location) {
		return cachedVideos.contains(location);
	}

	public static void showRewardedVideo(final String location) {
		if (!cachedVideos.remove(location)) {
			Log.i("Stand-in", "Chartboost: no rewarded video to show " + location);
			return;
		}
		Log.i("Stand-in", "Chartboost: rewarded video shown " + location);
		post(new Runnable() {
			public void run() {
				delegate.didDisplayRewardedVideo(location);
				post(new Runnable() {
					public void run() {
						Log.i("Stand-in", "Chartboost: rewarded video completed and closed " + location);
						delegate.didCompleteRewardedVideo(location, REWARD);
						delegate.didCloseRewardedVideo(location);
					}
				});
			}
		});
	}

	// Interstitials: ChartBoostHelper only asks for them when adType is not "rewardedVideo", which no job sets.
	public static void cacheInterstitial(String location) {
		Log.i("Stand-in", "Chartboost: no interstitials here " + location);
	}

	/**
	 * Always false here, unlike the real hasInterstitial, which tells whether an interstitial is
	 * cached for the location.
	 */
	public static boolean hasInterstitial(String location) {
		return false;
	}

	public static void showInterstitial(String location) {
		Log.i("Stand-in", "Chartboost: no interstitials here " + location);
	}

	/**
	 * Always false here; the real onBackPressed returns true when it closed an ad that was
	 * showing.
	 */
	public static boolean onBackPressed() {
		Log.i("Stand-in", "Chartboost: back pressed, not handled");
		return false;
	}

	public static void onCreate(Activity activity) {
		Log.i("Stand-in", "Chartboost: onCreate");
	}

	public static void onStart(Activity activity) {
		Log.i("Stand-in", "Chartboost: onStart");
	}

	public static void onStop(Activity activity) {
		Log.i("Stand-in", "Chartboost: onStop");
	}

	public static void onPause(Activity activity) {
		Log.i("Stand-in", "Chartboost: onPause");
	}

	public static void onResume(Activity activity) {
		Log.i("Stand-in", "Chartboost: onResume");
	}

	public static void onDestroy(Activity activity) {
		Log.i("Stand-in", "Chartboost: onDestroy");
	}
}
