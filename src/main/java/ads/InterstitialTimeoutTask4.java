/*
 * Timeout task for an interstitial load: it does nothing once the manager reports loadFinished;
 * otherwise it sets isTimeOut, logs the timeout and calls loadNext on the manager.
 */
package ads;

import android.support.v4.media.session.StringAndAdHelper;

public final class InterstitialTimeoutTask4 implements Runnable {
    public final InterstitialAdManager6 manager;

    public InterstitialTimeoutTask4(InterstitialAdManager6 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.loadFinished) {
            return;
        }

        manager.isTimeOut = true;
        StringAndAdHelper.log("admob interstitial timeout");
        // isLoading is cleared only when preloadIdList is empty.
        if (manager.preloadIdList.isEmpty())
            manager.isLoading = false;

        manager.loadNext();
    }
}
