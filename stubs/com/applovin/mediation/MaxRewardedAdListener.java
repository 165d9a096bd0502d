// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): only the members the app calls.
// No network: a load reports a placeholder ad; show reports displayed (and the reward), then hidden.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);

    default void onRewardedVideoStarted(MaxAd ad) {}

    default void onRewardedVideoCompleted(MaxAd ad) {}
}
