/*
 * Runnable handling a load timeout for InterstitialOpenAdManager: unless adLoaded is set, it marks
 * isTimeOut, clears isLoadingAd when preloadIdList is empty, and calls loadNext to move on.
 */
package ads;

public final class OpenAdTimeoutTask implements Runnable {
    public final InterstitialOpenAdManager openAdController;

    public OpenAdTimeoutTask(InterstitialOpenAdManager openAdController) {
        this.openAdController = openAdController;
    }

    @Override
    public void run() {
        if (openAdController.adLoaded) {
            return;
        }

        openAdController.isTimeOut = true;
        android.support.v4.media.session.StringAndAdHelper.log("InterstitialOpenAd timeout");
        if (openAdController.preloadIdList.isEmpty()) {
            openAdController.isLoadingAd = false;
        }
        openAdController.loadNext();
    }

}
