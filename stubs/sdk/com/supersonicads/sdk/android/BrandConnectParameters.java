/* Stand-in for the Supersonic Ads SDK (ad service): the campaign an init reports (ads available, total credits). Not the real SDK. */
package com.supersonicads.sdk.android;

public class BrandConnectParameters {

	private final int availableAds;
	private final int totalCredits;

	BrandConnectParameters(int availableAds, int totalCredits) {
		this.availableAds = availableAds;
		this.totalCredits = totalCredits;
	}

	public int getAvailableAds() {
		return availableAds;
	}

	public int getTotalCredits() {
		return totalCredits;
	}
}
