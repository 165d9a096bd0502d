// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (named
// billing.AcknowledgePurchaseResponseListener / SubscribeManager.AcknowledgeListener / app.billing.AckListenerHolder
// by the app); the app's listener takes no callback.
package app.billing;

public interface AcknowledgePurchaseResponseListener {
}
