/*
 * Runs when a RewardedInterstitialManager2 load exceeds its time limit: if no result has arrived,
 * it marks the attempt timed out so a late result is ignored, then loads the next pending id or,
 * when none remain, asks AdCenterManager for the next app-open position.
 */
package ads;

import collectionutil.ListUtils;

import com.vt.lib.adcenter.AdCenterManager;

public final class RewardedInterstitialTimeoutTask2 implements Runnable {

    public final RewardedInterstitialManager2 manager;

    public RewardedInterstitialTimeoutTask2(RewardedInterstitialManager2 rewardedInterstitialManager) {
        this.manager = rewardedInterstitialManager;
    }

    @Override
    public void run() {
        // the load already finished before the timeout fired
        if (manager.isLoadFailed) {
            return;
        }
        manager.isTimeOut = true;
        manager.isShowing = false;
        android.support.v4.media.session.StringAndAdHelper.log("RewardedInterstitialAd rewarded timeout");
        if (ListUtils.isEmpty(manager.pendingAdIds)) {
            AdCenterManager.getInstance().loadNextAppOpenAdPosition(manager.placementId);
        } else {
            manager.loadAd();
        }
    }
}
