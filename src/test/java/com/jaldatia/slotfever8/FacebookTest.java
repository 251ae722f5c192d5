/*
 * Robolectric tests for the Facebook connect, invite, share, logout and fan page entry points.
 * Each test starts logged out with a freshly launched game. Login or share screens are either
 * answered by hand through `answer()`, or left to the SDK classes used here by calling
 * `GameHost.settle()`. Results are read from the callback strings recorded by `ShadowSlotFever`,
 * from toasts and from the extras of started activities. `FacebookSdk.account` and
 * `GraphRequest.networkDown` are static switches that tests change and `tearDown` restores.
 */
package com.jaldatia.slotfever8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

import java.util.List;

import org.cocos2dx.game.GameHost;
import org.cocos2dx.game.ShadowSlotFever;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	/**
	 * Captures the default account JSON so `tearDown` can put it back after a test replaces it.
	 */
	private static final String ACCOUNT = FacebookSdk.account;
	private SlotFever game;

	@Before
	public void setUp() throws Exception {
		// Clearing the token before launch makes every test start logged out. Clearing the calls
		// afterwards drops anything recorded during launch.
		AccessToken.setCurrentAccessToken(null);
		game = GameHost.launch().get();
		ShadowSlotFever.calls.clear();
	}

	@After
	public void tearDown() {
		FacebookSdk.account = ACCOUNT;
		GraphRequest.networkDown = false;
		AccessToken.setCurrentAccessToken(null);
	}

	/**
	 * Takes the next activity started for a result and passes its own request code, with the given
	 * result, back to the game. It returns that screen's intent so the caller can read its extras.
	 */
	private Intent answer(int resultCode, Intent data) {
		IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
		game.onActivityResult(screen.requestCode, resultCode, data);
		return screen.intent;
	}

	private JSONObject connected() throws Exception {
		SlotFever.connectFacebook();
		GameHost.settle();
		String call = ShadowSlotFever.calls.get(0);
		// 35 is the length of "platformDependentFbConnectCallback(", so the JSON runs from there
		// to just before the final ")".
		assertEquals("platformDependentFbConnectCallback(", call.substring(0, 35));
		return new JSONObject(call.substring(35, call.length() - 1));
	}

	@Test
	public void connectSendsAccountAndFriends() throws Exception {
		JSONObject user = connected();
		// The login screen asks for email and friends. On success the callback carries status "1",
		// the user with the current token, and the friend list in order.
		assertEquals("email,user_friends", shadowOf(game).getNextStartedActivity().getStringExtra("permissions"));
		assertEquals("Facebook connected successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("{\"status\":\"1\",\"response\":{\"username\":\"Sam Player\",\"email\":\"sam.player@example.com\","
				+ "\"fbId\":\"100000000000001\",\"fbToken\":\"" + AccessToken.getCurrentAccessToken().getToken() + "\"},"
				+ "\"friends\":[{\"fbId\":\"100000000000002\",\"fbName\":\"Alex Rivera\"},"
				+ "{\"fbId\":\"100000000000003\",\"fbName\":\"Jo Chen\"},"
				+ "{\"fbId\":\"100000000000004\",\"fbName\":\"Kim Osei\"}]}", user.toString());
	}

	@Test
	public void cancelledLoginSendsStatus0() throws Exception {
		SlotFever.connectFacebook();
		answer(Activity.RESULT_CANCELED, null);
		GameHost.settle();
		// A cancelled login with no data sends only status "0".
		assertEquals(List.of("platformDependentFbConnectCallback({\"status\":\"0\"})"), ShadowSlotFever.calls);
	}

	@Test
	public void authorizationErrorLogsOutAndAsksFriendsOnly() throws Exception {
		connected();
		SlotFever.connectFacebook();
		// An authorization error after a connect is expected to clear the token. The retried login
		// asks only for user_friends, which is read from the next screen.
		answer(Activity.RESULT_CANCELED, new Intent().putExtra("error", "expired").putExtra("error_type", "authorization"));
		assertNull(AccessToken.getCurrentAccessToken());
		assertEquals("user_friends", answer(Activity.RESULT_CANCELED, null).getStringExtra("permissions"));
	}

	@Test
	public void loginErrorSendsStatus0() throws Exception {
		SlotFever.connectFacebook();
		// An error without an authorization type is treated as a failed login and sends status
		// "0".
		answer(Activity.RESULT_CANCELED, new Intent().putExtra("error", "network"));
		GameHost.settle();
		assertEquals(List.of("platformDependentFbConnectCallback({\"status\":\"0\"})"), ShadowSlotFever.calls);
	}

	@Test
	public void failedRequestsSendStatus0NotTheEarlierUser() throws Exception {
		connected();
		ShadowSlotFever.calls.clear();
		int toasts = ShadowToast.shownToastCount();
		// With requests failing, a second connect must report status "0" rather than the user from
		// the first connect, and show no new toast.
		GraphRequest.networkDown = true;
		assertEquals("{\"status\":\"0\"}", connected().toString());
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void missingFieldIsSentEmpty() throws Exception {
		// The account has no email field, so the callback sends an empty email and keeps the name.
		FacebookSdk.account = "{\"id\":\"7\",\"name\":\"Ann\",\"friends\":[]}";
		JSONObject response = connected().getJSONObject("response");
		assertEquals("", response.getString("email"));
		assertEquals("Ann", response.getString("username"));
	}

	@Test
	public void inviteShowsRequestAndToastsSent() throws Exception {
		SlotFever.facebookInviteFriend();
		GameHost.settle();
		assertEquals("Try Triple Frenzy Slot and beat the Top 10 winners", shadowOf(game).getNextStartedActivity().getStringExtra("message"));
		assertEquals("Request sent", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsLinkAndCallback1() throws Exception {
		// Settling lets the share complete without a manual answer, so the callback reports 1; the
		// title, description and url become the share screen's extras.
		SlotFever.facebookShare("Title", "Text", "https://example.org/win.png");
		GameHost.settle();
		Intent screen = shadowOf(game).getNextStartedActivity();
		assertEquals("Title", screen.getStringExtra("title"));
		assertEquals("Text", screen.getStringExtra("description"));
		assertEquals("https://example.org/win.png", screen.getStringExtra("url"));
		assertEquals(List.of("platformDependentFbShareCallback(1)"), ShadowSlotFever.calls);
	}

	@Test
	public void cancelledShareSends0() throws Exception {
		SlotFever.facebookShare("Title", "Text", "https://example.org/win.png");
		// A cancelled share screen sends 0.
		answer(Activity.RESULT_CANCELED, null);
		GameHost.settle();
		assertEquals(List.of("platformDependentFbShareCallback(0)"), ShadowSlotFever.calls);
	}

	@Test
	public void logoutClearsTokenAndFanPageOpens() throws Exception {
		connected();
		SlotFever.facebookLogout();
		assertNull(AccessToken.getCurrentAccessToken());
		// Drops the activity started earlier in the test, so the next read sees only the fan page,
		// which opens the `fb_fan_page` string as its data.
		shadowOf(game).getNextStartedActivity();
		SlotFever.facebookFanPage();
		assertEquals(game.getString(R.string.fb_fan_page), shadowOf(game).getNextStartedActivity().getDataString());
	}
}
