/*
 * Timeout check for a RewardedInterstitialManager4 request. If isLoadFinished is still false it
 * marks the request timed out and clears isLoading. It then either loads the next queued id or,
 * when the queue is empty, asks the ad center for the next rewarded video position.
 */
package ads;


import collectionutil.ListUtils;

public final class RewardedInterstitialTimeoutTask4 implements Runnable {

    public final RewardedInterstitialManager4 manager;

    public RewardedInterstitialTimeoutTask4(RewardedInterstitialManager4 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.isLoadFinished) {
            return;
        }
        manager.isTimedOut = true;
        manager.isLoading = false;
        android.support.v4.media.session.StringAndAdHelper.log("RewardedInterstitialAd rewarded timeout");
        if (ListUtils.isEmpty(manager.adIdQueue)) {
            com.vt.lib.adcenter.AdCenterManager.getInstance().loadNextRewardedVideoAdPosition(manager.placementId);
        } else {
            manager.loadAd();
        }
    }
}
