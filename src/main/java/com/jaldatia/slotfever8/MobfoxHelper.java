/*
 * Loads and shows ads through the ad SDK's AdManager, keeping a loaded flag and passing each load
 * result to a MobfoxStatusHandler. The constructor creates the manager, registers this object as
 * its listener and can send the first request. After that, load callbacks set the flag and notify
 * the handler, and closing an ad starts the next request. The flag, manager and activity are
 * static, so all instances share them and each construction replaces the manager.
 */
package com.jaldatia.slotfever8;

import android.app.Activity;
import android.util.Log;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;

public class MobfoxHelper implements AdListener{
	
	MobfoxStatusHandler myHandler;
	private static boolean adLoaded_mobfox = false;
	private static com.adsdk.sdk.AdManager mobfoxManager;
	private static Activity myActivity = null;
	
	MobfoxHelper(Activity act, MobfoxStatusHandler handler, boolean sendFirstRequest){
		myHandler = handler;
		myActivity = act;
        mobfoxManager = new com.adsdk.sdk.AdManager(myActivity, "http://my.mobfox.com/vrequest.php", SlotFever.getResourceString(R.string.id_mobfox), true);
        mobfoxManager.setListener(this);

        if(sendFirstRequest){
        	sendAdRequest();
        }
	}	
	
	public void sendAdRequest(){
		// The flag is cleared before each request, so isAdReady stays false until adLoadSucceeded
		// reports a new ad.
		adLoaded_mobfox = false;
		mobfoxManager.requestAd();
	}
	
	public boolean isAdReady(){
		return adLoaded_mobfox;
	}
	
	public void showAd(){
		mobfoxManager.showAd();
	}

	public void clear(){
	}
	
	protected void adStatusUpdated(boolean bSucceed){
		if(myHandler != null){
			myHandler.onAdStatus(bSucceed);
		}
	}
	
	public void adClicked() {
	}
	
	public void adClosed(Ad ad, boolean completed) {
		// Requesting here means a replacement ad starts loading as soon as the shown one closes.
		sendAdRequest();
	}

	public void adLoadSucceeded(Ad ad) {
		Log.d("User Log", "Ad loaded (mobfox)");
		adLoaded_mobfox = true;
		adStatusUpdated(true);
	}

	public void adShown(Ad ad, boolean succeeded) {
	}
	
	public void noAdFound() {
		Log.d("User Log", "Ad load failed (mobfox)");
		adLoaded_mobfox = false;
		adStatusUpdated(false);
	}
}
