/*
 * Builds AdMob, Millennial Media and MobFox interstitial helpers without sending any request, and
 * chains them: when fallback is on, a failed AdMob load asks Millennial Media and a failed
 * Millennial Media load asks MobFox. All fields are static, so each new AdManager replaces the
 * activity and helpers used by earlier ones.
 */
package com.jaldatia.slotfever8;

import android.app.Activity;

public class AdManager {

	private static Activity myActivity;

	private static AdmobHelper admobHelper = null;
	private static MmediaHelper mmediaHelper = null;
	private static MobfoxHelper mobfoxHelper = null;

	private static boolean adLoaded = false;
	private static boolean fallback = false; //Allow the mediator to try other networks on fail
	
	// ************************

	AdManager(Activity act) {

		myActivity = act;
		fallback = false;
		// MobFox ends the chain, so a failure here stops without asking another network.
		mobfoxHelper = new MobfoxHelper(myActivity, new MobfoxStatusHandler() {
			@Override
			public void onAdStatus(boolean loaded) {
				if (!loaded) {
					if (fallback == true) {
						return; //Failed to load 
					}
				}
			}
		}, false);

		mmediaHelper = new MmediaHelper(myActivity, new MmediaStatusHandler() {
			@Override
			public void onAdStatus(boolean loaded) {
				if (!loaded) {
					if (fallback == true) {
						mobfoxHelper.sendAdRequest();
						return; //Failed to load
					}
				}
			}
		}, false);

		admobHelper = new AdmobHelper(myActivity, new AdmobStatusHandler() {
			@Override
			public void onAdStatus(boolean loaded) {
				if (!loaded) {
					if (fallback == true) {
						mmediaHelper.sendAdRequest();
						return; //Failed to load
					}
				}
			}

			@Override
			public void onAdUIStatus(String status) {

			}
		}, false, true);

	}
	
	// ************************
	
	public void sendAdRequest(boolean needFallback) {
		// No request is sent here; the flag only decides whether later load failures are passed on
		// to the next network.
		fallback = needFallback;
	}
	
	public boolean isAdReady() {
		return false;
	}
	
	public void showAd() {
	}	

	public void clear() {
	}

}
