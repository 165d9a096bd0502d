/*
 * Handles a rewarded request that outlives its timeout. Unless loadFailed shows that the request
 * already answered, it sets timedOut so RewardedAdCallback drops the late result. It then clears
 * isLoading and asks AdCenterManager for the next rewarded position with the loader's placement.
 */
package ads2;

import com.vt.lib.adcenter.AdCenterManager;

import adstate.ErrorReporter;
import app.internal.Logger;

public final class RewardedLoaderTimeoutTask implements Runnable {
    public final RewardedAdLoader adController;

    public RewardedLoaderTimeoutTask(RewardedAdLoader adController) {
        this.adController = adController;
    }

    @Override
    public void run() {
        if (adController.loadFailed) {
            return;
        }

        adController.timedOut = true;
        adController.isLoading = false;
        Logger.log("applovin rewarded timeout");
        ErrorReporter.getInstance();
        AdCenterManager.getInstance().loadNextRewardedSpfourAdPosition(adController.placement);
    }
}
