/*
 * Timeout task for a RewardedInterstitialManager load. Unless loadFailed is set, it marks the load
 * timed out and clears isLoading. It then asks AdCenterManager for the next Spfour rewarded
 * position when adIdQueue is empty, or calls owner.loadAd() again.
 */
package ads;

import collectionutil.ListUtils;
import com.vt.lib.adcenter.AdCenterManager;

public final class RewardedInterstitialTimeout implements Runnable {
    public final RewardedInterstitialManager owner;

    public RewardedInterstitialTimeout(RewardedInterstitialManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.loadFailed) {
            return;
        }
        owner.isTimeOut = true;
        owner.isLoading = false;
        android.support.v4.media.session.StringAndAdHelper.log("RewardedInterstitialAd rewarded timeout");
        if (ListUtils.isEmpty(owner.adIdQueue)) {
            AdCenterManager.getInstance().loadNextRewardedSpfourAdPosition(owner.adPosition);
        } else {
            owner.loadAd();
        }
    }
}
