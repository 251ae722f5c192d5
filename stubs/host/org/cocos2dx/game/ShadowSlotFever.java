/* Stand-in for the native game's side of SlotFever (the Cocos2d-x C++ code is not here): each native callback
 * is recorded, for the tests, and the start prints it with its arguments. */
package org.cocos2dx.game;

import com.jaldatia.slotfever8.SlotFever;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;

@Implements(SlotFever.class)
public class ShadowSlotFever extends ShadowActivity {

	public static final List<String> calls = new ArrayList<String>();

	static void record(String name, Object... args) {
		StringBuilder call = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++)
			call.append(i > 0 ? ", " : "").append(args[i]);
		calls.add(call.append(')').toString());
	}

	@Resetter
	public static void reset() {
		calls.clear();
	}

	/**
	 * Each native method here only records its name and arguments in calls. The game's native
	 * code, which these methods replace, never runs.
	 */
	@Implementation
	protected static void platformDependentPushNotificationCallback(String id) {
		record("platformDependentPushNotificationCallback", id);
	}

	@Implementation
	protected static void platformDependentRewardedVideoFinishedCallback(String network, String para) {
		record("platformDependentRewardedVideoFinishedCallback", network, para);
	}

	@Implementation
	protected static void platformDependentIABBuyProductCallback(String purchaseData, String signature) {
		record("platformDependentIABBuyProductCallback", purchaseData, signature);
	}

	@Implementation
	protected static void platformDependentIABGetProductsCallback(String products) {
		record("platformDependentIABGetProductsCallback", products);
	}

	@Implementation
	protected static void platformDependentSsaAdFinished(int credits) {
		record("platformDependentSsaAdFinished", credits);
	}

	@Implementation
	protected static void platformDependentSsaInitSuccess(int credits) {
		record("platformDependentSsaInitSuccess", credits);
	}

	@Implementation
	protected static void platformDependentRewardedVideoFailedCallback(String network, String para, String error) {
		record("platformDependentRewardedVideoFailedCallback", network, para, error);
	}

	@Implementation
	protected static void platformDependentReceiveNotificationCallback(String message) {
		record("platformDependentReceiveNotificationCallback", message);
	}

	@Implementation
	protected static void showMessage(String message) {
		record("showMessage", message);
	}
}
