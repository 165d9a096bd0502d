/*
 * Posted by InterstitialAdManager3.loadNext. If no load outcome has set loadFailed, it sets
 * timedOut so a late callback for that load is dropped, and it advances to the next queued id.
 */
package ads2;

import app.internal.Logger;
import adstate.ErrorReporter;

public final class InterstitialTimeoutTask3 implements Runnable {
    public final InterstitialAdManager3 manager;
    public InterstitialTimeoutTask3(InterstitialAdManager3 manager) {
        this.manager = manager;
    }
    @Override
    public void run() {
        if (manager.loadFailed) {
            return;
        }
        manager.timedOut = true;
        Logger.systemLogE("applovin interstitial timeout");
        ErrorReporter.getInstance();
        manager.loadNext();
    }
}
