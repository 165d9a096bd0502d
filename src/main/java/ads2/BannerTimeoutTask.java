/*
 * Runs once after the banner's load delay. If neither load callback has set loaded, it marks the
 * banner timed out and asks AdCenterManager for the next native ad for the same slot, container
 * and listener.
 */
package ads2;

import adstate.ErrorReporter;
import app.internal.Logger;
import com.vt.lib.adcenter.AdCenterManager;

public final class BannerTimeoutTask implements Runnable
{
    public final BannerAd banner;

    public BannerTimeoutTask(BannerAd banner)
    {
        this.banner = banner;
    }

    @Override
    public final void run()
    {
        BannerAd banner = this.banner;
        if (banner.loaded)
        {
            return;
        }

        banner.timedOut = true;
        Logger.log("ApplovinBannersAd timeOutOperate timeout adId = " + banner.adUnitId);
        ErrorReporter.getInstance();
        AdCenterManager.getInstance().loadNextNativeAd(banner.slotId, banner.container, banner.listener);
    }
}
