/*
 * When run, checks the owning BannerAdManager: only if isLoading is false does it set
 * refreshPending and ask AdCenterManager for the next native ad, passing the banner's placement
 * name, container and listener.
 */
package ads;

import adstate.ErrorReporter;
import app.internal.Logger;

import com.vt.lib.adcenter.AdCenterManager;

public final class AdTimeoutTask implements Runnable {
    public final BannerAdManager owner;

    public AdTimeoutTask(BannerAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BannerAdManager banner = this.owner;
        if (!banner.isLoading) {
            banner.refreshPending = true;
            Logger.log("AdaptiveBannersAd  timeOutOperate");
            ErrorReporter.getInstance();
            AdCenterManager.getInstance().loadNextNativeAd(banner.placementName, banner.bannerContainer, banner.listener);
        }
    }
}
