/* Stand-in for Google Play services' "not available" error: the stand-in never throws it. Not the real SDK. */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
