/*
 * Timeout Runnable for InterstitialManager3. If the manager's isLoaded flag is still false when it
 * runs, it marks the attempt as timed out, clears isLoadingAd once preloadIdList is empty, and
 * moves on through loadNext.
 */
package ads;


/**
 * @noinspection all
 */
public final class InterstitialTimeoutTask6 implements Runnable {
    public final InterstitialManager3 owner;

    public InterstitialTimeoutTask6(InterstitialManager3 manager) {
        owner = manager;
    }

    @Override
    public void run() {
        InterstitialManager3 manager = owner;
        final boolean isLoaded = manager.isLoaded;
        if (!isLoaded) {
            manager.isTimeOut = true;
            android.support.v4.media.session.StringAndAdHelper.log("admob interstitial timeout");
            if (manager.preloadIdList.isEmpty()) {
                manager.isLoadingAd = false;
            }
            manager.loadNext();
        }
    }
}
