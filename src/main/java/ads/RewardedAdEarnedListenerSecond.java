/*
 * Forwards an earned reward from a shown rewarded ad to the owning RewardedAdManager3's
 * eventListener, passing the reward amount and the owner's placementId. The eventListener is read
 * when the reward arrives, and nothing is forwarded while it is null.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedAdEarnedListenerSecond implements OnUserEarnedRewardListener {

    public final RewardedAdManager3 owner;

    public RewardedAdEarnedListenerSecond(RewardedAdManager3 owner) {
        this.owner = owner;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
        int amount = rewardItem.getAmount();
        Log.i("RewardedAd", "onEarnedReward.");
        adcallback.AdEventListener eventListener = owner.eventListener;
        if (eventListener != null) {
            eventListener.onReward(amount, owner.placementId);
        }
    }
}
