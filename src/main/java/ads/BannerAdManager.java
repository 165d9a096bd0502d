/*
 * Holds the state of one AdMob banner placement: its unit id, placement name, container, activity
 * and AdView. Two static helpers take the manager: getAdSize derives an anchored adaptive size
 * from the container width, and scheduleRefresh posts an AdTimeoutTask on the main thread after
 * AdCenterManager's lastLoadTime seconds.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.vt.lib.adcenter.AdCenterManager;
import adcore.AdBase;

/**
 * BannerAdManager — holds an AdMob adaptive banner and schedules its refresh.
 */
public final class BannerAdManager extends AdBase {

    public final String                      adUnitId;
    public final String                      placementName;
    public LinearLayout                      bannerContainer;
    public Activity                          activity;
    public AdView                            adView;
    public boolean                           refreshPending = false;
    public boolean                           isLoading = false;
    public AdCenterManager.NativeAdCallback  listener;

    public BannerAdManager(String adUnitId, String placementName) {
        this.adUnitId      = adUnitId;
        this.placementName = placementName;
    }

    /**
     * Compute adaptive banner size from current container width.
     */
    public static AdSize getAdSize(BannerAdManager m) {
        // Without an activity there are no display metrics, so null is returned and callers must
        // handle it.
        if (m.activity == null) return null;
        Display display = m.activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = m.bannerContainer != null ? m.bannerContainer.getWidth() : 0f;
        // A container not yet laid out reports width 0, so the screen width is used instead.
        // Dividing by density gives dp: for example, 1080 px at density 2.75 is 392.7, which the
        // int cast turns into 392.
        if (adWidthPixels == 0f) adWidthPixels = (float) outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(m.activity, adWidth);
    }

    /**
     * Schedule a refresh after the configured number of seconds.
     */
    public static void scheduleRefresh(BannerAdManager m) {
        // refreshPending is cleared when the refresh is queued. The delay is lastLoadTime seconds
        // times 1000L, computed in long; for example, 30 gives 30,000 ms.
        m.refreshPending = false;
        new Handler(Looper.getMainLooper()).postDelayed(
                new AdTimeoutTask(m),
                AdCenterManager.getInstance().lastLoadTime * 1000L);
    }
}
