/* Stand-in for the OneAudience SDK (an audience data service): init only logs. Not the real SDK. */
package com.oneaudience.sdk;

import android.content.Context;
import android.util.Log;

public class OneAudience {

	public static void init(Context context, String appKey, boolean optIn) {
		Log.i("Stand-in", "OneAudience: init " + appKey);
	}
}
