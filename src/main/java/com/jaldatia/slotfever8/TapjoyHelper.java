/*
 * Wraps the Tapjoy SDK. The static init connects once with the app ID and records the outcome in a
 * static flag. Each instance then holds one placement made by createPlacement, which has to run
 * before sendAdRequest, isAdAvailable, isAdReady or showAd, since they all call the placement.
 * Request results go to the TapjoyStatusHandler as onAdStatus. Dismissing content reports
 * "adCompleted" through onAdUIStatus and requests fresh content. onStart and onStop pass activity
 * lifecycle events to the SDK using the activity stored by init.
 */
package com.jaldatia.slotfever8;

import android.app.Activity;
import android.util.Log;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapjoyHelper implements TJPlacementListener{
	TapjoyStatusHandler myHandler = null;
	private TJPlacement myPlacement = null;
	private static Activity myActivity = null;
	private String myPlacementName = "";
	public String myPara = "";
	/**
	 * Set asynchronously by the connect listener: false until onConnectSuccess runs, and false
	 * again after a failure.
	 */
	private static  boolean tapjoyConnected = false;
	
	TapjoyHelper(){
	}

	public static boolean isConnected(){
		return tapjoyConnected;
	}
	
	public static void init(Activity act, String tapjoyAppID){
		myActivity = act;
		Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
		
		Tapjoy.setDebugEnabled(false);
		
		Tapjoy.connect(myActivity, tapjoyAppID, connectFlags, new TJConnectListener() {
        	@Override
			public void onConnectSuccess() {
            	tapjoyConnected = true;				
			}
        	
        	@Override
			public void onConnectFailure() {
            	tapjoyConnected = false;                
			}
        });
	}
	
	public void createPlacement(String name, TapjoyStatusHandler handler, boolean sendFirstRequest){
 		myHandler = handler;
 		myPlacementName = name;
 		// The placement is built with the activity stored by the static init, so init needs to be
 		// called before any placement is created.
 		myPlacement = new TJPlacement(myActivity, name, this);
 		if(sendFirstRequest){
			sendAdRequest();
		}
	}
	
	public static void setUserId(String userId){
		Tapjoy.setUserID(userId);
	}
	
	public void sendAdRequest(){
		myPlacement.requestContent();
	}
	
	public boolean isAdAvailable(){
		return myPlacement.isContentAvailable();
	}
	
	public boolean isAdReady(){
		return myPlacement.isContentReady();
	}
	
	public void showAd(String para){
		myPara = para;
		myPlacement.showContent();
	}

	public void clear(){
	}
	
	public static void onStart(){
		Tapjoy.onActivityStart(myActivity);
	}
	
	public static void onStop(){
		Tapjoy.onActivityStop(myActivity);
	}
	
    protected void adUIStatusUpdated(String status){
    	if(myHandler != null){
    		myHandler.onAdUIStatus(status);
    	}
    }
    
    protected void adStatusUpdated(boolean bSucceed){
		if(myHandler != null){
			myHandler.onAdStatus(bSucceed);
		}
	}
    
    @Override
    public void onContentDismiss(TJPlacement placement) {
    	Log.d("User Log", placement.getName()+": onContentDismiss");
    	adUIStatusUpdated("adCompleted");
    	
    	// The next ad for the same placement is fetched right away, and its result comes back
    	// through onRequestSuccess or onRequestFailure.
    	placement.requestContent();
    }
    
    @Override
	public void onContentReady(TJPlacement placement) {
	}

	@Override
	public void onContentShow(TJPlacement placement) {
	}

	@Override
	public void onPurchaseRequest(TJPlacement placement, TJActionRequest request,
			String productId) {
		
	}

	@Override
	public void onRequestFailure(TJPlacement placement, TJError error) {	
		Log.i("User Log", placement.getName()+": request failed");
		adStatusUpdated(false);
	}

	@Override
	public void onRequestSuccess(TJPlacement placement) {
		// If content for this placement was not returned or is not available, this is not an error, but indicates no content will be shown.
		if (!placement.isContentAvailable()) {
			Log.i("User Log", placement.getName()+": No content available");
		} else {
			Log.i("User Log", placement.getName()+": onRequestSuccess");
		}
		// True is reported even when no content came back, so a true status doesn't mean
		// isAdAvailable will return true.
		adStatusUpdated(true);
	}

	@Override
	public void onRewardRequest(TJPlacement placement, TJActionRequest request,
			String itemId, int quantity) {
		
	}
}
