/*
 * Posted by loadNext for each attempt. If no load callback has set loaded by then, it sets
 * timedOut so the late callback is ignored, and calls loadNext to try the next pending id.
 */
package ads2;

import adstate.ErrorReporter;
import app.internal.Logger;

public final class InterstitialManagerTimeoutTask implements Runnable
{
    public final InterstitialAdManager2 manager;

    public InterstitialManagerTimeoutTask(InterstitialAdManager2 manager)
    {
        this.manager = manager;
    }

    @Override
    public final void run()
    {
        InterstitialAdManager2 manager = this.manager;
        if (manager.loaded)
        {
            return;
        }

        manager.timedOut = true;
        Logger.log("applovin interstitial timeout");
        ErrorReporter.getInstance();
        manager.loadNext();
    }
}
