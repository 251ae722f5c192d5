/* Stand-in for the Millennial Media SDK (ad service): the request and overlay listener. Not the real SDK. */
package com.millennialmedia.android;

public interface RequestListener {
    void MMAdOverlayClosed(MMAd mmAd);
    void MMAdOverlayLaunched(MMAd mmAd);
    void MMAdRequestIsCaching(MMAd mmAd);
    void onSingleTap(MMAd mmAd);
    void requestCompleted(MMAd mmAd);
    void requestFailed(MMAd mmAd, MMException exception);
}
