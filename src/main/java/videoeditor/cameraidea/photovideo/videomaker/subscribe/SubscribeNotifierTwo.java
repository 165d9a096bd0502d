/*
 * Passes a purchases result to every listener registered on the given BillingManager by calling
 * onSkuListChanged on each one, in list order, with the same list.
 */
package videoeditor.cameraidea.photovideo.videomaker.subscribe;

import java.util.ArrayList;

import app.billing.PurchasesResponseListener;

public final class SubscribeNotifierTwo implements PurchasesResponseListener
{
    public final BillingManager billingManager;

    @Override
    public final void onResult(final ArrayList purchases) {
        // The size is read again on each pass, so the loop follows the live listener list, and an
        // empty list makes the call do nothing.
        for (int i = 0; i < this.billingManager.listeners.size(); ++i) {
            this.billingManager.listeners.get(i).onSkuListChanged(purchases);
        }
    }

    public SubscribeNotifierTwo(final BillingManager billingManager) {
        this.billingManager = billingManager;
    }
}
