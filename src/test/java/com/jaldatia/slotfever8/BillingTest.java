/*
 * Robolectric tests for Google Play in-app billing through SlotFever's static `mService`, backed
 * by `StoreStandIn`. `bound()` launches the game and asks for products, which binds the billing
 * service. The helpers then read or change store state straight through `mService`, for example
 * marking an item owned without the game ever seeing the purchase. The tests check the callback
 * strings recorded by `ShadowSlotFever`, the toasts, the intent-sender request and what the store
 * still lists as owned. `nextPurchasePaid` decides whether the store answers the next buy screen
 * as paid.
 */
package com.jaldatia.slotfever8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;

import com.android.vending.billing.StoreStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.game.GameHost;
import org.cocos2dx.game.ShadowSlotFever;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	/**
	 * Common SKU prefix; each product id appends a size such as "10k".
	 */
	private static final String P = "com.jaldatia.slotfever8.coin";
	/**
	 * Prefix of the recorded buy callback. The purchase JSON follows it, then ", ", the signature
	 * and ")".
	 */
	private static final String BUY = "platformDependentIABBuyProductCallback(";

	@Before
	public void unbound() {
		SlotFever.mService = null;
		ShadowSlotFever.calls.clear();
	}

	@After
	public void unpaid() {
		StoreStandIn.nextPurchasePaid = false;
	}

	/**
	 * Asking for products is what binds the service. Settling lets the connection callback and the
	 * products callback run, so `mService` is set afterwards.
	 */
	private static SlotFever bound() throws Exception {
		GameHost.launch();
		SlotFever.iabGetProducts();
		GameHost.settle();
		return SlotFever.myActivity;
	}

	// a purchase paid in the store whose result never reached the game
	private static void own(String sku) throws Exception {
		// Asks the store for a buy intent at API version 3 and answers it as paid. The item
		// becomes owned in the store, but the game never receives the result.
		PendingIntent screen = SlotFever.mService.getBuyIntent(3, SlotFever.myActivity.getPackageName(), sku, "inapp", "")
				.getParcelable("BUY_INTENT");
		StoreStandIn.nextPurchasePaid = true;
		((StoreStandIn) SlotFever.mService).purchaseAnswer(shadowOf(screen).getSavedIntent());
	}

	/**
	 * The store's list of owned inapp items; a null continuation token asks for the first page.
	 */
	private static List<String> owned() throws Exception {
		return SlotFever.mService.getPurchases(3, SlotFever.myActivity.getPackageName(), "inapp", null)
				.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
	}

	@Test
	public void getProductsBindsThenAsksAgainWhileBound() throws Exception {
		bound();
		List<String> skus = new ArrayList<>();
		for (String c : ShadowSlotFever.calls) {
			assertTrue(c, c.startsWith("platformDependentIABGetProductsCallback({"));
			// The JSON is taken from just after the first '(' to just before the final ')'.
			JSONArray products = new JSONObject(c.substring(c.indexOf('(') + 1, c.length() - 1)).getJSONArray("products");
			for (int i = 0; i < products.length(); i++) {
				skus.add(products.getJSONObject(i).getString("product"));
				assertFalse(products.getJSONObject(i).getString("price").isEmpty());
			}
		}
		// All seven SKUs must come back, in this order, each with a non-empty price.
		assertEquals(Arrays.asList(P + "10k", P + "25k", P + "50k", P + "100k", P + "250k", P + "500k", P + "1000k"), skus);

		// A second request while bound must send an identical callback and add no service
		// connection, so the existing binding is reused.
		int binds = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size();
		SlotFever.iabGetProducts();
		GameHost.settle();
		assertEquals(2, ShadowSlotFever.calls.size());
		assertEquals(ShadowSlotFever.calls.get(0), ShadowSlotFever.calls.get(1));
		assertEquals(binds, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
	}

	@Test
	public void bindFailureShowsToast() throws Exception {
		GameHost.launch();
		// Makes binding the billing action fail. The game is then expected to toast, leave
		// `mService` null and send nothing.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
		SlotFever.iabGetProducts();
		GameHost.settle();
		assertEquals("Get Products Fail", ShadowToast.getTextOfLatestToast());
		assertNull(SlotFever.mService);
		assertTrue(ShadowSlotFever.calls.isEmpty());
	}

	@Test
	public void buyWithNoServiceOnlyLogs() throws Exception {
		SlotFever game = GameHost.launch().get();
		SlotFever.iabBuyProduct(P + "10k", "x");
		GameHost.settle();
		// With no service, a buy only logs: the last "User Log" entry is checked, and no buy
		// screen, toast or callback appears.
		assertEquals("mService==null", ShadowLog.getLogsForTag("User Log").get(ShadowLog.getLogsForTag("User Log").size() - 1).msg);
		assertNull(shadowOf(game).getLastIntentSenderRequest());
		assertEquals(0, ShadowToast.shownToastCount());
		assertTrue(ShadowSlotFever.calls.isEmpty());
	}

	@Test
	public void unpaidPurchaseIsAborted() throws Exception {
		SlotFever game = bound();
		ShadowSlotFever.calls.clear();
		SlotFever.iabBuyProduct(P + "10k", "x");
		GameHost.settle();
		// The buy screen is launched with request code 1001; the store answers it unpaid, which is
		// expected to toast "Purchase aborted".
		assertEquals(1001, shadowOf(game).getLastIntentSenderRequest().requestCode);
		assertEquals("Purchase aborted", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowSlotFever.calls.isEmpty());
	}

	@Test
	public void paidPurchaseReachesGameAndIsConsumed() throws Exception {
		bound();
		ShadowSlotFever.calls.clear();
		StoreStandIn.nextPurchasePaid = true;
		SlotFever.iabBuyProduct(P + "10k", "x");
		GameHost.settle();
		String c = ShadowSlotFever.calls.get(0);
		assertEquals(1, ShadowSlotFever.calls.size());
		assertTrue(c, c.startsWith(BUY) && c.endsWith(", " + StoreStandIn.SIGNATURE + ")"));
		// The 3 trimmed characters are the ", " (2) before the signature and the closing ")" (1).
		JSONObject data = new JSONObject(c.substring(BUY.length(), c.length() - StoreStandIn.SIGNATURE.length() - 3));
		assertEquals(P + "10k", data.getString("productId"));
		assertEquals("x", data.getString("developerPayload"));
		// Nothing is left owned, so a paid purchase is consumed after the game is told.
		assertTrue(owned().isEmpty());
	}

	@Test
	public void ownedItemIsConsumed() throws Exception {
		SlotFever game = bound();
		ShadowSlotFever.calls.clear();
		// The item is already owned, so buying it again toasts and skips the buy screen. The owned
		// item is consumed without the game being told.
		own(P + "10k");
		SlotFever.iabBuyProduct(P + "10k", "x");
		GameHost.settle();
		assertEquals("Item already owned", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game).getLastIntentSenderRequest());
		assertTrue(owned().isEmpty());
		assertTrue(ShadowSlotFever.calls.isEmpty());
	}

	@Test
	public void consumeTakesOnlyTheMatchingSku() throws Exception {
		bound();
		own(P + "10k");
		own(P + "25k");
		// Only the 25k purchase is consumed; the 10k one stays owned.
		SlotFever.iabConsumeProduct(P + "25k", "");
		assertEquals(Arrays.asList(P + "10k"), owned());
	}
}
