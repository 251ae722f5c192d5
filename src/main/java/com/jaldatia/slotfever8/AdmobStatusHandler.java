/*
 * Callback for AdmobHelper: load results and UI events such as "adClosed".
 */
package com.jaldatia.slotfever8;

interface AdmobStatusHandler {
	void onAdStatus(boolean status);
	void onAdUIStatus(String status);
}
