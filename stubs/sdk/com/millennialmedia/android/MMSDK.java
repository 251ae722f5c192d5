/* Stand-in for the Millennial Media SDK (ad service): initialization only logs. Not the real SDK. */
package com.millennialmedia.android;

import android.content.Context;
import android.util.Log;

public class MMSDK {
    public static void initialize(Context context) {
        Log.i("Stand-in", "MMedia: initialized");
    }
}
