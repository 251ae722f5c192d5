/* Stand-in for the Facebook SDK's callback manager (sign-in service): the result of a Facebook screen started for
 * a result (login, game request, share) comes back here from the activity's onActivityResult and goes to the
 * FacebookCallback registered for its request code. RESULT_OK -> onSuccess, another result code -> onCancel;
 * an "error" string extra in the data -> onError (a FacebookAuthorizationException when the extra "error_type"
 * is "authorization"). Not the real SDK. */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * A class here, whereas the real CallbackManager is an interface whose Factory returns an
 * implementation, and registerCallback has no public counterpart on it.
 */
public class CallbackManager {

	private interface Handler {
		void onResult(int resultCode, Intent data);
	}

	private final Map<Integer, Handler> handlers = new HashMap<>();

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	/** Used by the stand-in's LoginManager and dialogs; success makes the result handed to onSuccess. */
	public <R> void registerCallback(int requestCode, String screen, FacebookCallback<R> callback, Supplier<R> success) {
		handlers.put(requestCode, (resultCode, data) -> {
			String error = data == null ? null : data.getStringExtra("error");
			if (error != null) {
				Log.i("Stand-in", "Facebook: " + screen + " error " + error);
				callback.onError("authorization".equals(data.getStringExtra("error_type"))
						? new FacebookAuthorizationException(error) : new FacebookException(error));
			} else if (resultCode == Activity.RESULT_OK) {
				Log.i("Stand-in", "Facebook: " + screen + " succeeded");
				callback.onSuccess(success.get());
			} else {
				Log.i("Stand-in", "Facebook: " + screen + " cancelled");
				callback.onCancel();
			}
		});
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Handler handler = handlers.get(requestCode);
		if (handler == null)
			return false;
		handler.onResult(resultCode, data);
		return true;
	}
}
