/*
 * Callback through which MobfoxHelper reports each ad load result.
 */
package com.jaldatia.slotfever8;

interface MobfoxStatusHandler {
	public void onAdStatus(boolean bSucceed);
}
