/*
 * Timeout step for a RewardedAdLoader4 load. If the ad has not loaded, it sets isTimeOut, clears
 * isLoading, then either hands positionId to AdCenterManager when no ids are queued or calls
 * loadPreloaded.
 */
package ads;

import com.vt.lib.adcenter.AdCenterManager;

import collectionutil.ListUtils;

public final class RewardedInterstitialTimeoutTask implements Runnable {
    public final RewardedAdLoader4 holder;

    public RewardedInterstitialTimeoutTask(RewardedAdLoader4 rewardedAdHolder) {
        this.holder = rewardedAdHolder;
    }

    @Override
    public void run() {
        RewardedAdLoader4 rewardedAdLoader = holder;


        // An ad that is already loaded makes the timeout a no-op.
        if (rewardedAdLoader.isLoaded) {
            return;
        }


        rewardedAdLoader.isTimeOut = true;
        rewardedAdLoader.isLoading = false;
        android.support.v4.media.session.StringAndAdHelper.log("RewardedInterstitialAd rewarded timeout");

        if (ListUtils.isEmpty(rewardedAdLoader.preloadIdList)) {
            AdCenterManager.getInstance().loadNextRewardedSpsixAd(rewardedAdLoader.positionId);
        } else {
            RewardedAdLoader4.loadPreloaded(rewardedAdLoader);
        }
    }
}
