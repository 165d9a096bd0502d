/*
 * Timeout for an InterstitialAdManager4 load: if no load callback has arrived, it flags the
 * attempt as timed out and loads the next id.
 */
package ads2;

import adstate.ErrorReporter;
import app.internal.Logger;

/* ================= 超时任务 ================= */
public final class InterstitialTimeoutTask4 implements Runnable {

    public final InterstitialAdManager4 manager;

    public InterstitialTimeoutTask4(InterstitialAdManager4 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.loadFinished) return;

        // Makes the late load callback drop its result.
        manager.isTimeOut = true;

        Logger.log("applovin interstitial timeout");

        ErrorReporter.getInstance();

        manager.loadNext();
    }
}
