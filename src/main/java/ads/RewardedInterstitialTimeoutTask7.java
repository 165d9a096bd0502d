/*
 * Runs AdConstants.TIMEOUT_MILLIS after a RewardedInterstitialLoader attempt starts. If no result
 * has set isLoaded by then, it marks the attempt as timed out and clears isLoading. It then either
 * hands the position to AdCenterManager or starts loadAd for the next queued id.
 */
package ads;

import com.vt.lib.adcenter.AdCenterManager;
import android.support.v4.media.session.StringAndAdHelper;
import collectionutil.ListUtils;

public final class RewardedInterstitialTimeoutTask7 implements Runnable {
    public final RewardedInterstitialLoader manager;

    @Override
    public final void run() {
        // A load result already arrived, so there is nothing to time out.
        if (this.manager.isLoaded) {
            return;
        }
        this.manager.isTimeOut = true;
        this.manager.isLoading = false;
        StringAndAdHelper.log("RewardedInterstitialAd rewarded timeout");
        if (ListUtils.isEmpty(manager.adIdQueue)) {
            AdCenterManager.getInstance().loadNextAdmobRewardAdPosition(manager.currentPositionId);
        } else {
            // loadAd resets isTimeOut and increments the generation, so the late result of the
            // abandoned attempt is dropped by its generation check rather than by this flag.
            manager.loadAd();
        }
    }

    public RewardedInterstitialTimeoutTask7(RewardedInterstitialLoader rewardedInterstitialManager) {
        this.manager = rewardedInterstitialManager;
    }
}
