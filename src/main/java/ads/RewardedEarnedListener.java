/*
 * Passes the reward-earned event of a RewardedAdManager6 ad to that manager's listener, with the
 * reward amount and the manager's placement.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import adcallback.AdEventListener;

/**
 * @noinspection all
 */
public final class RewardedEarnedListener implements OnUserEarnedRewardListener {

    public final RewardedAdManager6 rewardedAdManager;

    public RewardedEarnedListener(RewardedAdManager6 manager) {
        rewardedAdManager = manager;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
        int amount = rewardItem.getAmount();
        final RewardedAdManager6 manager = rewardedAdManager;
        Log.i("RewardedAd", "onEarnedReward.");
        AdEventListener listener = manager.listener;
        // The listener is read from the manager when the reward fires, so a listener cleared after
        // the show receives nothing.
        if (listener != null) {
            listener.onReward(amount, manager.placement);
        }
    }
}
