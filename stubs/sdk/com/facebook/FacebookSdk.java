/* Stand-in for the Facebook SDK (sign-in service): initialization, and the signed-in person's account data that
 * login and the Graph requests answer from. Not the real SDK. */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {

	/** The account of the person who signs in (JSON: id, name, email, friends [{id, name}]); a test may set its own. */
	public static String account = "{\"id\":\"100000000000001\",\"name\":\"Sam Player\",\"email\":\"sam.player@example.com\","
			+ "\"friends\":[{\"id\":\"100000000000002\",\"name\":\"Alex Rivera\"},"
			+ "{\"id\":\"100000000000003\",\"name\":\"Jo Chen\"},"
			+ "{\"id\":\"100000000000004\",\"name\":\"Kim Osei\"}]}";

	/**
	 * Only logs; the real sdkInitialize also loads app settings and the cached access token.
	 */
	public static void sdkInitialize(Context context) {
		Log.i("Stand-in", "Facebook: SDK initialized");
	}
}
