/*
 * Timeout Runnable for RewardedAdManager5. If loadFinished is still false when it runs, it marks
 * the manager as timed out and clears isLoading. It then starts loadSecondAd when preloadIdList
 * still has ids, or passes placementId to AdCenterManager when the list is empty.
 */
package ads;

import com.vt.lib.adcenter.AdCenterManager;

import collectionutil.ListUtils;

/**
 * @noinspection all
 */
public final class RewardedTimeoutTask5 implements Runnable {
    public final RewardedAdManager5 owner;

    public RewardedTimeoutTask5(RewardedAdManager5 manager) {
        owner = manager;
    }

    @Override
    public void run() {
        RewardedAdManager5 manager = owner;
        final boolean isFinished = manager.loadFinished;
        if (!isFinished) {
            manager.isTimeOut = true;
            manager.isLoading = false;
            android.support.v4.media.session.StringAndAdHelper.log("admob rewarded timeout");
            boolean isEmpty = ListUtils.isEmpty(manager.preloadIdList);
            if (isEmpty) {
                AdCenterManager.getInstance().loadNextAppOpenAdPosition(manager.placementId);
            } else {
                RewardedAdManager5.loadSecondAd(manager);
            }
        }
    }
}
