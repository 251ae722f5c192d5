/* Stand-in for the Facebook SDK's login result (sign-in service): handed to onSuccess of a granted login (the
 * token it made is the current AccessToken). Not the real SDK. */
package com.facebook.login;

/**
 * Empty; the real one holds the token and the granted and declined permissions.
 */
public class LoginResult {

	LoginResult() {
	}
}
