/*
 * Forwards an earned reward from a shown rewarded ad to the owning RewardedManager's listener,
 * with the reward amount and the owner's placementId. Nothing is forwarded when that listener is
 * null, and the listener is read when the reward arrives, not when this object is built.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedAdEarnedListener2 implements OnUserEarnedRewardListener {

    public final RewardedManager owner;

    public RewardedAdEarnedListener2(RewardedManager owner) {
        this.owner = owner;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.i("RewardedAd", "rewardedAd2, onUserEarnedReward.");
        int amount = rewardItem.getAmount();
        Log.i("RewardedAd", "onEarnedReward.");
        adcallback.AdEventListener listener = owner.listener;
        if (listener != null) {
            listener.onReward(amount, owner.placementId);
        }
    }
}
