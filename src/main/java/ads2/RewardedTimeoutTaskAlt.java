/*
 * Timeout for an AppLovinRewardedManagerAlt load: when RewardedAdListener4 has not set
 * loadFinished, it flags timedOut, clears isLoading and moves the placement to the next
 * rewarded-interstitial position.
 */
package ads2;

import adstate.ErrorReporter;
import app.internal.Logger;
import com.vt.lib.adcenter.AdCenterManager;

public final class RewardedTimeoutTaskAlt implements Runnable {
    public final AppLovinRewardedManagerAlt manager;

    public RewardedTimeoutTaskAlt(AppLovinRewardedManagerAlt manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // RewardedAdListener4 sets loadFinished on both outcomes, so any ended attempt stops here.
        if (manager.loadFinished) return;

        // RewardedAdListener4 then drops the late result and only clears this flag.
        manager.timedOut = true;
        manager.isLoading = false;

        Logger.log("applovin rewarded timeout");

        ErrorReporter.getInstance();

        AdCenterManager.getInstance().loadNextRewardedInterstitialAdPosition(manager.placement);
    }
}
