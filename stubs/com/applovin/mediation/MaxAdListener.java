// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): only the members the app calls.
// No network: a load reports a placeholder ad; show reports displayed (and the reward), then hidden.
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);
    void onAdDisplayed(MaxAd ad);
    void onAdHidden(MaxAd ad);
    void onAdClicked(MaxAd ad);
    void onAdLoadFailed(String adUnitId, MaxError error);
    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
