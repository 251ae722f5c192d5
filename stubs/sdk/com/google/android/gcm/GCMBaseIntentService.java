/* Stand-in for Google Cloud Messaging's base service (push service): turns the stand-in's intents
   (registration, unregistration, message, deleted messages, error) into the app's callbacks. Not the real SDK. */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class GCMBaseIntentService extends IntentService {

	private final String[] senderIds;

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
		this.senderIds = senderIds;
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	protected void onDeletedMessages(Context context, int total) {
	}

	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		String action = String.valueOf(intent.getAction());
		Log.i("Stand-in", "GCM: " + action + " " + intent.getExtras());
		switch (action) {
			case GCMRegistrar.ACTION_REGISTERED:
				String id = intent.getStringExtra("registration_id");
				GCMRegistrar.prefs(context).edit().putString("regId", id).commit();
				onRegistered(context, id);
				break;
			case GCMRegistrar.ACTION_UNREGISTERED:
				String old = GCMRegistrar.getRegistrationId(context);
				GCMRegistrar.prefs(context).edit().remove("regId").commit();
				onUnregistered(context, old);
				break;
			case GCMRegistrar.ACTION_MESSAGE:
				onMessage(context, intent);
				break;
			case GCMRegistrar.ACTION_DELETED:
				onDeletedMessages(context, intent.getIntExtra("total", 0));
				break;
			case GCMRegistrar.ACTION_ERROR:
				String error = intent.getStringExtra("error");
				// SERVICE_NOT_AVAILABLE re-registers at once here; the real library retries later
				// with exponential backoff.
				if (!"SERVICE_NOT_AVAILABLE".equals(error))
					onError(context, error);
				else if (onRecoverableError(context, error))
					GCMRegistrar.register(context, senderIds);
				break;
		}
	}
}
