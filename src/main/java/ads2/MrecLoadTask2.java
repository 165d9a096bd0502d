/*
 * Starts an early MREC load for an MrecAd. It builds the MaxAdView on the given activity with its
 * own listener, sizes it to 300 by 250 dp, schedules the MrecAd timeout, applies the placement if
 * there is one and calls loadAd. This listener has no container or callback to notify. A kept load
 * only sets finished and shows the view. A failure asks AdCenterManager for the next native ad
 * with a null container and callback. The finished and timedOut flags on the MrecAd decide whether
 * the listener or MrecTimeoutTask acts.
 */
package ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.internal.Logger;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.vt.lib.adcenter.AdCenterManager;

public final class MrecLoadTask2 implements Runnable {
    public final MrecAd mrecAd;
    public final Activity activity;
    public MrecLoadTask2(MrecAd mrecAd, Activity activity) {
        this.mrecAd = mrecAd;
        this.activity = activity;
    }
    @Override
    public void run() {
        Logger.systemLogE( "ApplovinMRECAd  loadAheadMRECAd  start  adId = " + mrecAd.adUnitId);
        // Without an activity no view can be built, so nothing loads and no timeout is scheduled.
        if (activity == null) {
            return;
        }

        // Stored on the MrecAd so release, run by the timeout task, can destroy it.
        mrecAd.adView = new MaxAdView(mrecAd.adUnitId, MaxAdFormat.MREC, activity);
        mrecAd.adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Logger.systemLogE("ApplovinMRECAd adapter onNativeAdLoadFailed id=" + mrecAd.adUnitId + ",error = " + error.toString());

                Logger.systemLogE("ApplovinMRECAd  loadAheadMRECAd  onAdFailedToLoad loadAdError  code=" + error.getCode() + ", msg = " + error.getMessage());

                // Passing null container and callback means the next native ad is requested with
                // no view or callback attached; after a timeout the timeout task has requested it.
                if (!mrecAd.timedOut) {
                    AdCenterManager.getInstance().loadNextNativeAd(mrecAd.slotId, null, null);
                }
                // Set after the hand-off so a timeout task still pending skips instead of
                // requesting another ad.
                mrecAd.finished = true;
                // Clears the flag set by the timeout task so the next load starts clean.
                if (mrecAd.timedOut) {
                    mrecAd.timedOut = false;
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                try {
                    String networkName = ad.getNetworkName();
                    if (!TextUtils.isEmpty(networkName)) {
                        Logger.systemLogE("ApplovinMRECAd adapter onAdLoaded getNetworkName = " + networkName + ", id = " + mrecAd.adUnitId);
                    } else {
                        Logger.systemLogE("ApplovinMRECAd adapter onAdLoaded getNetworkName = null , id = " + mrecAd.adUnitId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.systemLogE( "ApplovinMRECAd  loadAheadMRECAd  onAdLoaded  adId = " + mrecAd.adUnitId);
                try {
                    // Set before the timeout check so a timeout task yet to run stays quiet.
                    mrecAd.finished = true;
                    // A load that arrives after the timeout is ignored
                    if (mrecAd.timedOut) {
                        mrecAd.timedOut = false;
                        return;
                    }
                    // release sets adView to null, hence the check.
                    if (mrecAd.adView != null) {
                        mrecAd.adView.setVisibility(View.VISIBLE);
                    }

                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });
        // dpToPx turns the MREC size of 300 by 250 dp into pixels for this screen; e.g. at density
        // 2 that is 600 by 500.
        int width = AppLovinSdkUtils.dpToPx(activity, 300);
        int height = AppLovinSdkUtils.dpToPx(activity, 250);

        mrecAd.adView.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        // Posted before loadAd so the timeout covers the whole request; this call also clears any
        // old timedOut.
        MrecAd.scheduleTimeout(mrecAd);
        try {
            // The placement is optional; with none the view loads without one.
            if (!TextUtils.isEmpty(mrecAd.placement)) {
                mrecAd.adView.setPlacement(mrecAd.placement);
                Logger.systemLogE("ApplovinMRECAd loadAheadMRECAd setPlacement = " + mrecAd.placement);
            } else {
                Logger.systemLogE("ApplovinMRECAd loadAheadMRECAd setPlacement is null");
            }
            mrecAd.adView.loadAd();
        } catch (Exception e) {
            // A synchronous failure sets finished so the timeout stays quiet, then moves on the
            // way onAdLoadFailed does when not timed out.
            mrecAd.finished = true;
            AdCenterManager.getInstance().loadNextNativeAd(mrecAd.slotId, null, null);
        }
    }
}
