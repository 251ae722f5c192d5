/* Stand-in for the Facebook SDK's login manager (sign-in service): a login opens the Facebook login screen for a
 * result on the activity (action com.facebook.stand_in.LOGIN, request code 64206, extra "permissions" joined by
 * ","); a granted login makes the current AccessToken from the account (FacebookSdk.account); logOut clears it.
 * Not the real SDK. */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {

	static final int REQUEST_CODE = 64206;
	private static final LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		callbackManager.registerCallback(REQUEST_CODE, "login", callback, () -> {
			String id;
			try {
				id = new JSONObject(FacebookSdk.account).optString("id");
			} catch (JSONException e) {
				throw new IllegalStateException("Facebook stand-in: account is not valid JSON", e);
			}
			AccessToken.setCurrentAccessToken(new AccessToken("stand-in-token-" + id));
			return new LoginResult();
		});
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		String asked = String.join(",", permissions);
		Log.i("Stand-in", "Facebook: login screen shown, asking " + asked);
		activity.startActivityForResult(new Intent("com.facebook.stand_in.LOGIN").putExtra("permissions", asked), REQUEST_CODE);
	}

	public void logOut() {
		// Clears only the token; the real logOut also clears the current Profile.
		AccessToken.setCurrentAccessToken(null);
		Log.i("Stand-in", "Facebook: logged out");
	}
}
