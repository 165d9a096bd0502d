/*
 * Forwards a reward earned from a shown rewarded ad to the RewardedAdManager's listener, with the
 * reward amount and the manager's adPosition. Without a listener the reward is only logged. Apart
 * from its log text it behaves like RewardedPrimaryEarnedListener.
 */
package ads;

import android.util.Log;

import adcallback.AdEventListener;
import app.internal.Logger;

public final class RewardedAdEarnedListener implements com.google.android.gms.ads.OnUserEarnedRewardListener {
    public final RewardedAdManager manager;

    public RewardedAdEarnedListener(RewardedAdManager rewardedAdManager) {
        this.manager = rewardedAdManager;
    }

    @Override
    public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
        Logger.log("RewardedAdManager showRewardedAd, rewardedAd2 onUserEarnedReward");
        int amount = rewardItem.getAmount();
        RewardedAdManager rewardedAdManager = manager;
        Log.i("RewardedAd", "onEarnedReward.");
        AdEventListener adEventListener = rewardedAdManager.listener;
        if (adEventListener != null) {
            adEventListener.onReward(amount, rewardedAdManager.adPosition);
        }
    }
}
