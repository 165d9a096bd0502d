/*
 * Forwards an earned reward to the manager's adCallback with the manager's placementId, in the
 * same way as SecondRewardListener and differing only in its log line; nothing is sent while no
 * callback is set.
 */
package ads;

import android.util.Log;

import adcallback.AdEventListener;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class ThirdRewardListener implements OnUserEarnedRewardListener {

    public final RewardedAdManager2 manager;
    public ThirdRewardListener(RewardedAdManager2 manager) {
        this.manager = manager;
    }
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
        int rewardAmount = rewardItem.getAmount();
        Log.i("RewardedAd", "onEarnedReward.");
        // adCallback is read at reward time, so a callback assigned to the manager later is still
        // reached.
        AdEventListener listener = manager.adCallback;
        if (listener != null) {
            listener.onReward(rewardAmount, manager.placementId);
        }
    }
}
