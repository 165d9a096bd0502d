/*
 * Timeout posted by AppLovinInterstitialManager.loadAd for each attempt; if no callback has
 * arrived yet, it marks the attempt timed out and tries the next id.
 */
package ads2;

import adstate.ErrorReporter;
import app.internal.Logger;

public final class InterstitialTimeoutTask5 implements Runnable {
    public final AppLovinInterstitialManager manager;


    public InterstitialTimeoutTask5(AppLovinInterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // loadFailed is set by both callbacks and by a throwing load, so any finished attempt ends
        // here.
        if (manager.loadFailed) return;

        // Makes the late callback for this attempt be dropped instead of reported.
        manager.timedOut = true;

        Logger.log("applovin interstitial timeout");

        ErrorReporter.getInstance();

        manager.loadAd();
    }
}
