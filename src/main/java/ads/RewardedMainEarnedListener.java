/*
 * Forwards a user's earned reward from a rewarded ad to the listener of RewardedAdLoader3,
 * together with the manager's adPosition.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedMainEarnedListener implements OnUserEarnedRewardListener {
    public final RewardedAdLoader3 manager;

    public RewardedMainEarnedListener(RewardedAdLoader3 manager) {
        this.manager = manager;
    }

    @Override
    public final void onUserEarnedReward(RewardItem item) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
        int amount = item.getAmount();
        RewardedAdLoader3 manager = this.manager;
        manager.getClass();
        Log.i("RewardedAd", "onEarnedReward.");
        // Without a listener, the reward is only logged.
        if (manager.listener != null) {
            manager.listener.onReward(amount, manager.adPosition);
        }
    }
}
