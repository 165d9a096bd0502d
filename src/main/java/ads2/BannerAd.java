/*
 * Wraps one MAX banner view as the listener for a native-ad slot. startTimeout posts a
 * BannerTimeoutTask on the main thread, and the load callbacks and that task coordinate through
 * the shared loaded and timedOut flags. A successful load hands the container to
 * listener.onAdReady. A failed load that has not already timed out calls
 * AdCenterManager.loadNextNativeAd with the same slotId, container and listener.
 */
package ads2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import adcore.AdBase;
import app.internal.Logger;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.vt.lib.adcenter.AdCenterManager;

public final class BannerAd extends AdBase implements MaxAdViewAdListener
{
    public final String adUnitId;
    public final String slotId;
    public MaxAdView adView;

    /**
     * BannerTimeoutTask sets timedOut when no result came in time. loaded is set by both load
     * callbacks and makes that task return without acting.
     */
    public boolean timedOut = false;
    public boolean loaded = false;
    public String placement;

    public Activity activity;
    public LinearLayout container;
    public AdCenterManager.NativeAdCallback listener;

    public BannerAd(String adId, String slotId)
    {
        this.adUnitId = adId;
        this.slotId = slotId;
    }

    /**
     * The delay is lastLoadTime multiplied by 1000, so that value is read as seconds: 5 gives a
     * 5000 ms delay. loaded is not reset here, so a banner already marked loaded makes the task do
     * nothing.
     */
    public static void startTimeout(BannerAd banner)
    {
        banner.timedOut = false;

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new BannerTimeoutTask(banner), AdCenterManager.getInstance().lastLoadTime * 1000L);
    }

    @Override
    public final void onAdLoaded(MaxAd ad)
    {
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("ApplovinBannersAd  onAdLoaded  adId = "), adUnitId);

        try
        {
            // The listener is notified even when the timeout has already fired. Any exception it
            // throws lands in the empty catch and skips the flag updates below.
            if (listener != null)
            {
                listener.onAdReady(container);
            }

            loaded = true;
            if (timedOut)
            {
                timedOut = false;
            }

        } catch (Exception e)
        {
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad)
    {
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("ApplovinBannersAd  onAdDisplayed adId = "), adUnitId);
        if (adView != null)
        {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error)
    {
        Logger.log("ApplovinBannersAd  onAdFailedToLoad loadAdError  code=" + error.getCode() + ", msg = " + error.getMessage());

        if (container == null)
        {
            return;
        }
        // After a timeout, the task has already called loadNextNativeAd, so skipping here keeps
        // the slot from being refilled twice.
        if (!timedOut)
        {
            AdCenterManager adCenter = AdCenterManager.getInstance();
            adCenter.loadNextNativeAd(slotId, container, listener);
        }

        loaded = true;
        if (timedOut)
        {
            timedOut = false;
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error)
    {

    }

    @Override
    public final void onAdClicked(MaxAd ad)
    {

    }

    @Override
    public final void onAdExpanded(MaxAd ad)
    {

    }

    @Override
    public final void onAdCollapsed(MaxAd ad)
    {

    }

    @Override
    public final void onAdHidden(MaxAd ad)
    {

    }
}
