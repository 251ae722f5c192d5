package com.jaldatia.slotfever8;

import android.content.Context;
import android.content.Intent;

/**
 * Helper class used to communicate data between activities.
 */
public final class CommonUtilities {

    /*
     * Sender ID of the Google API project.
     */
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /*
     * Tag used on log messages.
     */
    static final String TAG = "User Log";

    /**
     * A receiver registered for this action reads the text under EXTRA_MESSAGE.
     */
    static final String DISPLAY_MESSAGE_ACTION = "com.jaldatia.slotfever8.DISPLAY_MESSAGE";
    static final String EXTRA_MESSAGE = "message";

    /*
     * Register url
     */
	static final String SERVER_URL = "http://server.example/slotgold/gcmRegister.php";

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        // Sent through the given context, so any Context works, not only an activity.
        context.sendBroadcast(intent);
    }


}
