/*
 * Loads AppLovin MAX interstitials for one ad unit through a shared instance, trying ids from
 * adQueue one at a time until one loads or the queue runs out. loadNextAd creates the ad, arms an
 * InterstitialTimeoutTask on the main thread, and attaches a listener whose callbacks update
 * isShowing, timedOut and loadFailed and forward events to adListener. The timeout task and the
 * listener share timedOut and loadFailed, so whichever acts first decides the outcome and the
 * other backs off. With a non-empty queue, activity must be set or loadNextAd returns without a
 * request.
 */
package ads2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;

public final class InterstitialAdManager {

    /**
     * Lazily creates the single instance; the method lock keeps two threads from each building
     * one.
     */
    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public boolean isShowing;
    public static InterstitialAdManager instance;
    public MaxInterstitialAd interstitialAd;
    public String adId;
    public String adUnitId;
    public final ArrayList pendingIds = new ArrayList();
    /**
     * Ad unit ids still to try, in order; each load attempt removes the first one.
     */
    public final ArrayList adQueue = new ArrayList();
    public AdEventListener adListener;
    public Activity activity;
    /**
     * Set by InterstitialTimeoutTask when the current load ran past the timeout; a late result for
     * the same ad then only clears it.
     */
    public boolean timedOut = false;
    /**
     * Once true, InterstitialTimeoutTask returns without acting; it is set on load failure, on
     * successful load and when loadAd throws.
     */
    public boolean loadFailed = false;

    public final void loadNextAd() {
        ArrayList queue = adQueue;

        // With no ids left, AdCenterManager is asked to load the next rewarded video position for
        // adUnitId instead.
        if (ListUtils.isEmpty(queue)) {
            AdCenterManager.getInstance().loadNextRewardedVideoAdPosition(adUnitId);
            return;
        }
        if (activity == null) {
            return;
        }
        // No new request while an ad is on screen, so interstitialAd still refers to the shown ad
        // when onAdHidden destroys it.
        if (isShowing) {
            return;
        }

        adId = (String) queue.remove(0);
        interstitialAd = new MaxInterstitialAd(adId, activity);
        // Captured so callbacks can tell whether they belong to the request still current, since a
        // later loadNextAd replaces interstitialAd.
        final MaxInterstitialAd requestAd = interstitialAd;

        // Reset before arming the new timer so a flag left by an earlier request cannot silence
        // this request's result.
        timedOut = false;

        Handler handler = new Handler(Looper.getMainLooper());

        Runnable task = new InterstitialTimeoutTask(this);

        // If loadFailed is still false after AdConstants.TIMEOUT_MILLIS, the task marks timedOut
        // and moves to the next id.
        handler.postDelayed(task, AdConstants.TIMEOUT_MILLIS);
        Logger.log("applovin interstitial start load currentInterstitialId=" + adId + "， loadActivity = " + activity.toString());

        MaxAdListener listener = new MaxAdListener() {
            public final void onAdDisplayed(MaxAd ad) {
                Logger.log("applovin interstitial onAdDisplayed");
                isShowing = true;

                AdEventListener adEventListener = adListener;

                if (adEventListener != null) {
                    adEventListener.onAdShowed();
                }
            }

            public final void onAdClicked(MaxAd ad) {
                Logger.log("applovin interstitial onAdClicked");
            }

            public final void onAdHidden(MaxAd ad) {
                Logger.log("applovin interstitial onAdHidden");
                isShowing = false;

                if (interstitialAd != null) {
                    Logger.log("applovin interstitial onAdHidden  destroy");
                    interstitialAd.destroy();
                    interstitialAd = null;
                }

                AdEventListener adEventListener = adListener;

                if (adEventListener != null) {
                    adEventListener.onAdClosed(adUnitId);
                }

                // After the close notice, the listener also receives onReward with amount 0 for
                // this unit.
                AdEventListener rewardListener = adListener;

                if (rewardListener != null) {
                    rewardListener.onReward(0, adUnitId);
                }
            }

            public final void onAdLoadFailed(String adUnitId, MaxError loadAdError) {

                Logger.log("applovin interstitial onAdFailedToLoad isTimeOut=" + timedOut + ",loadAdError=" + loadAdError.getMessage());
                Logger.log("applovin interstitial adapter onAdLoadFailed id=" + adId + ",error = " + loadAdError.toString());
                // A result for an ad that is no longer the current one is ignored.
                if (requestAd != interstitialAd) {
                    return;
                }
                // Marks the attempt finished so the pending timeout task does nothing.
                loadFailed = true;
                // Example: a timeout ran while the queue was empty, so interstitialAd still
                // matches; the late failure only clears timedOut, because the timeout already
                // handed over.
                if (timedOut) {
                    timedOut = false;
                    return;
                }
                // Tries the next id at once; the recursion ends when the queue is empty and
                // AdCenterManager takes over.
                loadNextAd();

                androidx.activity.TimeAndLogHelper.reportMaxError(loadAdError, ErrorReporter.getInstance());
            }

            public final void onAdLoaded(MaxAd ad) {
                if (ad == null) {
                    Logger.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }
                // Reading the network name is wrapped so any failure there is only printed and
                // load handling continues.
                try {
                    String netName = ad.getNetworkName();
                    if (!TextUtils.isEmpty(netName)) {
                        Logger.log("applovin interstitial adapter onAdLoaded getNetworkName = " + netName + ", id = " + adId);
                    } else {
                        Logger.log("applovin interstitial adapter onAdLoaded getNetworkName = " + null + " , id = " + adId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin interstitial onAdLoaded isTimeOut=").append(timedOut)
                        .append(",currentInterstitialId="), adId);
                if (requestAd != interstitialAd) {
                    return;
                }
                // Also set on success, so the timeout task sees the load as finished and stays
                // idle.
                loadFailed = true;
                if (timedOut) {
                    timedOut = false;
                    return;
                }

                AdEventListener adEventListener = adListener;

                if (adEventListener != null) {
                    // The entity carries adUnitId as its rewarded type so the receiver can tell
                    // which unit loaded.
                    AdEntity entity = new ApplovinInterstitialAdEntity();
                    entity.setRewardedType(adUnitId);
                    adEventListener.onAdLoaded(entity);
                }
            }

            public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // Display failures are only logged; isShowing and adListener are left untouched.
                Logger.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());
            }
        };

        interstitialAd.setListener(listener);

        // If loadAd throws, the attempt counts as finished and the next id is tried right away.
        try {
            interstitialAd.loadAd();
        } catch (Exception e) {
            loadFailed = true;
            loadNextAd();
        }
    }
}
