/*
 * Timeout for an AppLovinRewardedManagerBeta load: when RewardedAdListenerAlt has not set
 * loadFinished, it flags timedOut, clears isLoading and moves the placement to the next AppLovin
 * reward position.
 */
package ads2;

import adstate.ErrorReporter;
import app.internal.Logger;
import com.vt.lib.adcenter.AdCenterManager;

public final class RewardedTimeoutTaskBeta implements Runnable {
    public final AppLovinRewardedManagerBeta manager;

    public RewardedTimeoutTaskBeta(AppLovinRewardedManagerBeta manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // RewardedAdListenerAlt sets loadFinished for success and failure, so finished attempts
        // return here.
        if (manager.loadFinished) return;

        // A result arriving afterwards is dropped by RewardedAdListenerAlt, which just clears this
        // flag.
        manager.timedOut = true;
        manager.isLoading = false;

        Logger.log("applovin rewarded timeout");

        ErrorReporter.getInstance();

        AdCenterManager.getInstance().loadNextAppLovinRewardAdPosition(manager.placement);
    }
}
