/*
 * Timeout Runnable for RewardedInterstitialManager6, posted by loadAd. If no load callback has set
 * loadFailed by the time it runs, it marks the attempt as timed out so the late callback is
 * ignored, and it clears isLoading. It then loads the next queued id or, when idQueue is empty,
 * passes the placement to AdCenterManager.
 */
package ads;

import com.vt.lib.adcenter.AdCenterManager;

import collectionutil.ListUtils;

/**
 * @noinspection all
 */
public final class RewardedInterstitialTimeoutTask6 implements Runnable {
    public final RewardedInterstitialManager6 owner;

    public RewardedInterstitialTimeoutTask6(RewardedInterstitialManager6 manager) {
        owner = manager;
    }

    @Override
    public void run() {
        RewardedInterstitialManager6 manager = owner;
        final boolean loadFailed = manager.loadFailed;
        if (!loadFailed) {
            manager.isTimedOut = true;
            manager.isLoading = false;
            android.support.v4.media.session.StringAndAdHelper.log("RewardedInterstitialAd rewarded timeout");
            boolean isEmpty = ListUtils.isEmpty(manager.idQueue);
            if (isEmpty) {
                AdCenterManager.getInstance().loadNextAppLovinRewardAdPosition(manager.placement);
            } else {
                manager.loadAd();
            }
        }
    }
}
