/* Stand-in for the Facebook SDK's access token (sign-in service): the current token, made by a granted login and
 * cleared by logout. Not the real SDK. */
package com.facebook;

public class AccessToken {

	private static AccessToken current;
	private final String token;

	/**
	 * Token only; the real constructor also takes app and user ids.
	 */
	public AccessToken(String token) {
		this.token = token;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		current = accessToken;
	}

	public String getToken() {
		return token;
	}
}
