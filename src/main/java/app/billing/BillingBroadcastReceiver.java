/*
 * Turns billing broadcast intents into onPurchasesUpdated calls on the listener given at
 * construction. An intent without extras yields the null result with no purchases. A
 * purchases-updated action yields the result parsed from the intent plus a list read from the
 * extras. An alternative-billing action yields either the parsed result or the null result, each
 * with an empty list, and any other action is ignored.
 */
package app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;

import java.util.List;

import broadcast.ClientHolder;

/**
 * Receives Play billing broadcasts and forwards them to the purchase listener, which must be a
 * PurchasesUpdatedListener or the casts below throw.
 */
public final class BillingBroadcastReceiver extends BroadcastReceiver {
    public static final int DEFAULT_VALUE = 0;
    public boolean pending;
    public final ClientHolder billingClient;
    public final PurchasesUpdatedListener listener;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // The bundle is checked before the intent is parsed, so a missing bundle never reaches the
        // action checks; with no listener the broadcast is dropped after logging.
        if (extras == null) {
            zzb.zzo("BillingBroadcastManager", "Bundle is null.");
            PurchasesUpdatedListener listenerHolder = this.listener;
            if (listenerHolder != null) {
                BillingResult billingResult = BillingResults.NULL_RESULT;
                ((PurchasesUpdatedListener) listenerHolder).onPurchasesUpdated(billingResult, null);
                return;
            }
            return;
        }
        final BillingResult result = zzb.zzi(intent, "BillingBroadcastManager");
        String action = intent.getAction();
        if (action.equals("com.android.vending.billing.PURCHASES_UPDATED")) {
            // A first-party purchase is logged and dropped even when a listener is set, and so is
            // any purchase when no listener is set.
            if (extras.getBoolean("IS_FIRST_PARTY_PURCHASE", false) || this.listener == null) {
                zzb.zzo("BillingBroadcastManager", "Received purchase and no valid listener registered.");
                return;
            }
            List list = zzb.zzm(extras);
            ((PurchasesUpdatedListener) this.listener).onPurchasesUpdated(result, list);
        } else if (action.equals("com.android.vending.billing.ALTERNATIVE_BILLING")) {
            // A nonzero response code is forwarded unchanged with an empty list, while a zero code
            // takes the branch below and is replaced by the null result.
            if (result.responseCode != 0) {
                zzu purchases = zzu.zzl();
                ((PurchasesUpdatedListener) this.listener).onPurchasesUpdated(result, purchases);
            } else {
                // no alternative billing listener exists, so the purchase listener gets the null result
                zzb.zzo("BillingBroadcastManager", "AlternativeBillingListener is null.");
                BillingResult billingResult2 = BillingResults.NULL_RESULT;
                zzu emptyPurchases = zzu.zzl();
                ((PurchasesUpdatedListener) this.listener).onPurchasesUpdated(billingResult2, emptyPurchases);
            }
        }
    }

    public BillingBroadcastReceiver(ClientHolder clientHolder, PurchasesUpdatedListener listenerHolder) {
        this.billingClient = clientHolder;
        this.listener = listenerHolder;
    }
}
