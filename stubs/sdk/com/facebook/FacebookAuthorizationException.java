/* Stand-in for the Facebook SDK's authorization error (sign-in service). Not the real SDK. */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

	public FacebookAuthorizationException(String message) {
		super(message);
	}
}
