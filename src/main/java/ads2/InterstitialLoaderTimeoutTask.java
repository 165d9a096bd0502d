/*
 * Runs when an InterstitialAdLoader request reaches its timeout. If the request has not answered
 * (loadFailed unset), it marks the loader as timed out so that the late callback is dropped. It
 * then moves on to the next queued id through loadNextAd.
 */
package ads2;

import adstate.ErrorReporter;
import app.internal.Logger;

public final class InterstitialLoaderTimeoutTask implements Runnable {
    public final InterstitialAdLoader adController;

    public InterstitialLoaderTimeoutTask(InterstitialAdLoader adController) {
        this.adController = adController;
    }

    @Override
    public void run() {
        if (adController.loadFailed) {
            return;
        }

        adController.isTimedOut = true;
        Logger.log("applovin interstitial timeout");
        ErrorReporter.getInstance();
        adController.loadNextAd();
    }
}
