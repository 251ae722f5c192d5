/*
 * Wraps the AdMob rewarded-video object for one activity. It initializes MobileAds, sends load
 * results to the handler's onAdStatus, and reports a granted reward as "adCompleted" through
 * onAdUIStatus. Closing a video starts the next load, so after the first request a new load
 * follows each viewing without further calls.
 */
package com.jaldatia.slotfever8;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdmobVideoHelper {

	AdmobVideoStatusHandler myHandler;
	private Activity myActivity = null;

	private RewardedVideoAd mRewardedVideoAd;

	private boolean adLoaded_admobVideo = false;

	/**
	 * Holds the parameter passed to the latest showAd call, and it is kept after the video ends.
	 */
	public String myPara = "";

	AdmobVideoHelper(Activity act, AdmobVideoStatusHandler handler, boolean sendFirstRequest) {

		myHandler = handler;
		myActivity = act;

		MobileAds.initialize(myActivity, "ca-app-pub-0000000000000000~0000000000");

		// Obtained from MobileAds; the listener set on it receives every load, close and reward
		// event below.
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(myActivity);
		mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoAdLoaded() {
				adLoaded_admobVideo = true;
				adStatusUpdated(true);
			}

			@Override
			public void onRewardedVideoAdOpened() {
			}

			@Override
			public void onRewardedVideoStarted() {
			}

			@Override
			public void onRewardedVideoAdClosed() {
				// Starts the next load as soon as a video closes, so a following showAd has
				// something to play.
				sendAdRequest();
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
				adLoaded_admobVideo = false;

				adStatusUpdated(false);
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {

			}

			@Override
			public void onRewarded(RewardItem rewardItem) {
				// The reward item's type and amount are not passed on; the handler only gets the
				// string "adCompleted".
				Toast.makeText(myActivity, "Game Room Unlocked", Toast.LENGTH_SHORT).show();
				adUIStatusUpdated("adCompleted");
			}
		});

		if (sendFirstRequest)
			sendAdRequest();
	}

	public void sendAdRequest() {

		adLoaded_admobVideo = false;

		// The ad unit id is read from resources on each request.
		final String id = SlotFever.getResourceString(R.string.id_admob_video);

		Log.i("User Log", "admob Video loadAd");

		AdRequest adRequest = new AdRequest.Builder().build();

		mRewardedVideoAd.loadAd(id, adRequest);
	}

	public boolean isAdReady() {
		// Both the callback flag and the SDK's loaded state must be true.
		return (adLoaded_admobVideo && mRewardedVideoAd.isLoaded());

	}

	public void showAd(String para) {
		// Stored before the loaded check, so it changes even when nothing is shown.
		myPara = para;

		Log.i("User Log", "admob Video showAd");

		if (mRewardedVideoAd.isLoaded()) {
			mRewardedVideoAd.show();
		}
	}

	public void clear() {

	}
	// ************************
	protected void adUIStatusUpdated(String status) {
		if (myHandler != null) {
			myHandler.onAdUIStatus(status);
		}
	}

	protected void adStatusUpdated(boolean status) {
		if (myHandler != null) {
			myHandler.onAdStatus(status);
		}
	}
	// Return string with reason that the ad failed to load
	private String getErrorReason(int errorCode) {
		String errorReason = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}
}
