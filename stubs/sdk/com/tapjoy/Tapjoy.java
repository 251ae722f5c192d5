/* Stand-in for the Tapjoy SDK (ad service): connect answers success later on the main thread (or failure
   when a test sets connectFails); user id, activity start/stop and action complete are only logged. Not the real SDK. */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Hashtable;

public class Tapjoy {

	/** Test switch: the next connect calls answer onConnectFailure. */
	public static boolean connectFails;

	/**
	 * Empty here. The real call turns on Tapjoy's debug logging.
	 */
	public static void setDebugEnabled(boolean enabled) {
	}

	/**
	 * Ignores the context and the flags, which the real connect applies.
	 */
	public static void connect(Context context, String appId, Hashtable<String, Object> flags, final TJConnectListener listener) {
		Log.i("Stand-in", "Tapjoy: connect " + appId);
		final boolean fails = connectFails;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (fails)
					listener.onConnectFailure();
				else
					listener.onConnectSuccess();
			}
		});
	}

	public static void setUserID(String userId) {
		Log.i("Stand-in", "Tapjoy: user id " + userId);
	}

	public static void onActivityStart(Activity activity) {
		Log.i("Stand-in", "Tapjoy: activity start");
	}

	public static void onActivityStop(Activity activity) {
		Log.i("Stand-in", "Tapjoy: activity stop");
	}

	public static void actionComplete(String actionId) {
		Log.i("Stand-in", "Tapjoy: action complete " + actionId);
	}
}
