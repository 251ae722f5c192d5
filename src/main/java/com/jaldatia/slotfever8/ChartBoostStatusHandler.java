/*
 * Callback for ChartBoostHelper: video load success, then "adClosed", "adClicked" or
 * "adCompleted".
 */
package com.jaldatia.slotfever8;

interface ChartBoostStatusHandler {
	void onAdStatus(boolean status);
	void onAdUIStatus(String status);
}
