/*
 * Posts a fixed BillingResult, with a null purchase list, to the purchase listener held by the
 * client's broadcast receiver. The receiver in the client holder is cast to
 * BillingBroadcastReceiver, so any other receiver type throws ClassCastException. When that
 * receiver has no listener, the result is only logged.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzb;

import broadcast.ClientHolder;

public final class BroadcastDispatchRunnable implements Runnable {
    public final BillingResult result;
    public final BillingClientImpl client;

    public BroadcastDispatchRunnable(BillingClientImpl billingClientImpl, BillingResult result) {
        this.client = billingClientImpl;
        this.result = result;
    }

    @Override
    public final void run() {
        if (((BillingBroadcastReceiver) this.client.holder.receiver).listener != null) {
            ((PurchasesUpdatedListener) ((BillingBroadcastReceiver) this.client.holder.receiver).listener).onPurchasesUpdated(this.result, null);
            return;
        }
        ClientHolder clientHolder = this.client.holder;
        BillingBroadcastReceiver billingBroadcastReceiver = (BillingBroadcastReceiver) clientHolder.receiver;
        int i = BillingBroadcastReceiver.DEFAULT_VALUE;
        zzb.zzo("BillingClient", "No valid listener is set in BroadcastManager");
    }
}
