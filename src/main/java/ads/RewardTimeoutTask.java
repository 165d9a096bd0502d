/*
 * Timeout step for a RewardedAdManager load. Unless loadFailed is already set, it marks the
 * attempt as timed out and clears isLoading. It then either hands the position to AdCenterManager,
 * when adIdQueue is empty, or starts the backup load through loadBackupAd.
 */
package ads;

import com.vt.lib.adcenter.AdCenterManager;
import android.support.v4.media.session.StringAndAdHelper;
import collectionutil.ListUtils;

public final class RewardTimeoutTask implements Runnable {
    public final RewardedAdManager controller;

    @Override
    public final void run() {
        if (this.controller.loadFailed) {
            return;
        }
        // isTimeOut is set before moving on, so the late result of this attempt can be recognised
        // as stale.
        this.controller.isTimeOut = true;
        this.controller.isLoading = false;
        StringAndAdHelper.log("admob rewarded timeout");
        if (ListUtils.isEmpty(controller.adIdQueue)) {
            AdCenterManager.getInstance().loadNextRewardedAdPosition(controller.adPosition);
        } else {
            RewardedAdManager.loadBackupAd(controller);
        }
    }

    public RewardTimeoutTask(RewardedAdManager rewardedAdManager) {
        this.controller = rewardedAdManager;
    }
}
