/*
 * Runs after a rewarded load delay for RewardedAdManager2. If no load result has set loaded, it
 * marks timedOut so the late result is ignored, clears loading, and sends the placement to
 * AdCenterManager.loadNextAppOpenAdPosition.
 */
package ads2;

import adstate.ErrorReporter;
import app.internal.Logger;
import com.vt.lib.adcenter.AdCenterManager;

public final class RewardedTimeoutTask3 implements Runnable
{
    public final RewardedAdManager2 manager;

    public RewardedTimeoutTask3(RewardedAdManager2 manager)
    {
        this.manager = manager;
    }

    @Override
    public final void run()
    {
        RewardedAdManager2 manager = this.manager;
        if (manager.loaded)
        {
            return;
        }

        manager.timedOut = true;
        manager.loading = false;
        Logger.log("applovin rewarded timeout");
        ErrorReporter.getInstance();
        AdCenterManager.getInstance().loadNextAppOpenAdPosition(manager.placement);
    }
}
