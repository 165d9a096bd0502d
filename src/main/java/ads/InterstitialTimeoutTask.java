/*
 * Timeout step for an InterstitialAdManager2 load. Unless loadFailed is set, it marks the manager
 * timed out and clears isLoading only when no ids remain queued. It then calls loadNext to try the
 * next id.
 */
package ads;

public final class InterstitialTimeoutTask implements Runnable {
    public final InterstitialAdManager2 holder;

    public InterstitialTimeoutTask(InterstitialAdManager2 interstitialAdManager) {
        this.holder = interstitialAdManager;
    }


    @Override
    public void run() {
        InterstitialAdManager2 interstitialAdManager = holder;
        if (interstitialAdManager.loadFailed) {
            return;
        }
        interstitialAdManager.isTimeOut = true;
        android.support.v4.media.session.StringAndAdHelper.log("admob interstitial timeout");
        if (interstitialAdManager.preloadIdList.isEmpty()) {
            interstitialAdManager.isLoading = false;
        }
        interstitialAdManager.loadNext();
    }
}
