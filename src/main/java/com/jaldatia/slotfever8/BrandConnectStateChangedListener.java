/*
 * Receives SupersonicAds BrandConnect events and writes the results into static SlotFever flags.
 * adInited_ssa turns true on init success and on init failure, so it marks that init finished.
 * hasAds_ssa is true only after a success that reported available ads, and goes false on failure,
 * on a success with none, or when offers run out.
 */
package com.jaldatia.slotfever8;

import android.util.Log;

import com.supersonicads.sdk.android.BrandConnectParameters;
import com.supersonicads.sdk.android.listeners.OnBrandConnectStateChangedListener;

class BrandConnectStateChangedListener implements
		OnBrandConnectStateChangedListener {

	@Override
	public void onInitSuccess(BrandConnectParameters params)
	{
		SlotFever.adInited_ssa = true;
		Log.d("User Log", "SSA init success");
		if (params.getAvailableAds() > 0)
		{
			SlotFever.hasAds_ssa = true;

			int ssaFreeCoinsAvailable = params.getTotalCredits();
			
			SlotFever.platformDependentSsaInitSuccess(ssaFreeCoinsAvailable);
		}
		else
		{
			SlotFever.hasAds_ssa = false;
		}
	}

	@Override
	public void onInitFail(int error, String description) {
		Log.d("User Log", "SSA init fail"); 
		SlotFever.adInited_ssa = true;
		SlotFever.hasAds_ssa = false;
	}

	@Override
	public void onAdFinished(String s, int creditsReceived)
	{
		SlotFever.platformDependentSsaAdFinished(creditsReceived);
	}

	@Override
	public void noMoreOffers()
	{
		Log.d("User Log", "SSA no more offers"); 
		SlotFever.hasAds_ssa = false;
	}

}
