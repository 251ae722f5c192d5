/*
 * Callback for MmediaHelper: true for a loaded ad, false for a failed fetch.
 */
package com.jaldatia.slotfever8;

interface MmediaStatusHandler {
	void onAdStatus(boolean status);
}
