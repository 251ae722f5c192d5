/* Host hook for the Facebook stand-in (sign-in service): answers the Facebook screen started for a result
 * (login, game request, share; intent action com.facebook.stand_in.*) as a person who agrees would: login granted,
 * request sent, shared. Not the real SDK. */
package org.cocos2dx.game;

import android.app.Activity;
import android.content.Intent;

import com.jaldatia.slotfever8.SlotFever;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

public class FacebookHost {

	public static boolean answer(SlotFever activity) {
		ShadowActivity shadow = Shadows.shadowOf(activity);
		ShadowActivity.IntentForResult next = shadow.peekNextStartedActivityForResult();
		if (next == null || next.intent.getAction() == null || !next.intent.getAction().startsWith("com.facebook.stand_in."))
			return false;
		shadow.getNextStartedActivityForResult();
		// Always RESULT_OK with an empty intent, so no data comes back, whatever the screen asked.
		activity.onActivityResult(next.requestCode, Activity.RESULT_OK, new Intent());
		return true;
	}
}
