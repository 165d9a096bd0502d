/*
 * Timeout for a RewardedAdManagerB load: if no load callback has arrived, it marks the attempt
 * timed out, clears loading and requests the next rewarded position.
 */
package ads2;

import adstate.ErrorReporter;
import app.internal.Logger;

import com.vt.lib.adcenter.AdCenterManager;

/**
 * 广告超时处理类
 */
public final class RewardedTimeoutA implements Runnable {

    public final RewardedAdManagerB manager;

    public RewardedTimeoutA(RewardedAdManagerB manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.loadDone) return;

        // RewardedListenerA drops the late result when it sees this flag.
        manager.timedOut = true;
        manager.loading = false;

        Logger.log("applovin rewarded timeout");

        ErrorReporter.getInstance();

        AdCenterManager.getInstance().loadNextRewardedAdPosition(manager.placement);
    }
}
