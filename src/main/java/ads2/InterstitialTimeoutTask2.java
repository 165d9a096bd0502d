/*
 * Posted once per AppLovinInterstitialLoader attempt. If the attempt has not finished when it
 * runs, it sets timedOut and makes the loader try its next id.
 */
package ads2;

import adstate.ErrorReporter;
import app.internal.Logger;

public final class InterstitialTimeoutTask2 implements Runnable {
    public final AppLovinInterstitialLoader loader;
    public InterstitialTimeoutTask2(AppLovinInterstitialLoader loader) { this.loader = loader; }
    @Override
    public void run() {
        if (loader.loadFinished) return;
        loader.timedOut = true;
        Logger.log("applovin interstitial timeout");
        ErrorReporter.getInstance();
        loader.loadNextAd();
    }
}
