/* Stand-in for Google Analytics (an analytics service): hands out trackers that log their hits. Not the real SDK. */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	public static GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	/**
	 * The tracking id is only kept for logging. Nothing is sent to the service.
	 */
	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
