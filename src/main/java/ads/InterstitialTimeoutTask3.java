package ads;


/**
 * Timeout for one interstitial load in InterstitialAdManager3.
 */
public final class InterstitialTimeoutTask3 implements Runnable {

    public final InterstitialAdManager3 manager;

    public InterstitialTimeoutTask3(InterstitialAdManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // isLoaded is set by either load callback, so a request that has already finished is left
        // alone.
        if (manager.isLoaded) {
            return;
        }
        // The pending request took too long: mark it as timed out and try the next id.
        manager.isTimedOut = true;
        android.support.v4.media.session.StringAndAdHelper.log("admob interstitial timeout");
        // On the last id, loading is marked idle, and loadNext then hands off to the ad center.
        if (manager.preloadIds.isEmpty()) {
            manager.isLoadingAd = false;
        }
        manager.loadNext();
    }
}
