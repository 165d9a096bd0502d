package ads2;

import adstate.ErrorReporter;
import app.internal.Logger;

/**
 * Timeout posted by AppLovinInterstitialManagerAlt.loadAd for each attempt; when no callback has
 * arrived, it flags the timeout and moves to the next id.
 */
public final class InterstitialTimeoutTaskAlt implements Runnable {
    public final AppLovinInterstitialManagerAlt manager;


    public InterstitialTimeoutTaskAlt(AppLovinInterstitialManagerAlt manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Any ended attempt, success, failure or throw, has already set loadFailed.
        if (manager.loadFailed) return;

        // A callback that arrives later only clears this flag.
        manager.timedOut = true;

        Logger.log("applovin interstitial timeout");

        ErrorReporter.getInstance();

        manager.loadAd();
    }
}
