/* Stand-in for Google Play services' "repairable" error: the stand-in never throws it. Not the real SDK. */
package com.google.android.gms.common;

/**
 * Lacks the real exception's intent and connection status code.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
