/* Stand-in for the AdMob SDK (ad service): the reward handed to onRewarded. Not the real SDK. */
package com.google.android.gms.ads.reward;

/**
 * Has none of the real interface's getType and getAmount methods, so a reward here carries no type
 * or amount.
 */
public interface RewardItem {
}
