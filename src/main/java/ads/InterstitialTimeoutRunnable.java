/*
 * Runs TIMEOUT_MILLIS after InterstitialAdManager5.loadNext starts an attempt; unless loadFinished
 * is set, it marks the timeout so the late callback is ignored, then moves on to the next id.
 */
package ads;

import android.support.v4.media.session.StringAndAdHelper;

public final class InterstitialTimeoutRunnable implements Runnable {
    public final InterstitialAdManager5 owner;

    public InterstitialTimeoutRunnable(InterstitialAdManager5 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.loadFinished) { return; }
        this.owner.isTimeOut = true;
        StringAndAdHelper.log("admob interstitial timeout");

        if (this.owner.preloadIdList.isEmpty()) {
            this.owner.isLoadingAd = false;
        }
        this.owner.loadNext();
    }
}
