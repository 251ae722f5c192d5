/* Stand-in for the native game's Facebook callbacks (Cocos2d-x C++ code, not here): recorded like SlotFever's. */
package org.cocos2dx.game;

import com.jaldatia.slotfever8.facebookHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(facebookHelper.class)
public class ShadowFacebookHelper {

	/**
	 * Only recorded; the native game never receives either callback.
	 */
	@Implementation
	protected static void platformDependentFbShareCallback(String isSuccess) {
		ShadowSlotFever.record("platformDependentFbShareCallback", isSuccess);
	}

	@Implementation
	protected static void platformDependentFbConnectCallback(String json) {
		ShadowSlotFever.record("platformDependentFbConnectCallback", json);
	}
}
