/*
 * Runs when a rewarded interstitial load has not answered within AdConstants.TIMEOUT_MILLIS and,
 * unless an answer has already arrived, abandons that attempt and moves on.
 */
package ads;

import com.vt.lib.adcenter.AdCenterManager;
import collectionutil.ListUtils;

public final class RewardedInterstitialTimeoutTask5 implements Runnable {
    public final RewardedInterstitialManager5 manager;

    public RewardedInterstitialTimeoutTask5(RewardedInterstitialManager5 manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        RewardedInterstitialManager5 manager = this.manager;
        // Both load callbacks set loadFinished, so a request that has already answered is left
        // alone.
        if (manager.loadFinished) {
            return;
        }
        manager.isTimeOut = true;
        manager.isLoading = false;
        android.support.v4.media.session.StringAndAdHelper.log("RewardedInterstitialIndependAd rewarded timeout");
        // With the queue empty, isTimeOut stays set and the late answer is dropped by the
        // callback; otherwise loadAd starts the next id.
        if (ListUtils.isEmpty(manager.preloadIdList)) {
            AdCenterManager.getInstance().loadNextRewardInterstitialAdPosition(manager.placementId);
        } else {
            manager.loadAd();
        }
    }
}
