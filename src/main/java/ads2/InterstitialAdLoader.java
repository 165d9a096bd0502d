/*
 * Keeps one shared loader that works through a queue of AppLovin MAX interstitial ad-unit ids,
 * loading one at a time into an activity and reporting results to an AdEventListener. loadNextAd
 * takes the next id, posts a timeout task and attaches a listener. A failure moves on to the next
 * id, and an empty queue hands the request back to AdCenterManager. The listener and
 * InterstitialLoaderTimeoutTask share loadFailed and isTimedOut to decide whether a late callback
 * or the timeout acts. showAd displays the loaded ad, and hiding it destroys the ad and reports a
 * close and a zero reward.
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
import com.vt.lib.adcenter.entity.ApplovinInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;

public final class InterstitialAdLoader {
    public boolean userRewarded;
    public static InterstitialAdLoader sharedInstance = null;
    public final ArrayList allIds = new ArrayList<>();
    /**
     * loadNextAd consumes idQueue from the front, one id per attempt.
     */
    public final ArrayList idQueue = new ArrayList<>();
    public AdEventListener callback;

    public Activity activity;

    public MaxInterstitialAd interstitialAd;
    public String currentAdId;
    /**
     * isTimedOut is set by the timeout task and cleared by the next callback that sees it, and
     * that callback then drops its result.
     */
    public boolean isTimedOut = false;
    /**
     * loadFailed is set once a request ends either way, success included, and the timeout task
     * reads it to learn that the request has already answered.
     */
    public boolean loadFailed = false;
    public String placement;

    /**
     * isShowing is true between onAdDisplayed and onAdHidden, and loadNextAd does nothing while it
     * is set.
     */
    public boolean isShowing;

    /**
     * 单例获取实例
     */
    public static synchronized InterstitialAdLoader getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new InterstitialAdLoader();
        }
        return sharedInstance;
    }


    public void loadNextAd() {

        // With no ids left to try, AdCenterManager is asked for the next rewarded interstitial
        // position with the current placement, and no ad is created.
        if (ListUtils.isEmpty(idQueue)) {
            AdCenterManager.getInstance().loadNextRewardedInterstitialAdPosition(placement);
            return;
        }

        if (activity == null) {
            return;
        }

        if (isShowing) {
            return;
        }

        // remove(0) takes the head, so ids are tried in insertion order: for a queue [A, B], A is
        // requested now and B only after A fails or times out.
        currentAdId = (String) idQueue.remove(0);

        interstitialAd = new MaxInterstitialAd(currentAdId, activity);
        // Both flags are reset for the new request before its timeout is posted, so values left by
        // the previous id do not carry over.
        isTimedOut = false;
        loadFailed = false;
        // The timeout runs on the main thread after AdConstants.TIMEOUT_MILLIS and is not
        // cancelled; if the request has answered by then, loadFailed is true and the task returns
        // at once.
        new Handler(Looper.getMainLooper()).postDelayed(new InterstitialLoaderTimeoutTask(this),
                AdConstants.TIMEOUT_MILLIS);
        Logger.log("applovin interstitial start load currentInterstitialId=" + currentAdId + "， loadActivity = " + activity.toString());
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (ad == null) {
                    Logger.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }

                try {
                    String networkName = ad.getNetworkName();
                    Logger.log(TextUtils.isEmpty(networkName) ? "applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + currentAdId : "applovin interstitial adapter onAdLoaded getNetworkName = " + networkName + ", id = " + currentAdId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Logger.log("applovin interstitial onAdLoaded isTimeOut=" + isTimedOut + ",currentInterstitialId=" + currentAdId);
                // Marks the request as answered, so the pending timeout does nothing.
                loadFailed =true;
                // A success after the timeout is dropped and the flag cleared. Because loadNextAd
                // resets isTimedOut, the flag stays set only when the timeout's loadNextAd call
                // returned early, for example on an empty queue.
                if (isTimedOut) {
                    isTimedOut = false;
                    return;
                }

                if (callback != null) {
                    // The entity carries only the placement as its rewarded type, and showAd later
                    // uses interstitialAd itself.
                    ApplovinInterstitialAdEntity interstitialAdEntity = new ApplovinInterstitialAdEntity();
                    interstitialAdEntity.setRewardedType(placement);
                    callback.onAdLoaded(interstitialAdEntity);
                }

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Logger.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Logger.log("applovin interstitial onAdDisplayed");
                isShowing = true;
                if (callback != null) {
                    callback.onAdShowed();
                }

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Logger.log("applovin interstitial onAdClicked");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Logger.log("applovin interstitial onAdHidden");
                // Clearing isShowing allows a later loadNextAd to run again.
                isShowing = false;

                if (interstitialAd != null) {
                    Logger.log("applovin interstitial onAdHidden  destroy");
                    // The shown ad is destroyed and the field nulled, so showAd fails until a new
                    // loadNextAd has loaded another ad.
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
                if (callback != null) {
                    callback.onAdClosed(placement);
                }
                // onReward with amount 0 follows every close, so listeners get a zero reward event
                // for interstitials.
                if (callback != null) {
                    callback.onReward(0, placement);
                }
            }


            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Logger.log("applovin interstitial onAdFailedToLoad isTimeOut=" + isTimedOut + ",loadAdError=" + error.getMessage());
                Logger.log("applovin interstitial adapter onAdLoadFailed id=" + currentAdId + ",error = " + error.toString());

                loadFailed = true;
                if (isTimedOut) {
                    isTimedOut = false;
                    return;
                }

                // A failure before the timeout tries the next queued id at once; this chain ends
                // when the queue is empty and the request goes to AdCenterManager.
                loadNextAd();

                androidx.activity.TimeAndLogHelper.reportMaxError(error, ErrorReporter.getInstance());
            }
        });

        try {
            interstitialAd.loadAd();

        } catch (Exception e) {
            // If loadAd throws, the request counts as answered and the next id is tried at once.
            loadFailed = true;
            loadNextAd();
        }
    }


    public void showAd(String placementName) {
        // Only a ready ad is shown; otherwise the method logs and returns without any listener
        // callback.
        if (interstitialAd == null || !interstitialAd.isReady()) {
            Logger.log("applovin interstitial show failed");
            return;
        }
        if (interstitialAd.isReady()) {
            // A non-empty placement name is passed to showAd, and null or empty shows without one.
            if (!TextUtils.isEmpty(placementName)) {
                interstitialAd.showAd(placementName);
                Logger.log("applovin interstitial show placement = " + placementName);
            } else {
                interstitialAd.showAd();
                Logger.log("applovin interstitial show placement is null");
            }
        } else {
            Logger.log("applovin interstitial show is not ready");
        }
        Logger.log("applovin interstitial show success finish");
    }
}
