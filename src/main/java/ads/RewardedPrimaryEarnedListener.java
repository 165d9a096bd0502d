/*
 * Forwards a reward earned from a shown rewarded ad to the RewardedAdManager's listener, passing
 * the reward amount and the manager's adPosition. With no listener set the reward is only logged.
 * It matches RewardedAdEarnedListener except for its log text.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import adcallback.AdEventListener;
import app.internal.Logger;

public final class RewardedPrimaryEarnedListener implements OnUserEarnedRewardListener {
    public final RewardedAdManager manager;

    public RewardedPrimaryEarnedListener(RewardedAdManager rewardedAdManager) {
        this.manager = rewardedAdManager;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Logger.log("RewardedAdManager showRewardedAd, rewardedAd1 onUserEarnedReward");
        int amount = rewardItem.getAmount();
        RewardedAdManager rewardedAdManager = this.manager;
        Log.i("RewardedAd", "onEarnedReward.");AdEventListener adEventListener = rewardedAdManager.listener;
        if (adEventListener != null) {
            adEventListener.onReward(amount, rewardedAdManager.adPosition);
        }
    }
}
