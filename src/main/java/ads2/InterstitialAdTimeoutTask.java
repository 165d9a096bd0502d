/*
 * Fires after a pool's load delay. Unless the pool has loadFailed set, it marks the pool
 * isTimedOut and calls loadNextAd, so the next ad is tried.
 */
package ads2;

import adstate.ErrorReporter;
import app.internal.Logger;

public final class InterstitialAdTimeoutTask implements Runnable
{
    public final InterstitialAdPool ad;

    public InterstitialAdTimeoutTask(InterstitialAdPool ad)
    {
        this.ad = ad;
    }

    @Override
    public final void run()
    {
        InterstitialAdPool ad = this.ad;
        if (ad.loadFailed)
        {
            return;
        }

        ad.isTimedOut = true;
        Logger.log("applovin interstitial timeout");
        ErrorReporter.getInstance();
        ad.loadNextAd();
    }
}
