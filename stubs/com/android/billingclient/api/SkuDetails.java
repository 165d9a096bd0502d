// Stand-in for Google Play Billing's com.android.billingclient.api.SkuDetails (not served here):
// the app only casts to it; the stand-in store never hands out any.
package com.android.billingclient.api;

public class SkuDetails {
}
