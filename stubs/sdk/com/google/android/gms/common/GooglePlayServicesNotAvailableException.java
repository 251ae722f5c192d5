/* Stand-in for Google Play services' "not available" error: the advertising id client throws it when the
   com.google.android.gms package isn't installed. Not the real SDK. */
package com.google.android.gms.common;

/**
 * Has no error code, unlike the real exception, which is built with one.
 */
public class GooglePlayServicesNotAvailableException extends Exception {
}
