/*
 * Passes a rewarded interstitial's earned reward to the owner's listener: the RewardItem amount
 * goes out with the owner's adPosition through onReward. Without a listener, nothing happens
 * beyond logging.
 */
package ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import adcallback.AdEventListener;
import app.internal.Logger;

public final class RewardedInterstitialRewardListener implements OnUserEarnedRewardListener {
    public final RewardedInterstitialManager owner;

    public RewardedInterstitialRewardListener(RewardedInterstitialManager owner) {
        this.owner = owner;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Logger.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
        int amount = rewardItem.getAmount();
        Logger.log("RewardedInterstitialAd onEarnedReward");
        // The listener is read when the reward arrives, so one set after the show started still
        // receives it.
        AdEventListener listener = owner.listener;
        if (listener != null) {
            listener.onReward(amount, owner.adPosition);
        }
    }
}
