/* Stand-in for the Leadbolt SDK (ad service): a session whose direct deal module loads later on the main
   thread, or fails when a test sets moduleFails; pause and resume only log. Not the real SDK. */
package com.appfireworks.android.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appfireworks.android.listener.AppModuleListener;

public class AppTracker {
    /** Test switch: the session's module answers onModuleFailed instead of onModuleLoaded. */
    public static boolean moduleFails;

    public static void startSession(Context context, String appKey, AppModuleListener listener) {
        Log.i("Stand-in", "Leadbolt: session started " + appKey);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (moduleFails) {
                Log.i("Stand-in", "Leadbolt: module failed " + appKey);
                listener.onModuleFailed();
            } else {
                Log.i("Stand-in", "Leadbolt: module loaded " + appKey);
                listener.onModuleLoaded();
            }
        });
    }

    public static void pause(Context context) {
        Log.i("Stand-in", "Leadbolt: session paused");
    }

    public static void resume(Context context) {
        Log.i("Stand-in", "Leadbolt: session resumed");
    }
}
