/*
 * When it runs before any load result, it marks the InterstitialAdManager attempt as timed out and
 * moves on to the next ad id. Once loadFinished is set, it does nothing.
 */
package ads;

import android.support.v4.media.session.StringAndAdHelper;

public final class InterstitialTimeoutTask7 implements Runnable {

    public final InterstitialAdManager controller;
    @Override
    public final void run() {
        // A load result already arrived, so there is nothing to time out.
        if (this.controller.loadFinished) {
            return;
        }

        this.controller.isTimeOut = true;
        StringAndAdHelper.log("admob interstitial timeout");
        // isLoading is cleared only when no ids remain, but loadNext runs in both cases.
        if (this.controller.preloadIdList.isEmpty()) {
            this.controller.isLoading = false;
        }
        this.controller.loadNext();
    }
    public InterstitialTimeoutTask7(InterstitialAdManager interstitialAdController) {
        this.controller = interstitialAdController;
    }
}
