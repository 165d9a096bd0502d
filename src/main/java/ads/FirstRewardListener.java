/*
 * Forwards an earned reward from a shown rewarded ad to the loader's event listener, passing the
 * reward amount together with the loader's adPosition; nothing is forwarded while no listener is
 * set.
 */
package ads;

import android.util.Log;

import adcallback.AdEventListener;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class FirstRewardListener implements OnUserEarnedRewardListener {

    public final RewardedAdLoader loader;

    public FirstRewardListener(RewardedAdLoader rewardedAdLoader) {
        this.loader = rewardedAdLoader;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
        int rewardAmount = rewardItem.getAmount();
        Log.i("RewardedAd", "onEarnedReward.");
        // The listener is read from the loader when the reward arrives, so a listener assigned to
        // the loader after this object was built is still reached.
        AdEventListener listener = loader.listener;
        if (listener != null) {
            listener.onReward(rewardAmount, loader.adPosition);
        }
    }
}
