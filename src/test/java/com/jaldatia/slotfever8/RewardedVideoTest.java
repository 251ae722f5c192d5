/*
 * Robolectric tests for the watch-to-unlock rewarded video networks (Tapjoy, Chartboost and
 * AdMob), for the login JSON that sets up ids, the offerwall and crash reporting, and for
 * forwarding lifecycle events to Chartboost. `login()` picks the single video network the game
 * prepares. `show()` asks for a video for "room7", and `finished()` checks the completion callback
 * the game received. Static switches on the SDK classes force no-content or not-ready cases, and
 * reflection clears the static helper fields so each test builds them afresh at login.
 */
package com.jaldatia.slotfever8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ServiceConnection;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.tapjoy.TJPlacement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.acra.ACRA;
import org.cocos2dx.game.GameHost;
import org.cocos2dx.game.ShadowSlotFever;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {

	/**
	 * Counts exact log matches on both tag and message.
	 */
	private static int count(String tag, String msg) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.tag.equals(tag) && item.msg.equals(msg))
				n++;
		return n;
	}

	/**
	 * Builds login JSON with watch-to-unlock on, instId 42, the chosen network and the crash
	 * report flag.
	 */
	private static void login(String network, boolean crashReport) throws Exception {
		SlotFever.loginCompleted("{\"instId\":\"42\",\"enableWatchToUnlock\":true,\"watchToUnlockNetwork\":\""
				+ network + "\",\"enableCrashReport\":" + crashReport + "}");
		GameHost.settle();
	}

	private static void show(String network) throws Exception {
		SlotFever.showRewardedVideo(network, "room7");
		GameHost.settle();
	}

	private static boolean finished(String network) {
		// Completion is reported as the network and the room id together.
		return ShadowSlotFever.calls.contains("platformDependentRewardedVideoFinishedCallback(" + network + ", room7)");
	}

	@Before
	public void noHelpers() {
		// The helpers are static fields and outlive one test, so they are cleared for login to
		// make new ones.
		for (String helper : new String[] {"tapjoyVideoHelper", "admobVideoHelper", "chartboostHelper"})
			ReflectionHelpers.setStaticField(SlotFever.class, helper, null);
		ShadowSlotFever.calls.clear();
	}

	@After
	public void resetSwitches() {
		TJPlacement.noContent = TJPlacement.notReady = false;
		Chartboost.noVideo = RewardedVideoAd.noVideo = false;
		// Removes the report sender `crashReportStored` installs, so it can't receive later
		// reports.
		ACRA.getErrorReporter().removeAllReportSenders();
	}

	@Test
	public void loginSetsIdsAndMakesOfferwall() throws Exception {
		GameHost.launch();
		login("", false);
		// instId 42 is expected to become both network ids and the end of the feedback URL. Tapjoy
		// gets it as the user id, and the offerwall request succeeds.
		assertEquals("42", SlotFever.instId_ssa);
		assertEquals("42", SlotFever.instId_tapjoy);
		assertTrue(SlotFever.feedbackURL.endsWith("&instId=42"));
		assertEquals(1, count("Stand-in", "Tapjoy: user id 42"));
		assertEquals(1, count("User Log", "show_offerwall: onRequestSuccess"));
	}

	@Test
	public void tapjoyVideoFinishes() throws Exception {
		SlotFever game = GameHost.launch().get();
		login("tapjoy_video", false);
		// Only the network named at login reports a video as available.
		assertTrue(game.checkRewardedVideoAvailable("tapjoy_video"));
		assertFalse(game.checkRewardedVideoAvailable("chartboost_video"));
		show("tapjoy_video");
		assertTrue(finished("tapjoy_video"));
	}

	@Test
	public void chartboostVideoFinishesAndCachesAgain() throws Exception {
		SlotFever game = GameHost.launch().get();
		login("chartboost_video", false);
		assertTrue(game.checkRewardedVideoAvailable("chartboost_video"));
		assertFalse(game.checkRewardedVideoAvailable("tapjoy_video"));
		show("chartboost_video");
		assertTrue(finished("chartboost_video"));
		// The Chartboost video is requested twice, at login and again after it finishes, so it is
		// available again.
		assertEquals(2, count("Stand-in", "Chartboost: rewarded video requested Default"));
		assertTrue(game.checkRewardedVideoAvailable("chartboost_video"));
	}

	@Test
	public void admobVideoFinishesWithToastAndLoadsNext() throws Exception {
		GameHost.launch();
		login("admob_video", false);
		show("admob_video");
		assertTrue(finished("admob_video"));
		// AdMob finishing is expected to toast "Game Room Unlocked" and load the next video,
		// giving two loadAd logs.
		assertTrue(ShadowToast.showedToast("Game Room Unlocked"));
		assertEquals(2, count("User Log", "admob Video loadAd"));
	}

	@Test
	public void noVideoAvailable() throws Exception {
		GameHost.launch();
		// Logging in again with each network reuses the same switches; a no-content answer must
		// toast and never report completion.
		TJPlacement.noContent = Chartboost.noVideo = true;
		for (String network : new String[] {"tapjoy_video", "chartboost_video"}) {
			login(network, false);
			show(network);
			assertEquals("No video is available. Please try again later.", ShadowToast.getTextOfLatestToast());
			assertFalse(finished(network));
		}
	}

	@Test
	public void videoNotReady() throws Exception {
		GameHost.launch();
		// Content that isn't ready yet must give its own toast and no completion.
		TJPlacement.notReady = RewardedVideoAd.noVideo = true;
		for (String network : new String[] {"tapjoy_video", "admob_video"}) {
			login(network, false);
			show(network);
			assertEquals("Video content is not ready yet. Please try again later.", ShadowToast.getTextOfLatestToast());
			assertFalse(finished(network));
		}
	}

	@Test
	public void ppeCompletedReachesTapjoy() throws Exception {
		GameHost.launch();
		// The completed PPE id is passed to Tapjoy as a completed action.
		SlotFever.setPPECompleted("ppe9");
		assertEquals(1, count("Stand-in", "Tapjoy: action complete ppe9"));
	}

	@Test
	public void chartboostLifecycleOnceMade() throws Exception {
		ActivityController<SlotFever> game = GameHost.launch();
		game.pause().resume();
		// Before login no Chartboost helper exists, so lifecycle events reach nothing.
		assertEquals(0, count("Stand-in", "Chartboost: onPause"));
		login("chartboost_video", false);
		game.pause().stop().restart().resume();
		game.get().onBackPressed();
		// The static `mServiceConn` is read before destroy and written back afterwards, so destroy
		// leaves it as it was.
		ServiceConnection conn = SlotFever.mServiceConn;
		game.pause().stop().destroy();
		SlotFever.mServiceConn = conn;
		for (String step : new String[] {"onPause", "onStop", "onStart", "onResume", "back pressed, not handled", "onDestroy"})
			assertTrue(step, count("Stand-in", "Chartboost: " + step) > 0);
	}

	@Test
	public void crashReportStored() throws Exception {
		GameHost.launch();
		List<String> stored = new ArrayList<>();
		CountDownLatch sent = new CountDownLatch(1);
		// When a report is sent, the sender lists the stored ".stacktrace" files and releases the
		// latch. The test waits up to 20 seconds for that, then expects exactly one stored report.
		ACRA.getErrorReporter().setReportSender((context, report) -> {
			for (String file : context.getFilesDir().list())
				if (file.endsWith(".stacktrace"))
					stored.add(file);
			sent.countDown();
		});
		login("", true);
		assertTrue(sent.await(20, TimeUnit.SECONDS));
		assertEquals(1, stored.size());
	}

	@Test
	public void jsonKeyMissingRunsWithDefaults() throws Exception {
		SlotFever game = GameHost.launch().get();
		// With instId missing, parsing is expected to log the JSONException and go on with
		// defaults. The Tapjoy id is left empty, the offerwall is still requested, and no Tapjoy
		// video becomes available.
		SlotFever.loginCompleted("{\"enableWatchToUnlock\":true,\"watchToUnlockNetwork\":\"tapjoy_video\",\"enableCrashReport\":false}");
		GameHost.settle();
		assertEquals(1, count("User Log", "JSON parse error: org.json.JSONException: No value for instId"));
		assertEquals("", SlotFever.instId_tapjoy);
		assertEquals(1, count("User Log", "show_offerwall: onRequestSuccess"));
		assertFalse(game.checkRewardedVideoAvailable("tapjoy_video"));
	}
}
