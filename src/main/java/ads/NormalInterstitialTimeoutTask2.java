/*
 * Timeout check for an InterstitialAdManager4 request: if isLoadFinished is still false, it marks
 * the request timed out, clears isLoadingAd when no ids remain, and calls loadNext.
 */
package ads;


public final class NormalInterstitialTimeoutTask2 implements Runnable {

    public final InterstitialAdManager4 manager;

    public NormalInterstitialTimeoutTask2(InterstitialAdManager4 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.isLoadFinished) {
            return;
        }
        manager.isTimeOut = true;
        android.support.v4.media.session.StringAndAdHelper.log("admob interstitial timeout");
        if (manager.preloadIdList.isEmpty()) {
            manager.isLoadingAd = false;
        }
        manager.loadNext();
    }
}
