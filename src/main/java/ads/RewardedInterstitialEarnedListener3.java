/*
 * Passes the reward-earned event of a RewardedInterstitialManager6 ad to that manager's listener,
 * with the reward amount and the manager's placement, and logs the amount.
 */
package ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import adcallback.AdEventListener;
import app.internal.Logger;

/**
 * @noinspection all
 */
public final class RewardedInterstitialEarnedListener3 implements OnUserEarnedRewardListener {
    public final RewardedInterstitialManager6 owner;

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Logger.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
        int amount = rewardItem.getAmount();
        RewardedInterstitialManager6 manager = this.owner;
        Logger.log("RewardedInterstitialAd onEarnedReward");
        AdEventListener listener = manager.listener;
        // The listener and placement are read from the manager at reward time; a null listener
        // means the reward is only logged.
        if (listener != null) listener.onReward(amount, manager.placement);
    }

    public RewardedInterstitialEarnedListener3(RewardedInterstitialManager6 manager) {
        owner = manager;
    }
}
