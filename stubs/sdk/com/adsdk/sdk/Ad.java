/* Stand-in for the MobFox SDK (ad service): a loaded ad, handed to the listener. Not the real SDK. */
package com.adsdk.sdk;

public class Ad {
}
