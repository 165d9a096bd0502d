/*
 * Timeout step for RewardedAdManager6: unless the load has already failed, it marks the attempt as
 * timed out, clears isLoading, and either loads the next queued id or hands the placement to
 * AdCenterManager.
 */
package ads;

import collectionutil.ListUtils;
import com.vt.lib.adcenter.AdCenterManager;

public final class RewardedTimeoutTask4 implements Runnable {
    public final RewardedAdManager6 manager;

    public RewardedTimeoutTask4(RewardedAdManager6 manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        RewardedAdManager6 rewardedAdManager6 = this.manager;
        if (rewardedAdManager6.loadFailed) {
            return;
        }
        rewardedAdManager6.isTimedOut = true;
        rewardedAdManager6.isLoading = false;
        android.support.v4.media.session.StringAndAdHelper.log("admob rewarded timeout");
        // The return on this branch means RewardedAdManager6.loadAd is called only while idQueue
        // still holds an id.
        if (ListUtils.isEmpty(rewardedAdManager6.idQueue)) {
            AdCenterManager.getInstance().loadNextRewardInterstitialAdPosition(rewardedAdManager6.placement);
            return;
        }
        RewardedAdManager6.loadAd(rewardedAdManager6);
    }
}
