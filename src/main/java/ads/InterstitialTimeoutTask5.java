/*
 * Timeout step for InterstitialManager2: unless the load has already failed, it flags the attempt
 * as timed out and lets loadNext try the next queued id.
 */
package ads;


public final class InterstitialTimeoutTask5 implements Runnable {
    public final InterstitialManager2 manager;

    public InterstitialTimeoutTask5(InterstitialManager2 manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        InterstitialManager2 manager = this.manager;
        if (manager.loadFailed) {
            return;
        }
        manager.isTimedOut = true;
        android.support.v4.media.session.StringAndAdHelper.log("admob interstitial timeout");
        // isLoadingAd is cleared only when no ids remain to try.
        if (manager.preloadIdList.isEmpty()) {
            manager.isLoadingAd = false;
        }
        manager.loadNext();
    }
}
