/*
 * Forwards an AdMob reward event to the owning RewardedAdLoader4's listener, passing the reward
 * amount and the loader's positionId. Nothing is sent when that listener is null.
 */
package ads;

import android.util.Log;

import adcallback.AdEventListener;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
   /**
    * The listener and positionId are read from this loader when the reward fires, not when this
    * object is built.
    */
   public final RewardedAdLoader4 owner;

   @Override
   public final void onUserEarnedReward(RewardItem rewardItem) {
      Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
      int amount = rewardItem.getAmount();
      RewardedAdLoader4 loader = this.owner;
      Log.i("RewardedAd", "onEarnedReward.");
      AdEventListener listener = loader.listener;
      if (listener != null) {
         listener.onReward(amount, loader.positionId);
      }
   }

   public RewardEarnedListener(RewardedAdLoader4 owner) {
      this.owner = owner;
   }
}
