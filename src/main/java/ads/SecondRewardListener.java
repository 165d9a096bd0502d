/*
 * Forwards an earned reward from a shown rewarded ad to the manager's adCallback, passing the
 * reward amount with the manager's placementId; nothing is sent while no callback is set.
 */
package ads;

import android.util.Log;

import adcallback.AdEventListener;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class SecondRewardListener implements OnUserEarnedRewardListener {

    public final RewardedAdManager2 manager;
    public SecondRewardListener(RewardedAdManager2 manager) {
        this.manager = manager;
    }
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.i("RewardedAd", "rewardedAd2, onUserEarnedReward.");
        int rewardAmount = rewardItem.getAmount();
        Log.i("RewardedAd", "onEarnedReward.");
        // adCallback is read when the reward arrives, so a callback assigned to the manager after
        // this listener was built is still reached.
        AdEventListener listener = manager.adCallback;
        if (listener != null) {
            listener.onReward(rewardAmount, manager.placementId);
        }
    }
}
