/*
 * Forwards a user's earned reward from a rewarded ad to the listener of RewardedAdManager6,
 * together with the manager's placement.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedSecondEarnedListener implements OnUserEarnedRewardListener {
    public final RewardedAdManager6 manager;

    public RewardedSecondEarnedListener(RewardedAdManager6 manager) {
        this.manager = manager;
    }

    @Override
    public final void onUserEarnedReward(RewardItem item) {
        Log.i("RewardedAd", "rewardedAd2, onUserEarnedReward.");
        int amount = item.getAmount();
        RewardedAdManager6 manager = this.manager;
        manager.getClass();
        Log.i("RewardedAd", "onEarnedReward.");
        // Without a listener, the reward is only logged.
        if (manager.listener != null) {
            manager.listener.onReward(amount, manager.placement);
        }
    }
}
