package vip;

import app.billing.BillingClientStateListener;
import app.billing.BillingResult;
import videoeditor.cameraidea.photovideo.videomaker.subscribe.BillingManager;
import videoeditor.cameraidea.photovideo.videomaker.subscribe.SubscribeNotifierOne;

/**
 * Once the store connection is set up, asks for the subscription products (their list goes to the
 * purchase listeners) and checks the owned purchases.
 */
public final class BillingConnectionListener implements BillingClientStateListener {
    public final BillingManager billingManager;

    public BillingConnectionListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Play Billing's OK code is 0. On any other code nothing is queried, and no retry is
        // started here.
        if (billingResult.responseCode != 0) {
            return;
        }
        // "subs" asks for subscription products only, by the ids in skuIds.
        billingManager.billingClient.queryProductDetails("subs", billingManager.skuIds, new SubscribeNotifierOne(billingManager));
        billingManager.refreshPurchases();
    }
}
