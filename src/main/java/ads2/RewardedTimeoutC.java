/*
 * Timeout for a RewardedAdManagerC load: unless a load callback has already set loadDone, it marks
 * the attempt timed out and clears loading before moving on.
 */
package ads2;

import adstate.ErrorReporter;
import app.internal.Logger;

import com.vt.lib.adcenter.AdCenterManager;

/**
 * 广告超时处理类
 */
public final class RewardedTimeoutC implements Runnable {

    public final RewardedAdManagerC manager;

    public RewardedTimeoutC(RewardedAdManagerC manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.loadDone) return;
        // RewardedListenerC drops the late result when it sees this flag.
        manager.timedOut = true;
        manager.loading = false;

        Logger.log("applovin rewarded timeout");

        ErrorReporter.getInstance();

        // Like this manager's load-failure path, it moves to the next Sptwo position.
        AdCenterManager.getInstance().loadNextRewardedSptwoAdPosition(manager.placement);
    }
}
