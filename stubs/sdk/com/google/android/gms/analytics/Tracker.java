/* Stand-in for Google Analytics' tracker: a hit is logged with the screen name set before it. Not the real SDK. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * Only logs the hit. The real tracker dispatches it to Analytics.
	 */
	public void send(Map<String, String> hit) {
		Log.i("Stand-in", "Analytics: " + trackingId + " " + hit + " screen " + screenName);
	}
}
