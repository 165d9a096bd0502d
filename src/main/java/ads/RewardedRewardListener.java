/*
 * Logs that a reward was earned and passes the RewardItem amount to its RewardedAdLoader2 owner's
 * onEarnedReward; nothing else from the item is used.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedRewardListener implements OnUserEarnedRewardListener {
    public final RewardedAdLoader2 owner;

    public RewardedRewardListener(RewardedAdLoader2 owner) {
        this.owner = owner;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");

        int amount = rewardItem.getAmount();
        this.owner.onEarnedReward(amount);
    }

}
