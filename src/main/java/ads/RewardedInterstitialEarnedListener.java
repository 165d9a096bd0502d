/*
 * Passes a reward earned during a rewarded interstitial to the RewardedInterstitialLoader's
 * listener, with the reward amount and the loader's currentPositionId. The amount is logged first,
 * and with no listener set nothing else happens.
 */
package ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import adcallback.AdEventListener;
import app.internal.Logger;

public final class RewardedInterstitialEarnedListener implements OnUserEarnedRewardListener {
    public final RewardedInterstitialLoader holder;

    public RewardedInterstitialEarnedListener(RewardedInterstitialLoader rewardedAdHolder) {
        this.holder = rewardedAdHolder;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Logger.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
        int amount = rewardItem.getAmount();
        RewardedInterstitialLoader rewardedAdLoader = this.holder;
        Logger.log("RewardedInterstitialAd onEarnedReward");

        AdEventListener adEventListener = rewardedAdLoader.listener;

        // The listener is read from the loader at the moment of the reward, not when this object
        // was built.
        if (adEventListener != null) {
            adEventListener.onReward(amount, rewardedAdLoader.currentPositionId);
        }
    }
}
