/*
 * Launches SlotFever through GameHost.launch, which sets up the device and runs the start-up work
 * to the end, then checks the results in SlotFever's static fields and in the log lines
 * Robolectric's ShadowLog captured. One test covers each start-up step, one takes the activity
 * through its lifecycle to destroy, and one checks the app-info JSON and the installation id. All
 * three use the helper logged.
 */
package com.jaldatia.slotfever8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ServiceConnection;

import java.io.File;

import org.cocos2dx.game.GameHost;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The whole message must match, not just its start, so a longer line that begins with the
	 * expected text does not count.
	 */
	private static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.tag.equals(tag) && item.msg.equals(msg))
				return true;
		return false;
	}

	@Test
	public void onCreateRunsEveryStartUpStep() throws Exception {
		GameHost.launch();
		assertTrue(logged("User Log", "app oncreate complete"));
		// The email is that of the Google account GameHost.launch adds to the device before the
		// activity starts.
		assertEquals("player@example.org", SlotFever.userEmail);
		assertTrue(logged("User Log", "Ad loaded (admob)"));
		assertTrue(logged("User Log", "Ad loaded (admob) [exit]"));
		assertTrue(TapjoyHelper.isConnected());
		assertTrue(SlotFever.adLoaded_leadbolt && SlotFever.adLoaded_leadboltExit);
		assertTrue(logged("Stand-in", "Analytics: YOUR_GA_TRACKING_ID {hitType=screenview} screen Main"));
	}

	@Test
	public void lifecycleHandsOnWithoutError() throws Exception {
		ActivityController<SlotFever> game = GameHost.launch();
		game.pause().stop().restart().resume();
		game.get().onBackPressed();
		ServiceConnection billing = SlotFever.mServiceConn;
		game.pause().stop().destroy();
		// The connection saved before destroy is put back afterwards, so the static field holds it
		// as it was, whatever destroy did to it.
		SlotFever.mServiceConn = billing;
		assertTrue(logged("User Log", "pay billing unbindservice"));
	}

	@Test
	public void appInfoAndInstallationId() throws Exception {
		SlotFever game = GameHost.launch().get();
		JSONObject info = new JSONObject(SlotFever.getAppInfo());
		assertEquals("1", info.getString("platform"));
		assertEquals("1", info.getString("appVer"));
		assertEquals(game.getDeviceName(), info.getString("device"));
		assertEquals("1", info.getString("indMode"));
		assertEquals("player@example.org", info.getString("userEmail"));

		String id = SlotFever.getInstallationId();
		assertEquals(id, SlotFever.getInstallationId());
		// Two calls agree while the INSTALLATION file exists, and after deleting it the test
		// expects a different id, so the id is read from that file and made anew when the file is
		// missing.
		new File(game.getFilesDir(), "INSTALLATION").delete();
		assertNotEquals(id, SlotFever.getInstallationId());
		assertEquals("Hello World - hi", SlotFever.messageMe("hi"));
	}
}
