/* Stand-in for the Millennial Media SDK (ad service): an empty request. Not the real SDK. */
package com.millennialmedia.android;

public class MMRequest {
}
