/* Stand-in for the Chartboost SDK (ad service): its logging levels. Not the real SDK. */
package com.chartboost.sdk.Libraries;

public class CBLogging {

	public enum Level {
		/**
		 * Only ALL here; the real Level also has NONE and INTEGRATION.
		 */
		ALL
	}
}
