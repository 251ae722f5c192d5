/*
 * Wraps one Millennial Media interstitial: it reports fetch results to the handler and fetches
 * again whenever the ad overlay closes. The activity, interstitial and loaded flag are static, so
 * a second helper replaces the interstitial the first one uses, while each keeps its own handler.
 */
package com.jaldatia.slotfever8;

import android.app.Activity;
import android.util.Log;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;

public class MmediaHelper implements RequestListener {

	MmediaStatusHandler myHandler;
	private static Activity myActivity = null;

	private static MMInterstitial mInterstitial = null;
	private static boolean adLoaded_mmedia = false;

	MmediaHelper(Activity act, MmediaStatusHandler handler, boolean sendFirstRequest) {

		myHandler = handler;
		myActivity = act;

		MMSDK.initialize(myActivity);

		// Create an interstitial object.
		mInterstitial = new MMInterstitial(myActivity);

        if (sendFirstRequest)
			sendAdRequest();
	}

	public void sendAdRequest() {
		// Reset before each fetch; the request, ad id and listener are reapplied on every call.
		adLoaded_mmedia = false;

		// Create a request object.
		MMRequest request = new MMRequest();
		// Apply the request data to the interstitial.
		mInterstitial.setMMRequest(request);

		// Provide an APID to receive ads.
		mInterstitial.setApid(SlotFever.getResourceString(R.string.id_mmedia));

		// Fetch the ad.
		mInterstitial.fetch();
		// This object is the listener, so requestCompleted, requestFailed and MMAdOverlayClosed
		// below receive the results of this fetch.
		mInterstitial.setListener(this);
	}

	public boolean isAdReady() {
		// Asks the SDK only; adLoaded_mmedia is not consulted.
		return (mInterstitial.isAdAvailable());
	}

	public void showAd() {
		mInterstitial.display();
	}

	public void clear() {
	}
	// ************************
	protected void adStatusUpdated(boolean status) {
		if (myHandler != null) {
			myHandler.onAdStatus(status);
		}
	}

	@Override
	public void MMAdOverlayClosed(MMAd mmAd) {
		// Fetches the next ad as soon as the displayed one closes.
		sendAdRequest();

	}

	@Override
	public void MMAdOverlayLaunched(MMAd mmAd) {
	}

	@Override
	public void MMAdRequestIsCaching(MMAd mmAd) {
	}

	@Override
	public void onSingleTap(MMAd mmAd) {
	}

	@Override
	public void requestCompleted(MMAd mmAd) {
		adLoaded_mmedia = true;
		Log.d("User Log", "Ad loaded (mmedia)");

		adStatusUpdated(true);
	}

	@Override
	public void requestFailed(MMAd mmAd, MMException exception) {
		Log.d("User Log", "Ad load failed (mmedia)");

		// Code 13 is treated like success: the flag is set and the handler is told the ad loaded,
		// so AdManager's chain does not move to the next network.
		if (exception.getCode() == 13) {
			// Temporarily allow displays for bad network connections
			adLoaded_mmedia = true;
			adStatusUpdated(true);
		} else {
			adLoaded_mmedia = false;
			adStatusUpdated(false);
		}
	}
}
