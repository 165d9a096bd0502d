/*
 * Forwards the reward the user earned from a rewarded interstitial to its
 * RewardedInterstitialAdManager owner, logging the RewardItem amount and passing it to
 * onEarnedReward.
 */
package ads;

import app.internal.Logger;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedInterstitialRewardListener2 implements OnUserEarnedRewardListener {

    public final RewardedInterstitialAdManager owner;

    public RewardedInterstitialRewardListener2(RewardedInterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {

        Logger.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
        // Only the amount is passed on; the reward type in RewardItem is not used.
        int amount = rewardItem.getAmount();
        this.owner.onEarnedReward(amount);
    }
}
