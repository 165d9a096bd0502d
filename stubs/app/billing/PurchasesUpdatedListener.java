// Stand-in for Google Play Billing's com.android.billingclient.api.PurchasesUpdatedListener (named
// billing.PurchasesUpdatedListener / SubscribeManager.PurchaseListener / app.billing.ListenerHolder by the app).
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
