/* Stand-in for Google Play's in-app billing service (API 3): a local binder holding the catalogue
   (StoreCatalogue), the owned purchases and the purchase screen's answer. It answers unpaid
   (cancelled) unless a test's own call sets nextPurchasePaid. Not the real store. */
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StoreStandIn extends IInAppBillingService.Stub {
    public static final String PURCHASE_SCREEN = "com.android.vending.billing.PURCHASE";
    public static final String SIGNATURE = "stand-in-signature";

    /** Test switch: the next purchase screen answers paid. Only a test sets it; reset by a new store and once used. */
    public static boolean nextPurchasePaid;

    private final Context context;
    /**
     * Purchases live only in this object, so a new StoreStandIn from BillingHost.register starts
     * with none owned, unlike Google Play, which keeps them across sessions.
     */
    private final Map<String, String> owned = new LinkedHashMap<>(); // sku -> purchase data JSON
    private int tokens;

    public StoreStandIn(Context context) {
        this.context = context;
        nextPurchasePaid = false;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        // apiVersion, packageName and type are not checked, so any values get RESPONSE_CODE 0; the
        // real service answers with an error code for unsupported ones.
        List<String> asked = skusBundle.getStringArrayList("ITEM_ID_LIST");
        ArrayList<String> details = new ArrayList<>();
        for (String[] p : StoreCatalogue.PRODUCTS) {
            if (asked == null || !asked.contains(p[0])) continue;
            try {
                details.add(new JSONObject().put("productId", p[0]).put("type", "inapp").put("price", p[1])
                        .put("price_currency_code", "USD").put("title", p[2]).put("description", p[2]).toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        Log.i("Stand-in", "Google Play billing: sku details for " + details.size() + " products");
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", 0);
        b.putStringArrayList("DETAILS_LIST", details);
        return b;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle b = new Bundle();
        if (owned.containsKey(sku)) {
            Log.i("Stand-in", "Google Play billing: " + sku + " already owned");
            b.putInt("RESPONSE_CODE", 7);
            return b;
        }
        Intent screen = new Intent(PURCHASE_SCREEN).setPackage("com.android.vending")
                .putExtra("packageName", packageName).putExtra("sku", sku).putExtra("developerPayload", developerPayload);
        b.putInt("RESPONSE_CODE", 0);
        b.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Log.i("Stand-in", "Google Play billing: purchase screen for " + sku);
        return b;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> signatures = new ArrayList<>();
        // Every purchase carries the fixed SIGNATURE string, not a signature over its purchase
        // data as Google Play gives.
        for (int i = 0; i < owned.size(); i++) signatures.add(SIGNATURE);
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", 0);
        b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(owned.keySet()));
        b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned.values()));
        b.putStringArrayList("INAPP_DATA_SIGNATURE", signatures);
        return b;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (Map.Entry<String, String> e : owned.entrySet()) {
            String token;
            try {
                token = new JSONObject(e.getValue()).getString("purchaseToken");
            } catch (JSONException x) {
                throw new RuntimeException(x);
            }
            if (token.equals(purchaseToken)) {
                owned.remove(e.getKey());
                Log.i("Stand-in", "Google Play billing: consumed " + e.getKey());
                return 0;
            }
        }
        return 8; // item not owned
    }

    /** The purchase screen's answer (result data, as the store sends it) for a screen intent from getBuyIntent. */
    public Intent purchaseAnswer(Intent screen) {
        String sku = screen.getStringExtra("sku");
        Intent data = new Intent();
        if (!nextPurchasePaid) {
            Log.i("Stand-in", "Google Play billing: purchase of " + sku + " cancelled (not paid)");
            return data.putExtra("RESPONSE_CODE", 1);
        }
        nextPurchasePaid = false;
        String purchase;
        try {
            purchase = new JSONObject().put("orderId", "STAND-IN." + (tokens + 1))
                    .put("packageName", screen.getStringExtra("packageName")).put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("developerPayload", screen.getStringExtra("developerPayload"))
                    .put("purchaseToken", "stand-in-token-" + (++tokens)).toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        owned.put(sku, purchase);
        Log.i("Stand-in", "Google Play billing: purchase of " + sku + " paid");
        return data.putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase)
                .putExtra("INAPP_DATA_SIGNATURE", SIGNATURE);
    }

    /** The screen's result code for purchaseAnswer's data. */
    public static int resultCode(Intent answer) {
        return answer.getIntExtra("RESPONSE_CODE", 1) == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
    }
}
