/*
 * Logs that a reward was earned and passes the RewardItem amount to its RewardedAdManager4 owner's
 * onEarnedReward; nothing else from the item is used.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedRewardListenerB implements OnUserEarnedRewardListener {
    public final RewardedAdManager4 owner;

    public RewardedRewardListenerB(RewardedAdManager4 owner) {
        this.owner = owner;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
        int amount = rewardItem.getAmount();
        this.owner.onEarnedReward(amount);
    }

}
