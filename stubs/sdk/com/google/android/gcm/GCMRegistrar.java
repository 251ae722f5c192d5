/* Stand-in for Google Cloud Messaging's client library (push service): keeps the registration id in the
   app's preferences, makes a new one on registration and delivers it, later, to the app's GCMIntentService
   as an intent. Not the real SDK. */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

public final class GCMRegistrar {

	static final String ACTION_REGISTERED = "standin.gcm.REGISTERED";
	static final String ACTION_UNREGISTERED = "standin.gcm.UNREGISTERED";
	public static final String ACTION_MESSAGE = "standin.gcm.MESSAGE";
	static final String ACTION_DELETED = "standin.gcm.DELETED";
	static final String ACTION_ERROR = "standin.gcm.ERROR";

	/**
	 * Only logs; the real checkDevice throws when the device lacks Android 2.2 or the Google
	 * services framework.
	 */
	public static void checkDevice(Context context) {
		Log.i("Stand-in", "GCM: device checked");
	}

	/**
	 * Checks only the C2D_MESSAGE permission; the real checkManifest also checks the broadcast
	 * receivers.
	 */
	public static void checkManifest(Context context) {
		String permission = context.getPackageName() + ".permission.C2D_MESSAGE";
		try {
			context.getPackageManager().getPermissionInfo(permission, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Application does not define permission " + permission);
		}
		Log.i("Stand-in", "GCM: manifest checked");
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString("regId", "");
	}

	public static boolean isRegisteredOnServer(Context context) {
		return prefs(context).getBoolean("onServer", false);
	}

	public static void register(Context context, String... senderIds) {
		Log.i("Stand-in", "GCM: register " + Arrays.toString(senderIds));
		Intent intent = new Intent(ACTION_REGISTERED)
				.setClassName(context, context.getPackageName() + ".GCMIntentService")
				.putExtra("registration_id", "standin-" + UUID.randomUUID());
		new Handler(Looper.getMainLooper()).post(() -> context.startService(intent));
	}

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}
}
