/*
 * Receives full-screen events for an ad shown by AppOpenAdManager and updates the manager's shared
 * state. Dismissal and show failure take the same path: the cached ad is dropped and isShowingAd
 * and interEnabled are cleared. A listener then gets onHotStartAdResult(true), even after a show
 * failure; otherwise a splash activity is finished. Finally fetchAd(false) loads the next ad
 * without showing it. A successful show sets isShowingAd and interEnabled, which block further
 * shows until dismissal.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.vt.lib.adcenter.AdCenterManager;
import app.internal.Logger;

public final class AppOpenShowCallback extends FullScreenContentCallback {
    public final AppOpenAdManager owner;

    public AppOpenShowCallback(AppOpenAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable "
                + "onAdDismissedFullScreenContent start");
        owner.appOpenAd = null;
        AppOpenAdManager.isShowingAd = false;
        AdCenterManager.getInstance().interEnabled = false;
        if (owner.listener != null) {
            AdCenterManager.getInstance().isShowOpen = false;
            owner.handler.removeCallbacksAndMessages(null);
            owner.listener.onHotStartAdResult(true);
            Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable closeAds end");
        } else {
            Activity activity = owner.currentActivity;
            // The activity is finished only when no listener is set and its class name contains
            // SplashActivity; other screens stay open after the ad.
            if (activity != null && activity.getClass().getName().contains("SplashActivity")) {
                owner.currentActivity.finish();
            }
        }
        owner.isNewUserLoadingAds = false;
        owner.fetchAd(false);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable "
                + "onAdFailedToShowFullScreenContent error = " + adError.getMessage());
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable onAdShowedFullScreenContent");
        AppOpenAdManager.isShowingAd = true;
        AdCenterManager.getInstance().interEnabled = true;
    }
}
