/* Stand-in for the Supersonic Ads SDK (ad service): the brand connect callbacks. Not the real SDK. */
package com.supersonicads.sdk.android.listeners;

import com.supersonicads.sdk.android.BrandConnectParameters;

public interface OnBrandConnectStateChangedListener {
	void onInitSuccess(BrandConnectParameters params);

	void onInitFail(int error, String description);

	void onAdFinished(String name, int credits);

	void noMoreOffers();
}
