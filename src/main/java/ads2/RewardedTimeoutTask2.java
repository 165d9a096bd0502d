/*
 * Runs after a rewarded load has been given time to finish. If no result has set loaded, it marks
 * the manager timed out and not loading, then asks AdCenterManager for the next secondary source
 * for slotId.
 */
package ads2;

import adstate.ErrorReporter;
import com.vt.lib.adcenter.AdCenterManager;
import app.internal.Logger;

public final class RewardedTimeoutTask2 implements Runnable {
    public final RewardedAdManager loader;
    public RewardedTimeoutTask2(RewardedAdManager loader) { this.loader = loader; }
    @Override
    public void run() {
        if (loader.loaded) return;
        loader.timedOut = true;
        loader.loading = false;
        Logger.log("applovin rewarded timeout");
        ErrorReporter.getInstance();
        AdCenterManager.getInstance().loadNextRewardedSpecificAdSecondary(loader.slotId);
    }
}
