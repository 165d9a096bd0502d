/*
 * Keeps a second shared AppLovin MAX interstitial loader driven by an id queue, which falls back
 * to AdCenterManager's next AppLovin reward position when the queue runs out. loadNextAd creates
 * one MaxInterstitialAd per id and posts an InterstitialAdTimeoutTask. It registers a listener
 * that first checks that the callback belongs to the newest request, so answers from replaced ads
 * are ignored. InterstitialQueueRefreshTask refills idQueue from allIds and restarts loading. A
 * failed display here also destroys the ad and reports a close.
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

public final class InterstitialAdPool {
    public static InterstitialAdPool sharedInstance = null;
    /**
     * allIds is the full list of ids, and InterstitialQueueRefreshTask copies it into idQueue,
     * which loadNextAd consumes from the front.
     */
    public final ArrayList allIds = new ArrayList<>();
    public final ArrayList idQueue = new ArrayList<>();
    public AdEventListener callback;

    public Activity activity;

    public MaxInterstitialAd interstitialAd;
    public String currentAdId;
    public boolean isTimedOut = false;
    /**
     * loadFailed is set once the current request answers, success included.
     */
    public boolean loadFailed = false;
    public String placement;

    /**
     * isShowing is true between onAdDisplayed and the hide or display-failure callbacks, and
     * loadNextAd does nothing while it is set.
     */
    public boolean isShowing;

    /**
     * 单例获取实例
     */
    public static synchronized InterstitialAdPool getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new InterstitialAdPool();
        }
        return sharedInstance;
    }


    public void loadNextAd() {
        if (ListUtils.isEmpty(idQueue)) {
            // With no ids left, AdCenterManager is asked for the next AppLovin reward position,
            // and nothing is loaded here.
            AdCenterManager.getInstance().loadNextAppLovinRewardAdPosition(placement);
            return;
        }

        if (activity == null) {
            return;
        }

        if (isShowing) {
            return;
        }

        currentAdId = (String) idQueue.remove(0);
        interstitialAd = new MaxInterstitialAd(currentAdId, activity);
        // requestAd pins this request's ad object. For example, if id A times out and B is
        // started, a late answer for A finds interstitialAd pointing at B's ad and returns.
        final MaxInterstitialAd requestAd = interstitialAd;
        // Only isTimedOut is reset for the new request; loadFailed keeps its last value.
        isTimedOut = false;
        new Handler(Looper.getMainLooper()).postDelayed(new InterstitialAdTimeoutTask(this),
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
                // A result from an earlier request is ignored; a newer load is in progress.
                if (requestAd != interstitialAd) {
                    return;
                }
                // Set on success too, which marks this request as answered.
                loadFailed = true;
                // A success that arrives after the timeout is dropped, and the flag is cleared for
                // the next request.
                if (isTimedOut) {
                    isTimedOut = false;
                    return;
                }

                if (callback != null) {
                    ApplovinInterstitialAdEntity interstitialAdEntity = new ApplovinInterstitialAdEntity();
                    interstitialAdEntity.setRewardedType(placement);
                    callback.onAdLoaded(interstitialAdEntity);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Logger.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());
                // A failed show is handled like a close: the showing flag is cleared, the ad
                // destroyed and onAdClosed sent, but no zero reward follows as it does in
                // onAdHidden.
                isShowing = false;
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
                if (callback != null) {
                    callback.onAdClosed(placement);
                }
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
                isShowing = false;

                // The ad is destroyed after hiding, so another loadNextAd is needed before the
                // next show.
                if (interstitialAd != null) {
                    Logger.log("applovin interstitial onAdHidden  destroy");
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
                if (callback != null) {
                    callback.onAdClosed(placement);
                }
                // onReward with amount 0 follows every normal close.
                if (callback != null) {
                    callback.onReward(0, placement);
                }
            }


            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Logger.log("applovin interstitial onAdFailedToLoad isTimeOut=" + isTimedOut + ",loadAdError=" + error.getMessage());
                Logger.log("applovin interstitial adapter onAdLoadFailed id=" + currentAdId + ",error = " + error.toString());

                // A result from an earlier request is ignored; a newer load is in progress.
                if (requestAd != interstitialAd) {
                    return;
                }
                loadFailed = true;
                if (isTimedOut) {
                    isTimedOut = false;
                    return;
                }

                // Tries the next queued id; once the queue is empty, this chain ends in the
                // AdCenterManager request.
                loadNextAd();

                // Only failures that belong to the current request and arrive before a timeout are
                // reported.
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

}
