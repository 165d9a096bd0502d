/*
 * Timeout for one AdmobInterstitialManager load: unless a callback has already set loadFinished,
 * it flags isTimeOut, clears isLoading when no IDs remain, and calls loadNext.
 */
package ads;

public final class InterstitialTimeoutTask2 implements Runnable {

    public final AdmobInterstitialManager loader;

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

    public InterstitialTimeoutTask2(AdmobInterstitialManager loader) {
        this.loader = loader;
    }
}
