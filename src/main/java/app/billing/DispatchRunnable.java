/*
 * Chooses its action by kind: 0 treats the target as an acknowledge listener and makes no
 * callback, and any other value treats it as a BillingFlow, clears its replacement mode and sku
 * details, then notifies it with the success result.
 */
package app.billing;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // the acknowledge listener gets no callback here
                AcknowledgePurchaseResponseListener listener = (AcknowledgePurchaseResponseListener) this.target;
                BillingResult errorResult = BillingResults.ERROR_RESULT;
                return;
            default:
                BillingFlow billingFlow = (BillingFlow) this.target;
                // The reset comes before notify, so any code run by notify already sees the
                // cleared params.
                billingFlow.params.replacementMode = 0;
                billingFlow.params.skuDetails = null;
                billingFlow.notify(BillingResults.SUCCESS_RESULT);
                return;
        }
    }
}
