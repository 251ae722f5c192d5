/* Stand-in for the MobFox SDK (ad service): the ad manager's listener. Not the real SDK. */
package com.adsdk.sdk;

public interface AdListener {
    void adClicked();
    void adClosed(Ad ad, boolean completed);
    void adLoadSucceeded(Ad ad);
    void adShown(Ad ad, boolean succeeded);
    void noAdFound();
}
