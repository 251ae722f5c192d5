/*
 * Hosts the native game inside a Cocos2dxActivity and connects it to Android services: Play in-app
 * billing, several ad networks, Facebook sharing, store and web links, email, local alarms and
 * push registration. Static entry methods reach Android through the singleton myActivity set in
 * onCreate. They move Android work onto the UI thread and return results to native code through
 * the platformDependent callbacks, posted with runOnGLThread. onCreate sets up crash reporting,
 * analytics and the interstitial, Tapjoy and Leadbolt ads; later, loginCompleted uses server JSON
 * to create the SSA agent, the Tapjoy offerwall and at most one rewarded-video network. Billing
 * needs iabGetProducts to bind mService before iabBuyProduct does anything, and getAppInfo should
 * run before loginCompleted so that appVer is filled.
 */
package com.jaldatia.slotfever8;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.appfireworks.android.listener.AppModuleListener;
import com.appfireworks.android.track.AppTracker;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.oneaudience.sdk.OneAudience;
import com.pjqjjosfqj.AdController;
import com.pjqjjosfqj.AdListener;
import com.supersonicads.sdk.android.SupersonicAdsPublisherAgent;
import com.tapjoy.Tapjoy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.acra.ACRA;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class SlotFever extends Cocos2dxActivity{
		
	/**
	 * Set in onCreate; every static method dereferences it, so none of them may be called before
	 * the activity has been created.
	 */
	public static SlotFever myActivity = null;
	/**
	 * Name of the first Google account found in onCreate, or empty; native code receives it inside
	 * the JSON from getAppInfo.
	 */
	public static String userEmail = "";
	/**
	 * Filled by getAppInfo with the package version code and put into feedbackURL by
	 * loginCompleted; it stays empty if getAppInfo has not run yet.
	 */
	public static String appVer = "";
	public static  String feedbackURL = "";
	
	/**
	 * Interstitial fallback chain: a failed admobHelper load requests mmediaHelper, and a failed
	 * mmediaHelper load requests mobfoxHelper; showAd("admob") checks readiness in the same order.
	 */
	private static AdmobHelper    admobHelper = null;	
	/**
	 * A separate AdmobHelper used only by showAd("admob_exit"); it reloads after each close,
	 * independently of admobHelper.
	 */
	private static AdmobHelper    admobExitHelper = null;	
	private static AdmobVideoHelper    admobVideoHelper = null;
	private static MmediaHelper    mmediaHelper = null;	
	private static MobfoxHelper mobfoxHelper = null;
	
	private static ChartBoostHelper chartboostHelper = null;
	
	public static SupersonicAdsPublisherAgent mSupersonicAdsAgent;
	/**
	 * showAd("ssa") shows brand ads only when adInited_ssa and hasAds_ssa are both true;
	 * instId_ssa is the id handed to the SSA agent in loginCompleted.
	 */
	public static boolean adInited_ssa = false;
	public static boolean hasAds_ssa = false;
	public static String instId_ssa = "";
	
	public static String instId_tapjoy = "";
	/**
	 * Both are created in loginCompleted: tapjoyOfferwallHelper on every call, tapjoyVideoHelper
	 * only when the server picks tapjoy_video, which is why readers null-check the video helper.
	 */
	private static TapjoyHelper tapjoyVideoHelper = null;
	private static TapjoyHelper tapjoyOfferwallHelper = null;
	
	private static AdController adLeadBolt = null;
	/**
	 * Set to true by the cache callback; showAd calls loadAd on this controller only after the
	 * flag is true.
	 */
	public static boolean adLoaded_leadbolt = false;
	
	private static AdController adLeadBoltExit = null;
	public static boolean adLoaded_leadboltExit = false;
	
	/**
	 * Created only when the AppTracker session started in initializeAd_Leadbolt reports
	 * onModuleFailed.
	 */
	private static AdController adLeadBoltEntry = null;

	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			intent.getExtras().getString("message");
		}
	};

	/**
	 * Resolves a string resource through myActivity, so it also needs onCreate to have run; the
	 * CharSequence from getText is cast to String.
	 */
	public static String getResourceString(int id) {
		return (String) myActivity.getResources().getText(id);
	}
	
	static {
        // Loads the native library "game" when the class is initialised, before any of the native
        // methods below can be called.
        System.loadLibrary("game"); 
    }
	
	/**
	 * Implemented in the native library; callers in this class post the callbacks through
	 * runOnGLThread rather than calling them from the UI thread.
	 */
	public static native void platformDependentPushNotificationCallback(String regId);
	public static native void platformDependentRewardedVideoFinishedCallback(String adNetwork, String para);
	public static native void platformDependentIABBuyProductCallback(String purchaseData, String dataSignature); 
	public static native void platformDependentIABGetProductsCallback(String products); 
	public static native void platformDependentSsaAdFinished(int credits);
	public static native void platformDependentSsaInitSuccess(int credits);
	public static native void platformDependentRewardedVideoFailedCallback(String object, String object1, String object2);
	public static native void platformDependentReceiveNotificationCallback(String message);
	public static native void showMessage(String message);
	
	/**
	 * Null until the bind started in iabGetProducts connects, and null again after a disconnect;
	 * iabBuyProduct checks it, while getProductsSub and iabConsumeProduct assume it is set.
	 */
	public static IInAppBillingService mService = null;
	public static ServiceConnection mServiceConn = new ServiceConnection()
	{
		
		@Override
		public void onServiceDisconnected(ComponentName name) 
		{
			mService = null;
			Log.d("User Log", "onServiceDisconnected");
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			// The first connection fetches product details at once, so the first iabGetProducts
			// call finishes here rather than in its own runnable.
			mService = IInAppBillingService.Stub.asInterface(service);
			Log.d("User Log", "onServiceConnected");
			getProductsSub();
		}
	};	
	
	/**
	 * Asks Play billing (API version 3) about seven coin SKUs, each built from the bundle_name
	 * resource plus a suffix such as ".coin10k". It then passes a JSON string of products and
	 * prices to native code. Both callers run it on the UI thread: the runnable in iabGetProducts
	 * and onServiceConnected.
	 */
	public static void getProductsSub()
	{
		ArrayList<String> skuList = new ArrayList<String> ();
		skuList.add(getResourceString(R.string.bundle_name) +".coin10k");
		skuList.add(getResourceString(R.string.bundle_name) +".coin25k");
		skuList.add(getResourceString(R.string.bundle_name) +".coin50k");
		skuList.add(getResourceString(R.string.bundle_name) +".coin100k");
		skuList.add(getResourceString(R.string.bundle_name) +".coin250k");
		skuList.add(getResourceString(R.string.bundle_name) +".coin500k");
		skuList.add(getResourceString(R.string.bundle_name) +".coin1000k");
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

		try 
		{
			String result = "";
			Bundle skuDetails = mService.getSkuDetails(3, myActivity.getPackageName(), "inapp", querySkus);
			int response = skuDetails.getInt("RESPONSE_CODE");
			// 0 is the billing OK code; for any other code, native code gets no product callback
			// at all.
			if (response == 0) 
			{
			   ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

			   // An entry that fails to parse is only logged and skipped, so the list can be
			   // shorter than the SKUs requested.
			   for (String thisResponse : responseList)
			   {
			      try {
					JSONObject object = new JSONObject(thisResponse);
					  String sku = object.getString("productId");
					  String price = object.getString("price");
					  result += "{\"product\": \"" + sku + "\", ";
					  result += "\"price\": \"" + price + "\"}, ";
					  
				} catch (JSONException e) {
					e.printStackTrace();
				}
			  
			   }
			   
			   String sFinal = "";
			   // Example: two details give result {"product": "x.coin10k", "price": "1.00"},
			   // {"product": "x.coin25k", "price": "2.00"}, and the trailing ", " is cut before
			   // wrapping it as { "products": [...]}. With no details, result is empty, the length
			   // test fails and native code receives an empty string.
			   if(result.length() > 10)
			   {
				   sFinal = "{ \"products\": [" + result.substring(0, result.length()-2) + "]}";
			   }
			   
			   // The anonymous Runnable can capture only a final local, hence the copy.
			   final String sFinalCopy = sFinal;
			   myActivity.runOnGLThread(new Runnable() 
			   {
				   public void run() 
				   {
					   platformDependentIABGetProductsCallback(sFinalCopy);
				   }
				});
			}
		}
		catch (RemoteException e) 
		{
			e.printStackTrace();
		}  
	}
	
	/**
	 * Consumes every owned purchase whose SKU equals productId, so that product can be bought
	 * again; developerPayload is not used. Only the lists returned by this single getPurchases
	 * call are scanned; the continuation token is read but not passed to another call.
	 */
	public static void iabConsumeProduct(String productId, String developerPayload)
	{
		  try {
		  	//try to get already bought items
			   Bundle ownedItems = mService.getPurchases(3, myActivity.getPackageName(), "inapp", null);

			   int response = ownedItems.getInt("RESPONSE_CODE");
			   if (response == 0) 
			   {
			      ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
			      ArrayList<String>  purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			      ArrayList<String>  signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE");
			      String continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
			      
			      // The SKU and purchase-data lists are parallel: index i in one describes the
			      // same purchase as index i in the other.
			      for (int i = 0; i < purchaseDataList.size(); ++i) 
			      {
			         String itemSku = ownedSkus.get(i);
			         String itemPurchaseData = purchaseDataList.get(i);
		              
			         //consume the matching product
					  if (itemSku.equals(productId))
					  {
						  JSONObject object = new JSONObject(itemPurchaseData);
						  String itemPurchaseToken = object.getString("purchaseToken");
						  // Consuming needs the purchaseToken from the purchase JSON, not the SKU;
						  // the returned code does not change what happens next.
						  int responseMessage = mService.consumePurchase(3, myActivity.getPackageName(), itemPurchaseToken);
				    	  if(responseMessage == 0) {}
					  }
			      }
			   }
			   
			} 
		  	catch (RemoteException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}			
	}
	
	/**
	 * While the billing service is unbound it only logs, so iabGetProducts must have connected
	 * first. The purchase UI is started with request code 1001, and onActivityResult uses that
	 * code to pick up the result.
	 */
	public static void iabBuyProduct(final String productId, final String developerPayload)
	{
		Log.d("User Log", "iabBuyProduct " + productId);
		if(mService == null)
		{
			Log.d("User Log", "mService==null");
		}
		else
		{
			myActivity.runOnUiThread(new Runnable()
			{
				public void run() 
				{
					try {
						//check if item is owned
						Bundle buyIntentBundle = mService.getBuyIntent(3, myActivity.getPackageName(), productId, "inapp", developerPayload);
						int response = buyIntentBundle.getInt("RESPONSE_CODE");
						if (response == 0) 
						{
						   PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
						   myActivity.startIntentSenderForResult(pendingIntent.getIntentSender(),
						     1001, new Intent(), 0, 0, 0);
						}
						else if(response == 7)
						{
							// When the buy intent returns code 7, shown to the user as already
							// owned, the item is consumed so that a later attempt to buy the same
							// SKU can succeed.
							Toast.makeText(myActivity , "Item already owned", Toast.LENGTH_SHORT).show();
							
							//consume productId
							iabConsumeProduct(productId, developerPayload);
						}
					} 
					catch (RemoteException e) 
					{
						e.printStackTrace();
					} catch (IntentSender.SendIntentException e) {
						e.printStackTrace();
					}  
				}
			});
		}
	}
	
	/**
	 * On first use it binds to the Play store billing service and leaves onServiceConnected to
	 * fetch products; once bound, it queries directly. If the bind fails, only a toast appears and
	 * native code gets no product callback.
	 */
	public static void iabGetProducts() 
	{
		myActivity.runOnUiThread(new Runnable()
		{
			public void run() 
			{
				if(mService == null)
				{
					Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
					// Restricting the intent to the store package gives bindService the explicit
					// intent that newer Android versions require.
					intent.setPackage("com.android.vending");
					boolean bSuccess = myActivity.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
					
					Log.d("User Log", "pay billing bindservice " + bSuccess);
					if(!bSuccess)
					{
						Toast.makeText(myActivity , "Get Products Fail", Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					getProductsSub();
				}
			}
		});
	}

	/**
	 * Throws a NullPointerException whose message is the error_config resource formatted with
	 * name.
	 */
	private void checkNotNull(Object reference, String name)
	{
		if (reference == null)
		{
			throw new NullPointerException(getString(R.string.error_config, name));
		}
	}
	
	@Override
    protected void onCreate(final Bundle savedInstanceState){	    
	    super.onCreate(savedInstanceState);
	    myActivity = this;
	    // Crash reporting is set up before anything else in onCreate, so failures in the later
	    // steps can be reported.
	    ACRA.init(getApplication(), ACRA.getNewDefaultConfig(getApplication()));
	    Log.d("User Log", "app starts");

	    try
        {
		    // Logs the Base64 SHA-1 digest of each signing certificate of the package named by
		    // bundle_name; lookup and digest failures are swallowed so that startup continues.
		    PackageInfo info = getPackageManager().getPackageInfo(getResourceString(R.string.bundle_name), PackageManager.GET_SIGNATURES);
		    for (Signature signature : info.signatures) 
		    {
		        MessageDigest md = MessageDigest.getInstance("SHA");
		        md.update(signature.toByteArray());
		        Log.d("User Log", Base64.encodeToString(md.digest(), Base64.DEFAULT));
		    }
	    }
	    catch (PackageManager.NameNotFoundException e) {
	    } catch (NoSuchAlgorithmException e) {
	    }
       
        facebookHelper.init(this);
        
        try
        {
		    // Any exception from the account lookup is logged and leaves userEmail empty.
		    Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
		    // only the first Google account is used
		    if (accounts.length > 0) 
		    {
		        Account account = accounts[0];
		        userEmail = account.name;
		        Log.i("User Log", "user account:" + account.name + " : " + account.type);
		    }
        }
        catch(Exception e)
        {
        	Log.i("User Log", "AccountManager::getAccountsByType error: " + e);
        }
        
        OneAudience.init(this, getResourceString(R.string.id_oneaudience), true);

        // The three initialisers run in order inside one try, so an exception in an earlier one
        // skips the later ones while the rest of onCreate still runs.
        try
        {
        	initializeAd_Interstitial();
	        initializeAd_Tapjoy();
	        initializeAd_Leadbolt();	        
        }
        catch(Exception e)
        {
        	Log.d("User Log", "Load Ad ERROR: " + e);
        }
        
        // Get tracker.
        Tracker t = getTracker();
        // Set screen name.
        t.setScreenName("Main");
        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
        
        Log.d("User Log", "app oncreate complete");
    }
	
	// Get a Tracker
    Tracker getTracker() {
    	
    	// Asks GoogleAnalytics for a tracker keyed by the id_ga resource each time it is called.
    	return GoogleAnalytics.getInstance(this).newTracker(getResourceString(R.string.id_ga));
    }
	
	/**
	 * Called only from loginCompleted, when chartboost_video is the chosen network. Each finished
	 * video reports chartboostHelper.myPara to native code as a chartboost_video reward and
	 * requests the next ad at once.
	 */
	private void initializeAd_ChartBoost() 
	{
        chartboostHelper = new ChartBoostHelper(this, new ChartBoostStatusHandler()
        {
        	@Override
        	public void onAdStatus(boolean bSuccess) 
        	{
        	}
        	
        	@Override
        	public void onAdUIStatus(String adStatus) 
        	{
        		if(adStatus.equals("adCompleted"))
        		{
        			SlotFever.myActivity.runOnGLThread(new Runnable() 
        			{
        	            public void run() 
        	            {
        	                platformDependentRewardedVideoFinishedCallback("chartboost_video", chartboostHelper.myPara);
        	            }
        	        });
        			
        			chartboostHelper.sendAdRequest();
        		}
        		else if(adStatus.equals("adClosed"))
        		{
        			
        		}
        	}}, true);        
	}
	
	/**
	 * Builds the fallback chain from its end: mobfox first, then mmedia, whose failure handler
	 * requests mobfox, then admob, whose failure handler requests mmedia.
	 */
	private void initializeAd_Interstitial() {
		
		//MobFoxHelper
		mobfoxHelper = new MobfoxHelper(this, new MobfoxStatusHandler()
        {
        	@Override
        	public void onAdStatus(boolean bSuccess) 
        	{
        	}}, false);
        
		//MmediaHelper
		mmediaHelper = new MmediaHelper(this, new MmediaStatusHandler()
        {
        	@Override
        	public void onAdStatus(boolean bSuccess) 
        	{
        		if (!bSuccess)
        		{
        			mobfoxHelper.sendAdRequest();
        		}
        	}}, false);
		
		//AdmobHelper
        admobHelper = new AdmobHelper(this, new AdmobStatusHandler()
        {
        	@Override
        	public void onAdUIStatus(String adStatus) 
        	{
        		// A closed interstitial is requested again right away, so the next showAd can find
        		// one ready.
        		if(adStatus.equals("adClosed"))
        		{
        			admobHelper.sendAdRequest();
        		}
        	}
        	
        	@Override
        	public void onAdStatus(boolean bSuccess) 
        	{
        		if (!bSuccess)
        		{
        			mmediaHelper.sendAdRequest();
        		}
        	}}, true, false);
        
        //AdmobHelper for exit
        admobExitHelper = new AdmobHelper(this, new AdmobStatusHandler()
        {
        	@Override
        	public void onAdUIStatus(String adStatus) 
        	{
        		if(adStatus.equals("adClosed"))
        		{
        			admobExitHelper.sendAdRequest();
        		}
        	}
        	
        	@Override
        	public void onAdStatus(boolean bSuccess) 
        	{
        	}}, true, true);
	}

	/**
	 * Tapjoy is initialised only when checkInternetConnection finds a connected network; the calls
	 * in onStart and onStop are guarded by TapjoyHelper.isConnected.
	 */
	private void initializeAd_Tapjoy(){
		// getting app ID from resource
		String tapjoyAppID = getResourceString(R.string.id_tapjoy);		
		
        if (checkInternetConnection()){
        	TapjoyHelper.init(myActivity,tapjoyAppID);
        }		        
	}
	
	private void initializeAd_Leadbolt()
	{	   
	    //Leadbolt
		if(getResourceString(R.string.indMode).equals("1"))
		{
		    // With indMode "1" an AppTracker session starts first; the entry AdController is
		    // created and loaded only if that session's module fails.
		    AppTracker.startSession(this, getResourceString(R.string.id_leadbolt_directdeal), new AppModuleListener()
		    {			
				@Override
				public void onModuleLoaded() {
				}
				
				@Override
				public void onModuleFailed() {
					Log.d("User Log", "Leadbolt DD Load Fail");
					adLeadBoltEntry = new AdController(myActivity, getResourceString(R.string.id_leadbolt_entry));
					adLeadBoltEntry.loadAd();
				}
				
				@Override
				public void onModuleClosed() {
				}
			});  
		}
		
		adLeadBolt = new AdController(this, getResourceString(R.string.id_leadbolt), new AdListener() {

			public void onAdAlreadyCompleted() {
			}

			public void onAdClosed() {
			}

			public void onAdCompleted() {
			}
			
			public void onAdCached() {
				adLoaded_leadbolt = true;
			}

			public void onAdClicked() {
			}

			@Override
			public void onAdFailed() {
			}

			public void onAdLoaded() {
			}

			public void onAdPaused() {
			}

			public void onAdProgress() {
			}

			public void onAdResumed() {
			}});
		
	    // Caches the ad without showing it; onAdCached then sets the flag that showAd checks.
	    adLeadBolt.loadAdToCache();

	    //Leadbolt Exit
 		adLeadBoltExit = new AdController(this, getResourceString(R.string.id_leadbolt_exit), new AdListener() {

 			public void onAdAlreadyCompleted() {
 			}

 			public void onAdClosed() {
 			}

 			public void onAdCompleted() {
 			}
 			
 			public void onAdCached() {
 				adLoaded_leadboltExit = true;
 			}

 			public void onAdClicked() {
 			}

 			@Override
 			public void onAdFailed() {
 			}

 			public void onAdLoaded() {
 			}

 			public void onAdPaused() {
 			}

 			public void onAdProgress() {
 			}

 			public void onAdResumed() {
 			}});
 		
 		adLeadBoltExit.loadAdToCache();
	}	
	
	/**
	 * chartboostHelper stays null until loginCompleted chooses chartboost_video, hence the null
	 * checks in each lifecycle method.
	 */
	protected void onStart() 
    {
        super.onStart();
        if(chartboostHelper != null)
        {
        	chartboostHelper.onStart();
        }
        
        if(TapjoyHelper.isConnected())
        {
        	TapjoyHelper.onStart();
        }
    }
	
	protected void onStop() 
	{
	    super.onStop();
	    if (chartboostHelper != null) 
	    {
	    	chartboostHelper.onStop();
	    }
	    
        if (TapjoyHelper.isConnected()) 
        {
        	TapjoyHelper.onStop();
        }
	}
	
	@Override
    public void onBackPressed() 
	{
        // Let Chartboost handle the back key first. Otherwise, continue as normal.
        if (chartboostHelper != null && chartboostHelper.onBackPressed())
        {
            return;
        }
        else 
        {
            super.onBackPressed();
        }
    }
	
	@Override
	public void onDestroy() 
	{
		// All steps share one try, so an exception in any of them is swallowed and the remaining
		// steps, including super.onDestroy, do not run.
		try
		{
	        admobHelper.clear();
	        
	        mmediaHelper.clear();
	        
	        if(adLeadBolt != null)
	        	adLeadBolt.destroyAd();
	        
	        if (mSupersonicAdsAgent != null)
	        	mSupersonicAdsAgent.release(this);
	        
	        super.onDestroy();
	        if (chartboostHelper != null)
	        	chartboostHelper.onDestroy();			
	        if ( mServiceConn != null ) 
	        {
	        	unbindService( mServiceConn );
	            // The connection is cleared after unbinding, so a second pass through this block
	            // does not unbind again.
	            mServiceConn = null;
	            Log.d( "User Log", "pay billing unbindservice" );   
	        }  
		}
		catch(Exception ex)
		{
			
		}		
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		if (chartboostHelper != null)
		{
			chartboostHelper.onPause();
		}
		
		// AppTracker is paused only when the activity is not finishing, while onResume always
		// resumes it.
		if(!isFinishing())
		{
			AppTracker.pause(getApplicationContext());
		}
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		if (chartboostHelper != null)
		{
			chartboostHelper.onResume();
		}

		AppTracker.resume(getApplicationContext());
	}
	
	/**
	 * Opens the same store page as upgrade, but posts the work to the UI thread; upgrade starts
	 * the activity on the calling thread.
	 */
	public static void rateUs() 
	{
		myActivity.runOnUiThread(new Runnable(){
			
			@Override
			public void run() 
			{
				Uri uri = Uri.parse("market://details?id="+ getResourceString(R.string.bundle_name));
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try 
				{
					myActivity.startActivity(myAppLinkToMarket);				
				} catch (ActivityNotFoundException e) 
				{
					Toast.makeText(myActivity , " unable to find market app", Toast.LENGTH_LONG).show();
				}
			}
		});
		
	}
	
	public static void upgrade() 
	{
		Uri uri = Uri.parse("market://details?id="+ getResourceString(R.string.bundle_name));
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try 
		{
			myActivity.startActivity(myAppLinkToMarket);				
		} catch (ActivityNotFoundException e) 
		{
			Toast.makeText(myActivity , " unable to find market app", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Like the other facebook methods, it assigns the current activity to facebookHelper before
	 * the call; the share itself runs on the UI thread.
	 */
	public static void facebookShare(final String title, final String description, final String imageUrl) 
	{
		myActivity.runOnUiThread(new Runnable(){			
			@Override
			public void run() 
			{
				facebookHelper.myActivity = myActivity;
				facebookHelper.share(title, description, imageUrl);
			}
		});
	}

	/**
	 * Copies in 1024-byte chunks until read returns a count of zero or less; for example, a
	 * 2500-byte file takes reads of 1024, 1024 and 452 bytes. dst is overwritten, and both streams
	 * are closed in finally even when a write throws.
	 */
	private static void fileCopy(File src, File dst) throws IOException 
	{
	    InputStream in = new FileInputStream(src);
	    OutputStream out = null;
	    try
	    {
	        out = new FileOutputStream(dst);

	        // Transfer bytes from in to out
	        byte[] buf = new byte[1024];
	        int len;
	        while ((len = in.read(buf)) > 0) 
	        {
	            out.write(buf, 0, len);
	        }
	    }
	    finally
	    {
	        in.close();
	        if (out != null)
	        {
	            out.close();
	        }
	    }
	}
	
	public static void saveToCameraRoll(final String sourceImagePath, final String targetFilename)
	{
		myActivity.runOnUiThread(new Runnable(){			
			@Override
			public void run() 
			{
				try 
				{
					// Writes into the shared public Pictures directory, creating it if missing,
					// then asks the media scanner to index the new file so that gallery apps can
					// list it.
					File targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES); 
					File inFile = new File(sourceImagePath);
					File outFile = new File(targetPath, targetFilename);
					
				    targetPath.mkdirs();
				    if (targetPath.isDirectory()) 
				    {
				        fileCopy(inFile, outFile);
				    }
				    
				    MediaScannerConnection.scanFile(myActivity, new String[]{outFile.toString()}, null,
		                    new MediaScannerConnection.OnScanCompletedListener() {
		                public void onScanCompleted(String path, Uri uri) {
		                }
		           });
				    
				    Toast.makeText(myActivity, "Image Saved", Toast.LENGTH_LONG).show();
				} 
				catch (IOException e) 
				{
				    e.printStackTrace();
				    Toast.makeText(myActivity, "Error saving image " + e.getMessage(), Toast.LENGTH_LONG).show();
				}
				
				// The native share callback receives "0" both after a successful copy and after an
				// IOException.
				myActivity.runOnGLThread(new Runnable() 
				{	            
	                public void run() 
	                {
	                	facebookHelper.platformDependentFbShareCallback("0");
	                }
	            });
			}
		});
		

	}	
	
	public static void facebookFanPage() 
	{
		goURL(getResourceString(R.string.fb_fan_page));
	}

	// to disconnect from facebook
	public static void facebookLogout()
	{
		facebookHelper.myActivity = myActivity;
		facebookHelper.disconnectFacebook();
	}
	
	/**
	 * Opens any URI with ACTION_VIEW; when no app can handle it, only a toast is shown.
	 */
	public static void goURL(String myUrl) 
	{
		Uri uri = Uri.parse(myUrl);
		Intent myUrlLink = new Intent(Intent.ACTION_VIEW, uri);
		try 
		{
			myActivity.startActivity(myUrlLink);
		} catch (ActivityNotFoundException e) 
		{
			Toast.makeText(myActivity , " unable to call url", Toast.LENGTH_LONG).show();
		}
	}
	
	public static void crossPromotion()
	{
		Uri uri = Uri.parse("market://details?id="+ getResourceString(R.string.bundle_name_prom));
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try 
		{
			myActivity.startActivity(myAppLinkToMarket);			
		} catch (ActivityNotFoundException e) 
		{
			Toast.makeText(myActivity , " unable to find market app", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Picks the action by the type string; an unknown type does nothing. For "admob" it shows the
	 * first ready network in the order admob, mmedia, mobfox, and shows nothing if none is ready.
	 */
	public static void showAd(final String type){
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				if(type.equals("admob"))
				{
					if(admobHelper.isAdReady())
					{			
						admobHelper.showAd();
					}
					else
					{
						if(mmediaHelper.isAdReady())
						{						
							mmediaHelper.showAd();
						}
						else
						{
							if(mobfoxHelper.isAdReady())
							{							
								mobfoxHelper.showAd();
							}
						}
					}
				}	
				else if(type.equals("ssa"))//show branded ads
				{
			        // If either flag is false, the toast separates "initialised but no campaign"
			        // from "still loading".
			        if(adInited_ssa == true && hasAds_ssa == true)
				    {	
			        	mSupersonicAdsAgent.showBrandConnect(myActivity);
				    }
				    else
				    {				    	
				    	if(adInited_ssa == true)
				    		Toast.makeText(myActivity, "No campaign at the moment. Please try again later.", Toast.LENGTH_SHORT).show();
				    	else
				    		Toast.makeText(myActivity, "Loading... Please try again later.", Toast.LENGTH_SHORT).show();
				    }
				}
				else if(type.equals("ssa_offerwall"))
				{
					mSupersonicAdsAgent.showOfferWall(myActivity, getResourceString(R.string.id_ssa_offerwall), instId_ssa);
				}
				else if(type.equals("tapjoy_offerwall"))
				{
					tapjoyOfferwallHelper.showAd("");
				}
				else if(type.equals("leadbolt"))
				{
					// The Leadbolt controller's loadAd is called only after onAdCached has set the
					// flag; otherwise the request is silently dropped.
					if(adLoaded_leadbolt)
						adLeadBolt.loadAd();
				}
				else if(type.equals("leadbolt_exit"))
				{
					Log.d("User Log", "leadbolt_exit");
					if(adLoaded_leadboltExit)
						adLeadBoltExit.loadAd();
				}
				else if(type.equals("admob_exit"))
				{
					Log.d("User Log", "admob_exit");
					if(admobExitHelper.isAdReady())
					{
						admobExitHelper.showAd();
					}
				}
			}
		});
	}
	
	/**
	 * Each network works only if its helper exists, which depends on loginCompleted; an unknown
	 * network or a null helper does nothing. Chartboost and Tapjoy check availability and then
	 * readiness, each with its own toast, while admob checks readiness only; the finish callbacks
	 * pass the helper's myPara to native code.
	 */
	public static void showRewardedVideo(final String adNetwork, final String para)
	{
		myActivity.runOnUiThread(new Runnable(){			
			@Override
			public void run() 
			{
				if(adNetwork.equals("chartboost_video"))
				{
					if(chartboostHelper != null)
					{
						if(!chartboostHelper.isAdAvailable())
						{
							Toast.makeText(myActivity , "No video is available. Please try again later.", Toast.LENGTH_SHORT).show();
						}
						else if(!chartboostHelper.isAdReady())
						{
							Toast.makeText(myActivity , "Video content is not ready yet. Please try again later.", Toast.LENGTH_SHORT).show();
						}
						else
						{
							chartboostHelper.showAd(para);
						}				
					}
				}
				else if(adNetwork.equals("tapjoy_video"))
				{
					if(tapjoyVideoHelper != null)
					{
						if(!tapjoyVideoHelper.isAdAvailable())
						{
							Toast.makeText(myActivity , "No video is available. Please try again later.", Toast.LENGTH_SHORT).show();
						}
						else if(!tapjoyVideoHelper.isAdReady())
						{
							Toast.makeText(myActivity , "Video content is not ready yet. Please try again later.", Toast.LENGTH_SHORT).show();
						}
						else
						{
							tapjoyVideoHelper.showAd(para);
						}				
					}
				}
				else if(adNetwork.equals("admob_video"))
				{
					if(admobVideoHelper != null)
					{						
						if(!admobVideoHelper.isAdReady())
						{
							Toast.makeText(myActivity , "Video content is not ready yet. Please try again later.", Toast.LENGTH_SHORT).show();
						}
						else
						{
							admobVideoHelper.showAd(para);
						}				
					}
				}
			}
		});
	}
	
	//adNetwork: "chartboost_video" or "tapjoy_video"
	public boolean checkRewardedVideoAvailable(String adNetwork)
	{
		// admob_video and any unknown network always give false here, as does a network whose
		// helper is still null.
		boolean bRes = false;
		if(adNetwork.equals("chartboost_video"))
		{
			if(chartboostHelper != null)
			{
				bRes = chartboostHelper.isAdAvailable();
			}
		}
		else if(adNetwork.equals("tapjoy_video"))
		{
			if(tapjoyVideoHelper != null)
			{
				bRes = tapjoyVideoHelper.isAdAvailable();
			}
		}
		
		return bRes;
	}
	
	public String getDeviceName() 
	{
	  String manufacturer = Build.MANUFACTURER;
	  String model = Build.MODEL;
	  // Avoids naming the maker twice when the model already starts with it: manufacturer "Google"
	  // and model "Pixel" give "Google Pixel", while manufacturer "samsung" and model "samsung SM"
	  // give "Samsung SM". The prefix test is case-sensitive.
	  if (model.startsWith(manufacturer)) {
	    return capitalize(model);
	  } else {
	    return capitalize(manufacturer) + " " + model;
	  }
	}


	/**
	 * Upper-cases only the first character, so "lge" becomes "Lge"; null or empty input returns
	 * "".
	 */
	private String capitalize(String s) {
	  if (s == null || s.length() == 0) {
	    return "";
	  }
	  char first = s.charAt(0);
	  if (Character.isUpperCase(first)) {
	    return s;
	  } else {
	    return Character.toUpperCase(first) + s.substring(1);
	  }
	} 
	
	/**
	 * Builds the device-description JSON for native code, with platform always "1", and stores the
	 * version code in appVer along the way. Returns "" if the package lookup or building the JSON
	 * fails.
	 */
	public static String getAppInfo() 
	{		
		try 
		{
			String versionCode = Integer.toString(myActivity.getPackageManager().getPackageInfo(myActivity.getPackageName(), 0 ).versionCode);
			
			Log.d("User Log", "Version: " + versionCode);
			
			appVer = versionCode;
			
			JSONObject json = new JSONObject();			
			json.put("platform", "1");
			json.put("appVer",versionCode);
			json.put("device", myActivity.getDeviceName());
			json.put("indMode",  getResourceString(R.string.indMode));
			
			json.put("indGameRoomId",  getResourceString(R.string.indGameRoomId));
			json.put("gameLogoId", getResourceString(R.string.gameLogoId));
		    
		    json.put("userEmail", userEmail);
			
			return json.toString();
		} catch (JSONException e) 
		{
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		
		return "";
	}
	
	/**
	 * Reports the given engagement id to Tapjoy as a completed action.
	 */
	public static void setPPECompleted(String tapjoyEngagementID)
	{
		Log.d("User Log", "setPPECompleted " + tapjoyEngagementID);
		Tapjoy.actionComplete(tapjoyEngagementID);
	}
	
	public static void setupLocalNotification(int itemId, int duration, String msg)
	{
		Intent intentNot = new Intent(myActivity, NotificationReceiver.class);
		intentNot.putExtra("text",msg);

		// itemId serves as the PendingIntent request code. Scheduling the same itemId again
		// updates that intent's text (FLAG_UPDATE_CURRENT) and replaces the earlier alarm, while
		// different ids give independent alarms.
		PendingIntent pi = PendingIntent.getBroadcast(myActivity, itemId, intentNot, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		Calendar cal = Calendar.getInstance();

		// duration is in seconds from now, so 3600 fires one hour after the call; RTC_WAKEUP wakes
		// the device at that wall-clock time.
		cal.add(Calendar.SECOND,duration);
		
		AlarmManager am = (AlarmManager)myActivity.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),pi);
	}
	
	public static void sendEmail(String toEmail, String subject, String message)
	{
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO);		
		// Each part is URI-encoded; the subject gets " - " and the app_name resource appended
		// before encoding, so "Help" becomes "Help - " followed by the app name.
		String uriText =
		        "mailto:" + Uri.encode(toEmail) + 
		        "?subject=" + Uri.encode(subject+" - "+getResourceString(R.string.app_name)) + 
		        "&body=" + Uri.encode(message);
		Uri uri = Uri.parse(uriText);

		emailIntent.setData(uri);
		myActivity.startActivity(Intent.createChooser(emailIntent, "Send mail"));
	}
	
	/**
	 * Expects JSON holding instId, enableWatchToUnlock, watchToUnlockNetwork and
	 * enableCrashReport. The keys are read in that order and a parse error stops the reads, so the
	 * failing key and all later ones keep their defaults. With unparsable input, instId stays
	 * empty, crash reporting stays off and no video network is created, but the SSA agent and
	 * offerwall are still set up.
	 */
	public static void loginCompleted(String jsonInfo)
	{
		JSONObject json;
		String instId = "";
		boolean enableWatchToUnlock = false;
		String watchToUnlockNetwork = "";
		
		boolean enableCrashReport = false;

		try {
			json = new JSONObject(jsonInfo);

			instId = json.getString("instId");
			enableWatchToUnlock = json.getBoolean("enableWatchToUnlock");
			watchToUnlockNetwork = json.getString("watchToUnlockNetwork");
			enableCrashReport = json.getBoolean("enableCrashReport");

		} catch (JSONException e) {
			Log.i("User Log", "JSON parse error: "+e.toString());
			e.printStackTrace();
		}
		
		if(enableCrashReport)
		{		
			ACRA.getErrorReporter().handleException(null);
		}
		
		// The same instId serves as the SSA user id, the Tapjoy user id and a query parameter of
		// feedbackURL, which also carries appVer from getAppInfo.
		instId_ssa = instId;
		mSupersonicAdsAgent = SupersonicAdsPublisherAgent.getInstance(myActivity);
		mSupersonicAdsAgent.init(myActivity, getResourceString(R.string.id_ssa_offerwall), instId_ssa, new BrandConnectStateChangedListener());
		instId_tapjoy = instId;
		feedbackURL = "http://games.studio.example/slotfever/feedback/index.php?appVer=" + appVer + "&instId=" + instId;
		
		//============ tapjoy offerwall
		TapjoyHelper.setUserId(instId_tapjoy);
		
		// The offerwall placement is created on every call; its completion reaches native code
		// through platformDependentSsaAdFinished with 0 credits.
		tapjoyOfferwallHelper = new TapjoyHelper();
		tapjoyOfferwallHelper.createPlacement("show_offerwall", new TapjoyStatusHandler()
        {
        	@Override
        	public void onAdStatus(boolean bSuccess) 
        	{
        	}
        	
        	@Override
        	public void onAdUIStatus(String adStatus) 
        	{
        		if(adStatus.equals("adCompleted"))
        		{			
        			Log.d("User Log", "tapjoyOfferwallHelper.onAdUIStatus " + adStatus);
        			myActivity.runOnGLThread(new Runnable() 
        			{	            
	                    public void run() 
	                    {
	                    	Log.d("User Log", "platformDependentSsaAdFinished");	
	                    	platformDependentSsaAdFinished(0);
	                    }
	                });
        		}
        	}
        	
        }, true);	
				
		//============ videos
		if(enableWatchToUnlock)
		{
			// At most one rewarded-video helper is created, chosen by watchToUnlockNetwork; the
			// admob and chartboost helpers are built on the UI thread, the Tapjoy one on the
			// calling thread.
			if(watchToUnlockNetwork.equals("tapjoy_video"))
			{
				tapjoyVideoHelper = new TapjoyHelper();
				tapjoyVideoHelper.createPlacement("show_video", new TapjoyStatusHandler()
		        {
		        	@Override
		        	public void onAdStatus(boolean bSuccess) 
		        	{
		        	}
		        	
		        	@Override
		        	public void onAdUIStatus(String adStatus) 
		        	{
		        		if(adStatus.equals("adCompleted"))
		        		{			
		        			Log.d("User Log", "tapjoyVideoHelper.onAdUIStatus " + adStatus);
		        			myActivity.runOnGLThread(new Runnable() 
		        			{	            
		                        public void run() 
		                        {
		                        	Log.d("User Log", "platformDependentRewardedVideoFinishedCallback");	
		                        	platformDependentRewardedVideoFinishedCallback("tapjoy_video", tapjoyVideoHelper.myPara);
		                        }
		                    });
		        		}
		        	}
		        	
		        }, true);
			}
			else if(watchToUnlockNetwork.equals("admob_video"))
			{
				myActivity.runOnUiThread(new Runnable()
				{
					public void run() 
					{						
						admobVideoHelper = new AdmobVideoHelper(myActivity, new AdmobVideoStatusHandler()
				        {
	
				        	@Override
				        	public void onAdStatus(boolean bSuccess) 
				        	{
				        	}
				        	
				        	@Override
				        	public void onAdUIStatus(String adStatus) 
				        	{
				        		if(adStatus.equals("adCompleted"))
				        		{			
				        			Log.d("User Log", "admobVideoHelper.onAdUIStatus " + adStatus);
				        			myActivity.runOnGLThread(new Runnable() 
				        			{	            
						                public void run() 
						                {
						                	Log.d("User Log", "platformDependentRewardedVideoFinishedCallback");	
						                	platformDependentRewardedVideoFinishedCallback("admob_video", admobVideoHelper.myPara);
						                }
						            });
				        		}
				        	}        	
				        }, true);						
					}
				});
			}
			else if(watchToUnlockNetwork.equals("chartboost_video"))
			{
				myActivity.runOnUiThread(new Runnable()
				{
					public void run() 
					{
						myActivity.initializeAd_ChartBoost();
					}
				});
			}
		}
	}
	
	/**
	 * Returns true only when an active network exists and is both available and connected;
	 * getActiveNetworkInfo is queried once per test.
	 */
	private boolean checkInternetConnection()
    {
       	ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	// ARE WE CONNECTED TO THE NET
    	if ( conMgr.getActiveNetworkInfo() != null
    	  && conMgr.getActiveNetworkInfo().isAvailable()
    	  && conMgr.getActiveNetworkInfo().isConnected() )
    	{
    	    return true;
    	}else
    	{
    	    return false;
    	}	    
    }	 
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// facebookHelper receives every activity result first; only request code 1001, set by
		// iabBuyProduct, is handled as a purchase.
		facebookHelper.onActivityResult(requestCode, resultCode,data);
	    if (requestCode == 1001)
	    {           
	        int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
	        final String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
	        final String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

	        if (resultCode == RESULT_OK) 
	        {
	            try 
	            {
	                // The SKU is read from the purchase JSON so the item just bought can be
	                // consumed; native code receives the raw purchase data and signature
	                // unchanged.
	                JSONObject jo = new JSONObject(purchaseData);
	                String sku = jo.getString("productId");
	                
	                // The native callback is queued to the GL thread while the consume call below
	                // runs at once on this thread, so there is no fixed order between the two.
	                myActivity.runOnGLThread(new Runnable() {
	                    public void run() {
	                        platformDependentIABBuyProductCallback(purchaseData, dataSignature);
	                    }
	                });
	                //consume
	                iabConsumeProduct(sku, "");
	                
	            }
	            catch (JSONException e) 
	            {
	                Toast.makeText(getBaseContext(), "Failed to parse purchase data", Toast.LENGTH_LONG).show();
	                e.printStackTrace();
	            }
	        }
	        else
	        {
	        	// Any result other than RESULT_OK, including a cancel, only shows a toast; native
	        	// code gets no purchase callback.
	        	Toast.makeText(getBaseContext(), "Purchase aborted", Toast.LENGTH_SHORT).show();
	        }
	        	
	    }
	}
	
	public static String messageMe(String text) 
	{
		return  "Hello World - " + text;
	}

	//unique id of this installation
	public static String getInstallationId() {

		// Delegates to Installation.id, with the activity as the context.
		return Installation.id(myActivity);
    }   
	
	//for google cloud msg
	public static void getNotificationId() 
	{		
		Log.d("User Log", "getNotificationId()");
	    
		
        GCMRegistrar.checkDevice(myActivity);
        GCMRegistrar.checkManifest(myActivity);
        
        // An empty registration id means none is stored yet, so registration is requested;
        // otherwise the stored id goes straight to native code on the calling thread.
        String regId = GCMRegistrar.getRegistrationId(myActivity);
        if (regId.equals("")) 
        {
            Log.d("User Log", "register");        	
        	GCMRegistrar.register(myActivity, CommonUtilities.SENDER_ID);
        }
        else 
        {
            Log.d("User Log", "Already registered " + regId);
            platformDependentPushNotificationCallback(regId);
        }
        
	}
	
	public static void getAdIdThread() 
	{
		// Toast.makeText runs here on the calling thread, so that thread needs a Looper, as the UI
		// thread has.
		Toast.makeText(myActivity , "getAdId", Toast.LENGTH_LONG).show();
		// The advertising-id lookup blocks and must not run on the main thread, so it runs on a
		// new thread and posts its result back to the UI thread as a toast.
		new Thread(new Runnable() 
		{
			// Holds the advertising id or, after a failure, the short error code set in the
			// matching catch block; the UI-thread toast below reads it.
			String id;

			public void run() 
			{
				AdvertisingIdClient.Info adInfo = null;
				try 
				{
					adInfo = AdvertisingIdClient.getAdvertisingIdInfo(SlotFever.myActivity);
				} catch (IOException e) 
				{
					// Unrecoverable error connecting to Google Play services.
					id = "e1";
				} catch (GooglePlayServicesNotAvailableException e) 
				{
					// Google Play services is not available entirely.
					id = "e2";			    	  
				} catch (IllegalStateException e) 
				{
					// Encountered an error connecting to Google Play services.
					id = "e3";
					e.printStackTrace();
				} catch (GooglePlayServicesRepairableException e) 
				{
					id = "e4";
					e.printStackTrace();
				}
				
				// After an error adInfo is null and id keeps its error code.
				if (adInfo != null)
				{
					id = adInfo.getId();
					adInfo.isLimitAdTrackingEnabled();
				}
				
				myActivity.runOnUiThread(new Runnable()
				{
					public void run() 
					{
						Toast.makeText(myActivity , id, Toast.LENGTH_LONG).show();
					}
				});
			}
		}).start();
	}
	
	public static void connectFacebook() 
	{
		ActivityManager am = (ActivityManager) myActivity.getSystemService(Context.ACTIVITY_SERVICE);
		// Logs the class of the top activity in the most recent task before connecting;
		// getRunningTasks(1) returns at most one entry.
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);//Activity Name
		Log.d("User Log", "CURRENT Activity ::" +taskInfo.get(0).topActivity.getClassName());

		myActivity.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				facebookHelper.myActivity = myActivity;
				facebookHelper.connectFacebook("");
			}
		});
	}
	
	public static void facebookInviteFriend() 
	{
		Log.d("User Log", "facebookInviteFriend");
		myActivity.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				facebookHelper.myActivity = myActivity;
				facebookHelper.inviteFriends();
			}
		});
	}
	
	public static void facebookPostMessage(final int requestType, final String msg)
	{
		Log.d("User Log", "facebookPostMessage " + msg);
		myActivity.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
			}
		});
	}
}
