// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): only the members the app calls.
// No network: a load reports a placeholder native ad.
package com.facebook.ads;

public interface NativeAdListener {
    void onMediaDownloaded(Ad ad);
    void onError(Ad ad, AdError error);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
    void onLoggingImpression(Ad ad);
}
