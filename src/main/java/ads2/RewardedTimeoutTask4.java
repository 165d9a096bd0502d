/*
 * Timeout for an AppLovinRewardedManager load: if no callback has set loadFinished, it flags
 * timedOut, clears isLoading and hands the placement to AdCenterManager's next reward-interstitial
 * position.
 */
package ads2;

import adstate.ErrorReporter;
import app.internal.Logger;
import com.vt.lib.adcenter.AdCenterManager;

public final class RewardedTimeoutTask4 implements Runnable {
    public final AppLovinRewardedManager manager;

    public RewardedTimeoutTask4(AppLovinRewardedManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // A load or fail callback has already ended the attempt.
        if (manager.loadFinished) return;

        // Makes the late load callback for this attempt get dropped.
        manager.timedOut = true;
        manager.isLoading = false;

        Logger.log("applovin rewarded timeout");

        ErrorReporter.getInstance();

        AdCenterManager.getInstance().loadNextRewardInterstitialAdPosition(manager.placement);
    }
}
