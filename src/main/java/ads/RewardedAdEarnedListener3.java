/*
 * Passes the reward-earned event of a RewardedAdManager5 ad to that manager's listener, with the
 * amount taken from the RewardItem and the manager's placementId.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import adcallback.AdEventListener;

/**
 * @noinspection all
 */
public final class RewardedAdEarnedListener3 implements OnUserEarnedRewardListener {

    public final RewardedAdManager5 owner;

    public RewardedAdEarnedListener3(RewardedAdManager5 manager) {
        owner = manager;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.i("RewardedAd", "rewardedAd2, onUserEarnedReward.");
        int amount = rewardItem.getAmount();
        final RewardedAdManager5 manager = owner;
        Log.i("RewardedAd", "onEarnedReward.");
        AdEventListener listener = manager.listener;
        // The listener is read when the reward arrives, not at construction, so the listener
        // currently set on the manager is the one notified; if it is null, nobody is.
        if (listener != null) listener.onReward(amount, manager.placementId);
    }
}
