// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads): only the members the app calls.
// No network: a load reports a placeholder ad (or, without an ad unit id, the SDK's invalid-request
// error); show reports shown, then dismissed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdImpression() {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
}
