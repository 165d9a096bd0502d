/*
 * Fires after a RewardedAdManagerA load delay. If RewardedAdListener3 has not set loadFinished, it
 * sets isTimeOut so the late result is dropped, clears isLoading and moves AdCenterManager to the
 * next rewarded video position for the placement.
 */
package ads2;

import app.internal.Logger;
import adstate.ErrorReporter;
import com.vt.lib.adcenter.AdCenterManager;

public final class RewardedLoadTimeoutTask implements Runnable {
    public final RewardedAdManagerA rewardedAd;
    public RewardedLoadTimeoutTask(RewardedAdManagerA rewardedAd) {
        this.rewardedAd = rewardedAd;
    }
    @Override
    public void run() {
        RewardedAdManagerA adManager = this.rewardedAd;
        if (adManager.loadFinished) {
            return;
        }
        adManager.isTimeOut = true;
        adManager.isLoading = false;
        Logger.systemLogE("applovin rewarded timeout");
        ErrorReporter.getInstance();
        AdCenterManager.getInstance().loadNextRewardedVideoAdPosition(adManager.placement);
    }
}
