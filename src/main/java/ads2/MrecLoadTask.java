/*
 * Builds and starts one MREC load for an MrecAd inside the given container. It creates a MaxAdView
 * with the MrecAd as its listener, places the view hidden in the emptied container, calls
 * MrecAd.scheduleTimeout and then loadAd. If setting the placement or starting the load throws, it
 * marks the ad finished and falls back to AdCenterManager.loadNextNativeAd for the same slot.
 */
package ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.internal.Logger;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.vt.lib.adcenter.AdCenterManager;

public final class MrecLoadTask implements Runnable
{
    public final MrecAd mrec;
    public final Activity activity;
    public final LinearLayout container;

    public MrecLoadTask(MrecAd mrec, Activity activity, LinearLayout container)
    {
        this.mrec = mrec;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void run()
    {
        StringBuilder builder = new StringBuilder("ApplovinMRECAd  loadMRECAd  start  adId = ");
        MrecAd mrec = this.mrec;
        androidx.activity.LoggerHelper.appendAndLog(builder, mrec.adUnitId);

        Activity activity = this.activity;
        if (activity == null)
        {
            return;
        }

        mrec.adView = new MaxAdView(mrec.adUnitId, MaxAdFormat.MREC, activity);
        mrec.adView.setListener(mrec);
        // 300x250 dp is the MREC size. dpToPx scales it by screen density, so a density of 2.0
        // gives 600x500 px.
        int width = AppLovinSdkUtils.dpToPx(activity, 300);
        int height = AppLovinSdkUtils.dpToPx(activity, 250);
        mrec.adView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        // The view stays GONE here; nothing in this task makes it visible.
        mrec.adView.setVisibility(View.GONE);

        LinearLayout container = this.container;
        // Old views are removed so the container holds only this ad view.
        container.removeAllViews();
        container.addView(mrec.adView);
        // Called before loadAd, so it is already in place whether the load starts or throws.
        MrecAd.scheduleTimeout(mrec);

        try
        {
            String contentMsg;
            if (!TextUtils.isEmpty(mrec.placement))
            {
                // The placement is set only when it is non-empty; a null or empty placement loads
                // without one.
                mrec.adView.setPlacement(mrec.placement);
                contentMsg = "ApplovinMRECAd loadMRECAd setPlacement = " + mrec.placement;
            } else
            {
                contentMsg = "ApplovinMRECAd loadMRECAd setPlacement is null";
            }
            Logger.log(contentMsg);
            mrec.adView.loadAd();
        } catch (Exception e)
        {
            Logger.log("ApplovinMRECAd loadMRECAd Exception is " + e.getLocalizedMessage());
            mrec.finished = true;
            if (container == null)
            {
                return;
            }
            AdCenterManager.getInstance().loadNextNativeAd(mrec.slotId, container, mrec.callback);
        }
    }
}
