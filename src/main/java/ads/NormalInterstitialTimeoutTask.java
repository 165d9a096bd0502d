/*
 * Timeout for one AdmobNormalInterstitialManager attempt: unless loadFinished shows that a
 * callback has answered, it flags isTimeOut, ends the round when no IDs remain, and calls
 * loadNext.
 */
package ads;

public final class NormalInterstitialTimeoutTask implements Runnable {

    public final AdmobNormalInterstitialManager loader;

    @Override
    public void run() {
        if (loader.loadFinished) {
            return;
        }
        loader.isTimeOut = true;
        android.support.v4.media.session.StringAndAdHelper.log("admob interstitial timeout");
        if (loader.pendingIds.isEmpty()) {
            loader.isLoading = false;
        }
        loader.loadNext();
    }

    public NormalInterstitialTimeoutTask(AdmobNormalInterstitialManager loader) {
        this.loader = loader;
    }
}
