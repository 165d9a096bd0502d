/*
 * Timeout for a RewardedInterstitialAdManager load. If the owner has not finished, it sets
 * isTimeOut and clears isLoadingAd. It then calls loadAd on the owner when retryIdList has
 * entries, or asks AdCenterManager for the next position for adId.
 */
package ads;

import android.support.v4.media.session.StringAndAdHelper;

import collectionutil.ListUtils;
import com.vt.lib.adcenter.AdCenterManager;

public final class RewardedInterstitialTimeoutRunnable implements Runnable {
    public final RewardedInterstitialAdManager owner;

    public RewardedInterstitialTimeoutRunnable(RewardedInterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.isLoadFinished) {
            return;
        }
        this.owner.isTimeOut = true;
        this.owner.isLoadingAd = false;
        StringAndAdHelper.log("RewardedInterstitialAd rewarded timeout");
        if (ListUtils.isEmpty(this.owner.retryIdList)) {
            AdCenterManager.getInstance().loadNextRewardedSptwoAdPosition(this.owner.adId);
        } else {
            owner.loadAd();
        }
    }
}
