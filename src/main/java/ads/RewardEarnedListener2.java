/*
 * Forwards a user-earned reward from a rewarded ad to the listener of the given
 * RewardedAdManager5. It passes the RewardItem amount together with the manager's placementId, and
 * sends nothing when no listener is set.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.jetbrains.annotations.NotNull;

public final class RewardEarnedListener2 implements OnUserEarnedRewardListener {
    public final RewardedAdManager5 controller;

    @Override
    public void onUserEarnedReward(@NotNull RewardItem rewardItem) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
        int amount = rewardItem.getAmount();
        Log.i("RewardedAd", "onEarnedReward.");
        // The listener and placementId are read from the manager when the reward arrives, not when
        // this object is built.
        if (controller.listener != null) {
            controller.listener.onReward(amount, controller.placementId);
        }
    }

    public RewardEarnedListener2(RewardedAdManager5 rewardedAdController) {
        this.controller = rewardedAdController;
    }
}
