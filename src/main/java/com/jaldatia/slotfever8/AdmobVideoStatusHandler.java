package com.jaldatia.slotfever8;

/**
 * Callback for AdmobVideoHelper: load results and "adCompleted" reward events.
 */
interface AdmobVideoStatusHandler {
	void onAdStatus(boolean status);
	void onAdUIStatus(String status);
}
