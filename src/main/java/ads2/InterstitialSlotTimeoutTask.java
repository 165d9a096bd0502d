/*
 * Timeout step for an AppLovinInterstitialLoaderC request. When loadFinished is still unset, it
 * sets timedOut and calls loadNextAd on that loader. When the request has already finished, it
 * does nothing.
 */
package ads2;

import adstate.ErrorReporter;
import app.internal.Logger;

public final class InterstitialSlotTimeoutTask implements Runnable {
    public final AppLovinInterstitialLoaderC adController;

    public InterstitialSlotTimeoutTask(AppLovinInterstitialLoaderC adController) {
        this.adController = adController;
    }

    @Override
    public void run() {
        if (adController.loadFinished) {
            return;
        }

        adController.timedOut = true;
        Logger.log("applovin interstitial timeout");
        ErrorReporter.getInstance();
        adController.loadNextAd();
    }
}
