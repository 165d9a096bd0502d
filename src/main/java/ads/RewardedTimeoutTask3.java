/*
 * Timeout check for a RewardedAdManager3 request, which does nothing when the manager's loadFailed
 * flag is already true. Otherwise it flags the timeout and clears isLoading. It then either
 * requests the next pending id through loadRewardedAd or asks the ad center for the next Sptwo
 * position.
 */
package ads;


import collectionutil.ListUtils;

public final class RewardedTimeoutTask3 implements Runnable {

    public final RewardedAdManager3 manager;

    public RewardedTimeoutTask3(RewardedAdManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.loadFailed) {
            return;
        }
        // The pending request took too long: mark it as timed out and move on.
        manager.isTimeOut = true;
        manager.isLoading = false;
        android.support.v4.media.session.StringAndAdHelper.log("admob rewarded timeout");
        if (ListUtils.isEmpty(manager.pendingIds)) {
            com.vt.lib.adcenter.AdCenterManager.getInstance().loadNextRewardedSptwoAdPosition(manager.placementId);
        } else {
            RewardedAdManager3.loadRewardedAd(manager);
        }
    }
}
