/* Stand-in for the Facebook SDK's game request dialog (sign-in service): show opens the Facebook request screen
 * for a result on the activity (action com.facebook.stand_in.GAME_REQUEST, request code 64213, extra "message");
 * a sent request's Result carries a request id made by the stand-in. Not the real SDK. */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog {

	static final int REQUEST_CODE = 64213;
	private static int sent;
	private final Activity activity;

	public GameRequestDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Only the request id here; the real Result also lists the recipients.
	 */
	public static class Result {
		private final String requestId;

		private Result(String requestId) {
			this.requestId = requestId;
		}

		public String getRequestId() {
			return requestId;
		}
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
		callbackManager.registerCallback(REQUEST_CODE, "game request", callback, () -> new Result("stand-in-request-" + (++sent)));
	}

	public void show(GameRequestContent content) {
		Log.i("Stand-in", "Facebook: game request screen shown \"" + content.getMessage() + "\"");
		activity.startActivityForResult(new Intent("com.facebook.stand_in.GAME_REQUEST").putExtra("message", content.getMessage()), REQUEST_CODE);
	}
}
