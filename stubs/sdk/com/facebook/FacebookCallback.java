/* Stand-in for the Facebook SDK's callback (sign-in service): the outcome of a login, request or share screen.
 * Not the real SDK. */
package com.facebook;

public interface FacebookCallback<RESULT> {

	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
