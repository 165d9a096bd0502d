/*
 * Posted for each AppLovinInterstitialLoaderB attempt. If no load callback has finished the
 * attempt, it marks timedOut and calls loadNextAd for the next id.
 */
package ads2;

import adstate.ErrorReporter;
import app.internal.Logger;

public final class InterstitialTimeoutTaskB implements Runnable {
    public final AppLovinInterstitialLoaderB loader;
    public InterstitialTimeoutTaskB(AppLovinInterstitialLoaderB loader) { this.loader = loader; }
    @Override
    public void run() {
        if (loader.loadFinished) return;
        loader.timedOut = true;
        Logger.log("applovin interstitial timeout");
        ErrorReporter.getInstance();
        loader.loadNextAd();
    }
}
