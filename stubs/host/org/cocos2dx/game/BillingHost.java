/* Host hook for the Google Play billing stand-in (StoreStandIn): registers it as the service bound for
   the billing intent, and answers the purchase screen started for result 1001 with the store's answer. */
package org.cocos2dx.game;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.StoreStandIn;
import com.jaldatia.slotfever8.SlotFever;

import org.robolectric.Shadows;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;

public class BillingHost {
    private static StoreStandIn store;
    private static ShadowActivity.IntentSenderRequest answered;

    public static void register(Application app) {
        store = new StoreStandIn(app);
        answered = null;
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), store);
    }

    public static boolean answer(SlotFever activity) {
        ShadowActivity.IntentSenderRequest request = Shadows.shadowOf(activity).getLastIntentSenderRequest();
        if (store == null || request == null || request == answered || request.requestCode != 1001
                || !(request.intentSender instanceof RoboIntentSender)) {
            return false;
        }
        Intent screen = Shadows.shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
        if (!StoreStandIn.PURCHASE_SCREEN.equals(screen.getAction())) {
            return false;
        }
        answered = request;
        Intent data = store.purchaseAnswer(screen);
        // The store answers at once, with no screen shown and no user step, and the purchase is
        // cancelled unless a test set nextPurchasePaid.
        activity.onActivityResult(1001, StoreStandIn.resultCode(data), data);
        return true;
    }
}
