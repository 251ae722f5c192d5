/*
 * Receives TapjoyHelper's request results and UI events such as "adCompleted".
 */
package com.jaldatia.slotfever8;

interface TapjoyStatusHandler {
	public void onAdUIStatus(String status);
	public void onAdStatus(boolean bSucceed);
}
