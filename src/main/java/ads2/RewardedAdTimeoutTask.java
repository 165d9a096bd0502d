/*
 * Fires after a RewardedAdManager3 load delay. Unless cancelled is set, it marks timedOut, clears
 * loading and calls AdCenterManager.loadNextRewardedSpsixAd with the placement.
 */
package ads2;

import app.internal.Logger;
import adstate.ErrorReporter;
import com.vt.lib.adcenter.AdCenterManager;

public final class RewardedAdTimeoutTask implements Runnable {
    public final RewardedAdManager3 adManager;
    public RewardedAdTimeoutTask(RewardedAdManager3 adManager) {
        this.adManager = adManager;
    }
    @Override
    public void run() {
        if (adManager.cancelled) {
            return;
        }
        adManager.timedOut = true;
        adManager.loading = false;
        Logger.systemLogE("applovin rewarded timeout");
        ErrorReporter.getInstance();
        AdCenterManager.getInstance().loadNextRewardedSpsixAd(adManager.placement);
    }
}
