/* Stand-in for the Chartboost SDK (ad service): the error kinds its delegate receives. Not the real SDK. */
package com.chartboost.sdk.Model;

public class CBError {

	public enum CBImpressionError {
		/**
		 * Only NO_AD_FOUND here; the real enum has many more kinds.
		 */
		NO_AD_FOUND
	}

	public enum CBClickError {
	}
}
