/*
 * Robolectric tests for SlotFever's outbound links and device helpers: the mail chooser, store and
 * web links, saving an image to the public Pictures folder, and the advertising-id thread. Results
 * are read from activities started on the application and from the texts of shown toasts, in the
 * order they were shown. One test turns on activity checking so link intents can't resolve, and
 * `tearDown` turns it off again.
 */
package com.jaldatia.slotfever8;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.game.GameHost;
import org.cocos2dx.game.ShadowSlotFever;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		GameHost.launch();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		// Activity checking is a shadow setting on the application, so it is turned off after
		// every test.
		shadowOf(app).checkActivities(false);
	}

	/**
	 * Toast texts in the order shown, read from each toast shadow's "text" field.
	 */
	private List<String> toasts() {
		List<String> texts = new ArrayList<>();
		for (Toast toast : shadowOf(app).getShownToasts())
			texts.add(ReflectionHelpers.getField(shadowOf(toast), "text"));
		return texts;
	}

	@Test
	public void sendEmailOpensMailChooser() {
		// The mail goes through a chooser titled "Send mail". The address and subject are
		// percent-encoded and " - Slot Fever" is added to the subject, so "Hi & bye" becomes
		// "Hi%20%26%20bye%20-%20Slot%20Fever".
		SlotFever.sendEmail("a@b.example", "Hi & bye", "Hello there");
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send mail", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:a%40b.example?subject=Hi%20%26%20bye%20-%20Slot%20Fever&body=Hello%20there", mail.getDataString());
	}

	@Test
	public void linksOpenStoreAndWebPages() {
		Runnable[] links = {SlotFever::rateUs, SlotFever::upgrade, SlotFever::crossPromotion, () -> SlotFever.goURL("https://x.example")};
		// rateUs and upgrade open the same store page; crossPromotion opens a different package.
		String[] uris = {"market://details?id=com.jaldatia.slotfever8", "market://details?id=com.jaldatia.slotfever8",
				"market://details?id=com.jaldatia.promoted", "https://x.example"};
		for (int i = 0; i < links.length; i++) {
			links[i].run();
			Intent view = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(uris[i], view.getDataString());
		}
	}

	@Test
	public void noAppToOpenALinkToastsSo() {
		// With checking on, starting an unresolvable intent fails. Each entry point is then
		// expected to toast instead of throwing; the three store links give the same text.
		shadowOf(app).checkActivities(true);
		SlotFever.rateUs();
		SlotFever.upgrade();
		SlotFever.crossPromotion();
		SlotFever.goURL("https://x.example");
		String market = " unable to find market app";
		assertEquals(List.of(market, market, market, " unable to call url"), toasts());
	}

	@Test
	public void saveToCameraRollCopiesIntoPictures() throws Exception {
		File source = new File(app.getCacheDir(), "shot.png");
		byte[] image = {1, 2, 3, 4};
		Files.write(source.toPath(), image);
		// The source bytes must be copied unchanged into Pictures under the given name, passed to
		// the media scanner, and followed by a toast and a share callback of 0.
		SlotFever.saveToCameraRoll(source.getPath(), "win.png");
		GameHost.settle();
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "win.png");
		assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.toString()));
		assertEquals(List.of("Image Saved"), toasts());
		assertTrue(ShadowSlotFever.calls.contains("platformDependentFbShareCallback(0)"));
	}

	@Test
	public void saveToCameraRollWithoutSourceToastsTheError() throws Exception {
		String missing = new File(app.getCacheDir(), "none.png").getPath();
		// A missing source still sends share callback 0. Its single toast starts with the error
		// text and the source path.
		SlotFever.saveToCameraRoll(missing, "win.png");
		GameHost.settle();
		assertEquals(1, toasts().size());
		assertTrue(toasts().get(0).startsWith("Error saving image " + missing));
		assertTrue(ShadowSlotFever.calls.contains("platformDependentFbShareCallback(0)"));
	}

	@Test
	public void getAdIdThreadToastsTheSameIdEachTimeOrTheError() throws Exception {
		// Each call toasts "getAdId" and then its result, so call n has its "getAdId" at index
		// 2n-2: 0, 2 and 4. The third call first removes the Play services package, so its result
		// is "e2".
		for (int call = 1; call <= 3; call++) {
			if (call == 3)
				shadowOf(SlotFever.myActivity.getPackageManager()).removePackage("com.google.android.gms");
			SlotFever.getAdIdThread();
			assertEquals("getAdId", toasts().get(2 * call - 2));
			// The result arrives from another thread. Polling up to 500 times with a 10 ms sleep
			// gives it about 5 seconds, and idling the main looper runs the posted toast.
			for (int wait = 0; wait < 500 && toasts().size() < 2 * call; wait++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		List<String> shown = toasts();
		assertEquals(6, shown.size());
		// The first two calls must show the same id, longer than 8 characters.
		assertTrue(shown.get(1).length() > 8);
		assertEquals(shown.get(1), shown.get(3));
		assertEquals("e2", shown.get(5));
	}
}
