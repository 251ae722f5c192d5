/*
 * Wraps one AdMob interstitial whose ad unit, exit or normal, is chosen once at construction. SDK
 * listener events set a ready flag and reach the handler: load results through onAdStatus, and
 * closing the ad as "adClosed" through onAdUIStatus. Callers send a request, poll isAdReady, then
 * call showAd.
 */
package com.jaldatia.slotfever8;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobHelper {

	AdmobStatusHandler myHandler;
	private Activity myActivity = null;
	private InterstitialAd interstitial = null;
	private boolean adLoaded_admob = false;

	private boolean isExitAd = false;

	AdmobHelper(Activity act, AdmobStatusHandler handler, boolean sendFirstRequest, boolean exitAd) {

		myHandler = handler;
		myActivity = act;

		isExitAd = exitAd;

		interstitial = new InterstitialAd(this.myActivity);

		interstitial.setAdUnitId(isExitAd ? SlotFever.getResourceString(R.string.id_admob_exit) : SlotFever.getResourceString(R.string.id_admob));

		// Set an AdListener.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				Log.d("User Log", "onAdClosed (admob)");

				adUIStatusUpdated("adClosed");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				String message = String
						.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
				Log.d("User Log", "Ad load failed (admob)" + message);

				adLoaded_admob = false;

				adStatusUpdated(false);
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdLoaded() {
				adLoaded_admob = true;
				if (isExitAd) {
					Log.d("User Log", "Ad loaded (admob) [exit]");
				} else {
					Log.d("User Log", "Ad loaded (admob)");
				}

				adStatusUpdated(true);
			}
		});

		if (sendFirstRequest)
			sendAdRequest();		
	}

	public void sendAdRequest() {

		// Cleared first so that isAdReady reads false while the new load is in flight, until
		// onAdLoaded sets it again.
		adLoaded_admob = false;

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);
	}

	public boolean isAdReady() {
		// Requires both the callback flag and the SDK's own loaded state.
		return (adLoaded_admob && interstitial.isLoaded());

	}

	public void showAd() {
		// Without a loaded ad the call does nothing, and the handler hears nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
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
		// Maps the four known AdRequest error codes to text for the log, and any other code
		// produces no reason text.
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
