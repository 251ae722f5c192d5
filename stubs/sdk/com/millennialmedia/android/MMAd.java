/* Stand-in for the Millennial Media SDK (ad service): the ad handed to the request listener. Not the real SDK. */
package com.millennialmedia.android;

public interface MMAd {
}
