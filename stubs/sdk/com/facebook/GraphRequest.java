/* Stand-in for the Facebook SDK's Graph requests (sign-in service): "me" and "my friends" answer from the
 * signed-in account's data (FacebookSdk.account), keeping only the fields asked for in the "fields" parameter
 * (default id,name). Run through GraphRequestBatch. While networkDown, each request fails: its callback gets null
 * data. Not the real SDK. */
package com.facebook;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	public interface GraphJSONArrayCallback {
		void onCompleted(JSONArray objects, GraphResponse response);
	}

	/** A test may set it: the Graph API can't be reached. */
	public static boolean networkDown = false;

	private final GraphJSONObjectCallback meCallback;
	private final GraphJSONArrayCallback friendsCallback;
	private Bundle parameters = new Bundle();

	private GraphRequest(GraphJSONObjectCallback meCallback, GraphJSONArrayCallback friendsCallback) {
		this.meCallback = meCallback;
		this.friendsCallback = friendsCallback;
	}

	/**
	 * The token is ignored here; the real request sends it to the Graph API.
	 */
	public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		return new GraphRequest(callback, null);
	}

	public static GraphRequest newMyFriendsRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
		return new GraphRequest(null, callback);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	/** Answers the request from the account (called by GraphRequestBatch on the main thread). */
	void answer() {
		if (networkDown) {
			Log.i("Stand-in", "Facebook: request failed, network down");
			// On failure the real GraphResponse carries a FacebookRequestError; here it carries
			// nothing, so only the null data marks the failure.
			if (meCallback != null)
				meCallback.onCompleted(null, new GraphResponse());
			else
				friendsCallback.onCompleted(null, new GraphResponse());
			return;
		}
		try {
			JSONObject account = new JSONObject(FacebookSdk.account);
			if (meCallback != null) {
				JSONObject me = pick(account);
				Log.i("Stand-in", "Facebook: me request answered " + me);
				meCallback.onCompleted(me, new GraphResponse());
			} else {
				JSONArray all = account.optJSONArray("friends");
				JSONArray friends = new JSONArray();
				for (int i = 0; all != null && i < all.length(); i++)
					friends.put(pick(all.getJSONObject(i)));
				Log.i("Stand-in", "Facebook: my friends request answered " + friends.length() + " friends");
				friendsCallback.onCompleted(friends, new GraphResponse());
			}
		} catch (JSONException e) {
			throw new IllegalStateException("Facebook stand-in: account is not valid JSON", e);
		}
	}

	private JSONObject pick(JSONObject from) throws JSONException {
		String fields = parameters.getString("fields", "id,name");
		JSONObject picked = new JSONObject();
		for (String field : fields.split(","))
			if (from.has(field.trim()))
				picked.put(field.trim(), from.get(field.trim()));
		return picked;
	}
}
