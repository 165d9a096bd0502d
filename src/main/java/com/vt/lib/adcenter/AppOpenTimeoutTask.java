/*
 * Resets app-open ad state once the show time limit expires, unless interEnabled shows an
 * interstitial was already started. In that case it resets the interstitial index and reports a
 * false hot-start result to the listener if one is set. Pending ids, isShowOpen and the new-user
 * loading flag are cleared only when no app-open ad is showing.
 */
package com.vt.lib.adcenter;

import app.internal.Logger;

import ads.AppOpenAdManager;


// Runs when the app-open ad show time limit has passed without an ad being shown.
public final class AppOpenTimeoutTask implements Runnable {
    public final long timeLimitMillis;
    public final AdCenterManager manager;

    public AppOpenTimeoutTask(AdCenterManager adCenterManager, long j) {
        this.manager = adCenterManager;
        this.timeLimitMillis = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Logger.log("adcenter  AppOpenAdsManager time arrive timeAdShowLimit = " + this.timeLimitMillis);
        if (this.manager.interEnabled) {
            return;
        }
        this.manager.currentInterstitialIndex = 0;
        AppOpenAdManager appOpenAdManager = AppOpenAdManager.getInstance();
        appOpenAdManager.getClass();
        if (!AppOpenAdManager.isShowingAd) {
            Logger.log("adcenter  AppOpenAdsManager timeOutDo");
            appOpenAdManager.pendingIds.clear();
            AdCenterManager.getInstance().isShowOpen = false;
            appOpenAdManager.isNewUserLoadingAds = false;
        }
        // The listener gets false even when an app-open ad is showing.
        AppOpenAdManager.AppOpenListener adLoadListener = this.manager.adLoadListener;
        if (adLoadListener != null) {
            adLoadListener.onHotStartAdResult(false);
        }
    }
}
