// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClientStateListener: told the
// result of setting up the connection to the store.
package app.billing;

/**
 * Lacks the library's onBillingServiceDisconnected callback.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
