/* Stand-in for the Facebook SDK's profile tracker (sign-in service): only declared by the project, never made.
 * Not the real SDK. */
package com.facebook;

/**
 * Empty and concrete here; the real one is abstract, with onCurrentProfileChanged.
 */
public class ProfileTracker {
}
