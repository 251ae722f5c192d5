/*
 * Wraps the Chartboost SDK for one activity and serves rewarded videos or interstitials at the
 * "Default" location, depending on adType. The constructor starts the SDK, installs the delegate
 * and opens the session. The on* methods pass the activity's lifecycle events and back presses to
 * the SDK. Rewarded-video callbacks update the loaded flag and notify the handler, while
 * interstitial and more-apps failures only show toasts.
 */
package com.jaldatia.slotfever8;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public class ChartBoostHelper {

	ChartBoostStatusHandler myHandler;
	private Activity myActivity = null;

	/**
	 * Set by didCacheRewardedVideo and cleared on each request or failed video load. Interstitial
	 * caching never sets it, so isAdAvailable stays false in interstitial mode.
	 */
	private boolean adLoaded_chartboost = false;
	/**
	 * Any value other than "rewardedVideo" switches request, readiness and show to the
	 * interstitial calls.
	 */
	public String adType = "rewardedVideo";

	public String myPara = "";

	/**
	 * Built as a field initializer, so it exists before the constructor passes it to
	 * Chartboost.setDelegate.
	 */
	private ChartboostDelegate delegate = new ChartboostDelegate() {

		@Override
		public void didCacheInterstitial(String location) {
		}

		@Override
		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
			// Failures are only shown as toasts; the handler is not told, and the loaded flag is
			// left unchanged.
			Toast.makeText(myActivity, "INTERSTITIAL '" + location + "' REQUEST FAILED - " + error.name(), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void didDismissInterstitial(String location) {
		}

		@Override
		public void didCloseInterstitial(String location) {
		}

		@Override
		public void didClickInterstitial(String location) {
		}

		@Override
		public void didDisplayInterstitial(String location) {
		}

		@Override
		public boolean shouldRequestInterstitial(String location) {
			return true;
		}

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			return true;
		}

		// ////////////////////////////
		// More apps callbacks
		// ////////////////////////////
		@Override
		public boolean shouldRequestMoreApps(String location) {
			return true;
		}

		@Override
		public boolean shouldDisplayMoreApps(String location) {
			return true;
		}

		@Override
		public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
			Toast.makeText(myActivity, "MORE APPS REQUEST FAILED - " + error.name(), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void didCacheMoreApps(String location) {
		}

		@Override
		public void didDismissMoreApps(String location) {
		}

		@Override
		public void didCloseMoreApps(String location) {
		}

		@Override
		public void didClickMoreApps(String location) {
		}

		@Override
		public void didDisplayMoreApps(String location) {
		}

		// ////////////////////////////
		// Miscellaneous callbacks
		// ////////////////////////////
		@Override
		public void didFailToRecordClick(String uri, CBError.CBClickError error) {
			Toast.makeText(
					myActivity,
					"FAILED TO RECORD CLICK " + (uri == null ? "null" : uri)
							+ ", error: " + error.name(), Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public boolean shouldDisplayRewardedVideo(String location) {
			return true;
		}

		@Override
		public void didCacheRewardedVideo(String location) {
			// The only place the handler hears a load result, and it reports success only; the
			// failure callback below just clears the flag.
			adLoaded_chartboost = true;
			if (myHandler != null) {
				myHandler.onAdStatus(true);
			}
		}

		@Override
		public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
			adLoaded_chartboost = false;
		}

		@Override
		public void didDismissRewardedVideo(String location) {
			// Dismiss and close both report "adClosed" to the handler.
			adUIStatusUpdated("adClosed");
		}

		@Override
		public void didCloseRewardedVideo(String location) {
			adUIStatusUpdated("adClosed");
		}

		@Override
		public void didClickRewardedVideo(String location) {
			adUIStatusUpdated("adClicked");
		}

		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			// The reward amount is dropped; the handler just receives "adCompleted".
			adUIStatusUpdated("adCompleted");
		}

		@Override
		public void didDisplayRewardedVideo(String location) {
		}

		@Override
		public void willDisplayVideo(String location) {
		}

		@Override
		public void didPauseClickForConfirmation(final Activity activity) {
			// The answer is passed to Chartboost.didPassAgeGate, and the dialog is built on the
			// activity the SDK hands in, not on myActivity.
			super.didPauseClickForConfirmation(activity);
			// Ask for age confirmation before the click goes on
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
			alertDialogBuilder.setMessage("Are 18 or older?");
			alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Chartboost.didPassAgeGate(true);
				}
			});
			alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Chartboost.didPassAgeGate(false);
				}
			});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}
	};

	ChartBoostHelper(Activity act, ChartBoostStatusHandler handler, boolean sendFirstRequest) {

		myHandler = handler;
		myActivity = act;

		String appId = SlotFever.getResourceString(R.string.id_chartboost);
		String appSignature = SlotFever.getResourceString(R.string.id_chartboost_sig);

		Chartboost.startWithAppId(myActivity, appId, appSignature);

		Chartboost.setLoggingLevel(CBLogging.Level.ALL);

		// Set the listener for the callbacks
		Chartboost.setDelegate(delegate);

		// Notify the beginning of the user session
		Chartboost.onCreate(myActivity);

		// When sendFirstRequest is true, the first cache starts after the delegate is set, so its
		// didCache callback reaches the handler.
		if (sendFirstRequest)
			sendAdRequest();

	}

	public void sendAdRequest() {

		// Cleared first, so isAdAvailable reads false until didCacheRewardedVideo fires.
		adLoaded_chartboost = false;

		Log.i("User Log", "ChartBoost sendAdRequest");
		// Example: with adType "interstitial" this calls cacheInterstitial("Default"), and
		// isAdReady and showAd follow the same branch.
		if (adType.equals("rewardedVideo"))
			Chartboost.cacheRewardedVideo("Default");
		else
			Chartboost.cacheInterstitial("Default");
	}

	/**
	 * Reads the flag kept by the delegate callbacks, whereas isAdReady asks the SDK whether the
	 * Default location has an ad cached.
	 */
	public boolean isAdAvailable() {

		return adLoaded_chartboost;
	}

	public boolean isAdReady() {

		if (adType.equals("rewardedVideo"))
			return (Chartboost.hasRewardedVideo("Default"));
		else
			return (Chartboost.hasInterstitial("Default"));
	}

	public void showAd(String para) {
		// Stored before showing, whether or not an ad is cached.
		myPara = para;

		Log.i("User Log", "ChartBoost showAd");
		if (adType.equals("rewardedVideo"))
			Chartboost.showRewardedVideo("Default");
		else
			Chartboost.showInterstitial("Default");
	}

	public void clear() {
	}
	// ************************
	protected void adUIStatusUpdated(String status) {
		if (myHandler != null) {
			myHandler.onAdUIStatus(status);
		}
	}

	/**
	 * Each lifecycle method passes the activity given to the constructor to the matching SDK call.
	 */
	public void onStart() {
		Chartboost.onStart(myActivity);
	}

	public void onStop() {
		Chartboost.onStop(myActivity);
	}

	public void onPause() {
		Chartboost.onPause(myActivity);
	}

	public void onResume() {
		Chartboost.onResume(myActivity);
	}

	public boolean onBackPressed() {
		// Passes back the SDK's result for the activity's back-press handling.
		return Chartboost.onBackPressed();
	}

	public void onDestroy() {
		Chartboost.onDestroy(myActivity);
	}

}
