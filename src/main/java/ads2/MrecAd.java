/*
 * Holds the state of one AppLovin MREC ad: its MaxAdView, activity, container, placement and
 * native ad callback. It also implements MaxAdViewAdListener. scheduleTimeout posts
 * MrecTimeoutTask, and the finished and timedOut flags decide whether a load callback or the
 * timeout acts. A kept load hands the container to the callback and shows the view. A failure
 * passes the container and callback to AdCenterManager's next native ad for slotId. release
 * detaches the activity, destroys the view and empties the container.
 */
package ads2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import adcore.AdBase;
import app.internal.Logger;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.vt.lib.adcenter.AdCenterManager;

public final class MrecAd extends AdBase implements MaxAdViewAdListener {
    public final String adUnitId;
    public final String slotId;

    public MaxAdView adView;
    public String placement;
    public LinearLayout container;
    public Activity activity;
    public AdCenterManager.NativeAdCallback callback;
    /**
     * Set by MrecTimeoutTask when it fires first; the next load callback clears it and returns
     * without acting.
     */
    public boolean timedOut = false;
    /**
     * Set by each load outcome; MrecTimeoutTask returns early once it is true.
     */
    public boolean finished = false;

    public MrecAd(String adUnitId, String slotId) {
        this.adUnitId = adUnitId;
        this.slotId = slotId;
    }

    /**
     * Resets timedOut, then posts MrecTimeoutTask on the main looper after lastLoadTime seconds;
     * e.g. a value of 5 gives 5 * 1000L = 5000 ms.
     */
    public static void scheduleTimeout(final MrecAd ad) {
        ad.timedOut = false;
        new Handler(Looper.getMainLooper())
                .postDelayed(new MrecTimeoutTask(ad),
                        AdCenterManager.getInstance().lastLoadTime * 1000L);
    }

    /**
     * Each step acts only when its reference is set and then nulls it, so a second call does
     * nothing more; any exception is logged, not thrown.
     */
    public void release() {
        try {
            Logger.systemLogE("ApplovinMRECAd release adId = " + adUnitId);
            if (activity != null) {
                activity = null;
            }
            if (adView != null) {
                adView.destroy();
                adView = null;
            }

            if (container != null) {
                container.removeAllViews();
                container = null;
            }
        } catch (Exception e) {
            Logger.systemLogE("ApplovinMRECAd e = " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        try {
            final String networkName = ad.getNetworkName();
            if (!TextUtils.isEmpty(networkName)) {
                Logger.systemLogE("ApplovinMRECAd adapter onAdLoaded getNetworkName = " + networkName + ", id = " + adUnitId);
            } else {
                Logger.systemLogE("ApplovinMRECAd adapter onAdLoaded getNetworkName = null , id = " + adUnitId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.systemLogE("ApplovinMRECAd  loadMRECAd  onAdLoaded  adId = " + adUnitId);
        try {
            // Marked first so a timeout task that has not yet run skips.
            finished = true;
            if (timedOut) {
                timedOut = false;
                return;
            }
            // The callback runs after the timeout check, so a late load stays silent.
            if (callback != null) {
                callback.onAdReady(container);
            }
            if (adView != null) {
                adView.setVisibility(View.VISIBLE);
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Logger.systemLogE("ApplovinMRECAd adapter onNativeAdLoadFailed id=" + this.adUnitId + ",error = " + error.toString());

        Logger.systemLogE("ApplovinMRECAd  loadMRECAd  onAdLoadFailed loadAdError  code=" + error.getCode() + ", msg = " + error.getMessage());
        // With no container the failure stops here without setting finished, so the timeout task
        // can still fire later.
        if (container == null) {
            return;
        }
        finished = true;
        if (timedOut) {
            timedOut = false;
            return;
        }
        // The same container and callback are passed on, so the next native ad for this slot fills
        // the same view.
        AdCenterManager.getInstance().loadNextNativeAd(slotId, container, callback);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}
