/*
 * Forwards an earned reward from a shown rewarded interstitial to the owning
 * RewardedInterstitialManager3's eventListener, with the reward amount and the owner's
 * placementId. The amount is logged first, and nothing is forwarded when eventListener is null.
 */
package ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.internal.Logger;

public final class RewardedInterstitialEarnedListener2 implements OnUserEarnedRewardListener {

    public final RewardedInterstitialManager3 owner;

    public RewardedInterstitialEarnedListener2(RewardedInterstitialManager3 owner) {
        this.owner = owner;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Logger.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount="
                + rewardItem.getAmount());
        int amount = rewardItem.getAmount();
        Logger.log("RewardedInterstitialAd onEarnedReward");
        adcallback.AdEventListener listener = owner.eventListener;
        if (listener != null) {
            listener.onReward(amount, owner.placementId);
        }
    }
}
