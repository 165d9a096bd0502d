/*
 * Runs on a worker thread as a Callable that sends an acknowledge request for one purchase token
 * to the billing service held by BillingClientImpl. It builds extras from the purchase and the
 * client's developer payload, calls the service with the app's package name, and reads the reply
 * bundle into a response code and debug message for a BillingResult; call returns null whether the
 * request succeeds or throws.
 */
package app.billing;

import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Callable;

public final class AcknowledgePurchaseCallable implements Callable {
    public final BillingClientImpl client;
    public final AcknowledgePurchaseResponseListener listener;
    public final PurchaseIdentity params;

    public AcknowledgePurchaseCallable(BillingClientImpl billingClientImpl, PurchaseIdentity purchaseIdentity, AcknowledgePurchaseResponseListener acknowledgeListener) {
        this.client = billingClientImpl;
        this.params = purchaseIdentity;
        this.listener = acknowledgeListener;
    }

    @Override
    public final Object call() {
        BillingClientImpl billingClientImpl = this.client;
        PurchaseIdentity purchaseIdentity = this.params;
        Bundle bundle;
        try {
            // The extras are built inside the try so that a failure here or in the remote call is
            // handled by the same catch.
            Bundle acknowledgeExtras = zzb.zzc(purchaseIdentity, billingClientImpl.developerPayload);
            bundle = billingClientImpl.service.zzd(9, billingClientImpl.context.getPackageName(), purchaseIdentity.token, acknowledgeExtras);
        } catch (Exception e) {
            zzb.zzp("BillingClient", "Error acknowledge purchase!", e);
            BillingResult errorResult = BillingResults.ERROR_RESULT;
            return null;
        }
        // Reached only when the service call returned without throwing, so the bundle comes from a
        // completed reply.
        int responseCode = zzb.zzb(bundle, "BillingClient");
        String debugMessage = zzb.zzk(bundle, "BillingClient");
        BillingResult.BillingResultBuilder newBuilder = BillingResult.newBuilder();
        newBuilder.responseCode = responseCode;
        newBuilder.debugMessage = debugMessage;
        newBuilder.build();
        return null;
    }
}
