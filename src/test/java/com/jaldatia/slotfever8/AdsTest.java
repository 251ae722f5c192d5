/*
 * Robolectric tests for the game's interstitial and offer ad paths, driven through the static
 * SlotFever entry points. Each test turns on static fail switches on the ad SDK classes, either
 * before `GameHost.launch()` so the launch-time loads fail or after it so only the reload after a
 * show fails. It then checks what happened by counting exact log messages or reading toasts and
 * the calls recorded by `ShadowSlotFever`. Every entry point is followed by `GameHost.settle()` so
 * the work it queued runs before anything is asserted.
 */
package com.jaldatia.slotfever8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adsdk.sdk.AdManager;
import com.appfireworks.android.track.AppTracker;
import com.google.android.gms.ads.InterstitialAd;
import com.millennialmedia.android.MMInterstitial;
import com.pjqjjosfqj.AdController;
import com.supersonicads.sdk.android.SupersonicAdsPublisherAgent;

import org.cocos2dx.game.GameHost;
import org.cocos2dx.game.ShadowSlotFever;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * Counts exact message matches over every log entry captured so far, whatever the tag, so
	 * launch-time loads count too.
	 */
	private static int logged(String msg) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.msg.equals(msg))
				n++;
		return n;
	}

	/**
	 * Settling after the call lets the posted show, its callbacks and any reload they trigger
	 * finish before the caller asserts.
	 */
	private static void show(String type) throws Exception {
		SlotFever.showAd(type);
		GameHost.settle();
	}

	/**
	 * The login JSON gives instId 42, which the offerwall user id is expected to use, and turns
	 * off watch-to-unlock and crash reporting so those paths don't run.
	 */
	private static void login() throws Exception {
		SlotFever.loginCompleted("{\"instId\":\"42\",\"enableWatchToUnlock\":false,\"watchToUnlockNetwork\":\"\",\"enableCrashReport\":false}");
		GameHost.settle();
	}

	@Before
	public void setUp() {
		// These SlotFever flags are static, so they are cleared before each test to keep one
		// test's init or load state from leaking into the next.
		SlotFever.adInited_ssa = SlotFever.hasAds_ssa = false;
		SlotFever.adLoaded_leadbolt = SlotFever.adLoaded_leadboltExit = false;
		ShadowSlotFever.calls.clear();
	}

	@After
	public void tearDown() {
		// Every fail switch is reset after each test, because tests set them on static fields.
		InterstitialAd.noFill = MMInterstitial.noFill = AdManager.noFill = AdController.noFill = false;
		// Restores the error code that the mmedia test changes to 13.
		MMInterstitial.errorCode = 17;
		AppTracker.moduleFails = SupersonicAdsPublisherAgent.noAds = SupersonicAdsPublisherAgent.initFails = false;
	}

	@Test
	public void admobShownAndClosedAdSendsNextRequest() throws Exception {
		GameHost.launch();
		show("admob");
		assertEquals(1, logged("AdMob: interstitial shown YOUR_ADMOB_UNIT_ID"));
		// Two loads are expected: one at launch and one requested after the shown ad closes.
		assertEquals(2, logged("Ad loaded (admob)"));
	}

	@Test
	public void mobfoxShownAfterAdmobAndMmediaFailThenNothingReady() throws Exception {
		// Set before launch, so the launch-time AdMob and MMedia loads fail and MobFox is the one
		// that ends up loaded.
		InterstitialAd.noFill = MMInterstitial.noFill = true;
		GameHost.launch();
		// Set after launch, so only the reload after the first MobFox show finds no ad; the second
		// show then has nothing ready and the shown count stays at 1.
		AdManager.noFill = true;
		show("admob");
		assertEquals(1, logged("MobFox: interstitial shown YOUR_MOBFOX_PUBLISHER_ID"));
		assertEquals(1, logged("MobFox: no ad found YOUR_MOBFOX_PUBLISHER_ID"));
		show("admob");
		assertEquals(1, logged("MobFox: interstitial shown YOUR_MOBFOX_PUBLISHER_ID"));
		assertEquals(0, logged("MMedia: interstitial shown YOUR_MMEDIA_APID"));
	}

	@Test
	public void mmediaShownAfterAdmobFailsAndItsCode13CountsAsLoaded() throws Exception {
		// Only AdMob fails at launch, so MMedia loads and is the one shown.
		InterstitialAd.noFill = true;
		GameHost.launch();
		// After launch the MMedia reload fails with code 13; the test expects that failure to be
		// logged once but still treated as loaded, so MobFox is never asked for an ad.
		MMInterstitial.noFill = true;
		MMInterstitial.errorCode = 13;
		show("admob");
		assertEquals(1, logged("MMedia: interstitial shown YOUR_MMEDIA_APID"));
		assertEquals(1, logged("Ad load failed (mmedia)"));
		show("admob");
		assertEquals(0, logged("Ad loaded (mobfox)"));
		assertEquals(0, logged("MobFox: interstitial shown YOUR_MOBFOX_PUBLISHER_ID"));
	}

	@Test
	public void exitAdsAndLeadboltShownOnceCachedAndEntryAdWhenDirectDealFails() throws Exception {
		// Making the direct-deal module fail is expected to make launch show the Leadbolt entry
		// ad, checked just below.
		AppTracker.moduleFails = true;
		GameHost.launch();
		assertEquals(1, logged("Leadbolt: ad shown YOUR_LEADBOLT_ENTRY_SECTION_ID"));
		show("admob_exit");
		show("leadbolt");
		show("leadbolt_exit");
		assertEquals(1, logged("AdMob: interstitial shown YOUR_ADMOB_EXIT_UNIT_ID"));
		assertEquals(1, logged("Leadbolt: ad shown YOUR_LEADBOLT_SECTION_ID"));
		assertEquals(1, logged("Leadbolt: ad shown YOUR_LEADBOLT_EXIT_SECTION_ID"));
	}

	@Test
	public void leadboltNotShownBeforeCached() throws Exception {
		// Leadbolt gets no fill at launch, so nothing is cached. Clearing the switch afterwards
		// shows that a later show call doesn't load and show on its own.
		AdController.noFill = true;
		GameHost.launch();
		AdController.noFill = false;
		show("leadbolt");
		show("leadbolt_exit");
		assertEquals(0, logged("Leadbolt: ad shown YOUR_LEADBOLT_SECTION_ID"));
		assertEquals(0, logged("Leadbolt: ad shown YOUR_LEADBOLT_EXIT_SECTION_ID"));
	}

	@Test
	public void ssaLoadingThenBrandConnectAndOfferwall() throws Exception {
		GameHost.launch();
		show("ssa");
		// Before login the Supersonic agent isn't inited, so the ssa request only toasts a loading
		// message.
		assertEquals("Loading... Please try again later.", ShadowToast.getTextOfLatestToast());
		login();
		// Login inits Supersonic, and the game is told 100. A brand connect show then reports 50,
		// and the offerwall uses instId 42 as the user id.
		assertTrue(ShadowSlotFever.calls.contains("platformDependentSsaInitSuccess(100)"));
		show("ssa");
		assertEquals(1, logged("Supersonic Ads: brand connect shown Stand-in campaign"));
		assertTrue(ShadowSlotFever.calls.contains("platformDependentSsaAdFinished(50)"));
		show("ssa_offerwall");
		assertEquals(1, logged("Supersonic Ads: offerwall shown YOUR_SSA_APP_KEY for user 42"));
	}

	@Test
	public void ssaWithoutAdsOrFailedInitHasNoCampaign() throws Exception {
		// With no ads, ssa toasts "no campaign" and sends nothing to the game.
		SupersonicAdsPublisherAgent.noAds = true;
		GameHost.launch();
		login();
		show("ssa");
		assertEquals("No campaign at the moment. Please try again later.", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowSlotFever.calls.isEmpty());
		// Clearing the inited flag makes the second login run init again, this time failing. The
		// show still toasts "no campaign", so two toasts exist in total.
		SlotFever.adInited_ssa = false;
		SupersonicAdsPublisherAgent.initFails = true;
		login();
		show("ssa");
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("No campaign at the moment. Please try again later.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapjoyOfferwallShownAndDismissalFinishesAndRequestsAgain() throws Exception {
		GameHost.launch();
		login();
		show("tapjoy_offerwall");
		assertEquals(1, logged("Tapjoy: content shown show_offerwall"));
		assertTrue(ShadowSlotFever.calls.contains("platformDependentSsaAdFinished(0)"));
		// Tapjoy content is requested twice, once at login and again after the dismissal; the
		// dismissal also reports 0 to the game.
		assertEquals(2, logged("Tapjoy: content requested show_offerwall"));
	}
}
