/*
 * Loads interstitial ads from the Mobile Ads SDK by trying ad unit ids one at a time, and passes
 * load, show, close and reward events to an AdEventListener. preload copies allIds into the
 * preloadIds queue and calls loadNext. loadNext pops the first id, posts an
 * InterstitialTimeoutTask3 on the main looper and starts the request. loadCallback either reports
 * success or calls loadNext again, and once the queue is empty adType is handed to the ad center.
 * The timeout task shares the isLoadingAd, isTimedOut and isLoaded flags, and contentCallback
 * starts a new preload each time a shown ad is dismissed.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;


import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;

import adstate.ErrorReporter;
import app.internal.Logger;

public final class InterstitialAdManager3 {
    public boolean loadRequested;
    public boolean rewarded;

    public static InterstitialAdManager3 instance;

    /**
     * Every id to try, in order; preload copies it afresh into preloadIds for each round.
     */
    public final ArrayList<String> allIds;
    /**
     * Ids not yet requested in the current round; loadNext removes from the front, and the failure
     * and timeout paths check whether it is empty to decide if the round is over.
     */
    public final ArrayList<String> preloadIds;

    /**
     * Placement key used as the entity's rewarded type, in the listener's close and reward
     * callbacks, and by the ad center when the queue runs out.
     */
    public String adType;

    public String currentInterstitialId;

    public Activity activity;

    public adcallback.AdEventListener listener;

    public boolean isShowing;

    /**
     * True from the start of a round until it succeeds, runs out of ids, or the ad is dismissed;
     * while it is true, preload does nothing.
     */
    public boolean isLoadingAd;

    /**
     * Loaded ad waiting to be shown; preload does not load while this is non-null, and dismissal
     * sets it back to null.
     */
    public InterstitialAd interstitialAd;

    public boolean isTimedOut;

    /**
     * Set by both load callbacks; once it is true, InterstitialTimeoutTask3 returns without
     * acting.
     */
    public boolean isLoaded;

    public final InterstitialAdLoadCallback loadCallback;
    public final FullScreenContentCallback contentCallback;

    public InterstitialAdManager3() {
        this.allIds = new ArrayList<>();
        this.preloadIds = new ArrayList<>();
        isShowing = false;
        isLoadingAd = false;
        isTimedOut = false;
        isLoaded = false;
        // One callback serves every request, so it reads currentInterstitialId and the flags as
        // they are when the result arrives.
        loadCallback = new InterstitialAdLoadCallback() {
            public void onAdLoaded(InterstitialAd loadedInterstitialAd) {
                Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + loadedInterstitialAd);
                InterstitialAdManager3.this.interstitialAd = loadedInterstitialAd;
                loadedInterstitialAd.setFullScreenContentCallback(InterstitialAdManager3.this.contentCallback);
                Logger.log("admob interstitial onAdLoaded isTimeOut=" + InterstitialAdManager3.this.isTimedOut + ",currentInterstitialId=" + InterstitialAdManager3.this.currentInterstitialId);
                String mediationAdapterClassName = loadedInterstitialAd.getResponseInfo().getMediationAdapterClassName();
                Logger.log((!TextUtils.isEmpty(mediationAdapterClassName)
                        ? android.support.v4.media.session.StringAndAdHelper.newStringBuilder("admob interstitial adapter onAdLoaded getMediationAdapterClassName = ",
                        mediationAdapterClassName, ", id = ")
                        : new StringBuilder("admob interstitial adapter onAdLoaded getMediationAdapterClassName = null , id = "))
                        .append(InterstitialAdManager3.this.currentInterstitialId).toString());
                // The ad is stored before the timeout check, so even a late result stays in
                // interstitialAd and makes the next preload skip loading.
                isLoaded = true;
                // A result that arrives after the timeout has already been handled is ignored.
                if (isTimedOut) {
                    isTimedOut = false;
                    return;
                }

                if (InterstitialAdManager3.this.listener != null) {
                    AdEntity adEntity = new AdmobNormalInterstitialAdEntity();
                    adEntity.setAdId(InterstitialAdManager3.this.currentInterstitialId);
                    adEntity.setRewardedType(InterstitialAdManager3.this.adType);

                    androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob interstitial onAdLoaded onRewardedAdLoaded rewardedType = "),
                            InterstitialAdManager3.this.adType);
                    InterstitialAdManager3.this.listener.onAdLoaded(adEntity);
                }
                // Cleared only on the on-time path; after a late result the flag keeps whatever
                // value the timeout handling left.
                isLoadingAd = false;
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Example with allIds A, B: A fails while B is still queued, so isLoadingAd stays
                // true and loadNext tries B; when B fails the queue is empty, isLoadingAd drops to
                // false and loadNext hands over to the ad center.
                if (InterstitialAdManager3.this.preloadIds.isEmpty()) {
                    InterstitialAdManager3.this.isLoadingAd = false;
                }
                Log.i("InterstitialAd", androidx.activity.TimeAndLogHelper.appendAll(
                        new StringBuilder("admob interstitial adapter onAdFailedToLoad getMediationAdapterClassName = null , id="),
                        InterstitialAdManager3.this.currentInterstitialId, ",error = ", loadAdError,
                        "onAdFailedToLoad, loadAdError = ").append(loadAdError).toString());
                Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + InterstitialAdManager3.this.preloadIds.isEmpty());
                Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + InterstitialAdManager3.this.isLoadingAd);
                androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), isTimedOut,
                        ",loadAdError=", loadAdError);
                isLoaded = true;
                // A failure after a timeout only clears the flag, because the timeout task has
                // already called loadNext; otherwise the waterfall advances here and the error is
                // reported.
                if (isTimedOut) {
                    isTimedOut = false;
                } else {
                    InterstitialAdManager3.this.loadNext();
                    android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
                }
            }
        };

        contentCallback = new FullScreenContentCallback() {
            public void onAdDismissedFullScreenContent() {
                Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
                isShowing = false;
                InterstitialAdManager3.this.isLoadingAd = false;
                // Dropping the shown ad lets the preload below start a fresh round instead of
                // finding an existing ad.
                interstitialAd = null;
                InterstitialAdManager3.preload(InterstitialAdManager3.this);
                if (InterstitialAdManager3.this.listener != null) {
                    InterstitialAdManager3.this.listener.onAdClosed(InterstitialAdManager3.this.adType);
                }

                if (InterstitialAdManager3.this.listener != null) {
                    // Interstitials carry no reward, so after a close the listener gets an amount
                    // of 0.
                    InterstitialAdManager3.this.listener.onReward(0, InterstitialAdManager3.this.adType);
                }
            }

            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
                // A failed show takes the dismissal path, so the listener still gets onAdClosed
                // and a zero reward, and a new round starts.
                this.onAdDismissedFullScreenContent();
            }

            public void onAdShowedFullScreenContent() {
                Log.i("InterstitialAd", "onAdFailedToLoad.");
                InterstitialAdManager3.this.isShowing = false;
                if (InterstitialAdManager3.this.listener != null) {
                    InterstitialAdManager3.this.listener.onAdShowed();
                }
            }
        };
    }

    public synchronized static InterstitialAdManager3 getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager3();
        }
        return instance;
    }

    /**
     * Does nothing while a round is running or an ad is waiting; otherwise it refills preloadIds
     * from allIds and starts the first request.
     */
    public static void preload(final InterstitialAdManager3 self) {
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), self.isLoadingAd);
        if (!self.isLoadingAd) {
            Logger.log("InterstitialAd preload, interstitialAd = " + self.interstitialAd);
            if (self.interstitialAd != null) {
                Logger.log("admob interstitial, interstitialAd is exist");
            } else {
                self.isLoadingAd = true;
                // Clearing first keeps ids left over from an earlier round from being queued
                // twice.
                self.preloadIds.clear();
                self.preloadIds.addAll(self.allIds);
                self.loadNext();
            }
        }

    }

    public void loadNext() {
        Logger.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + this.preloadIds.isEmpty());
        if (!this.preloadIds.isEmpty()) {
            try {
                this.currentInterstitialId = this.preloadIds.remove(0);
                // Each request starts with the flag cleared; the task posted next sets it if
                // isLoaded is still false after AdConstants.TIMEOUT_MILLIS.
                isTimedOut = false;
                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialTimeoutTask3(this), AdConstants.TIMEOUT_MILLIS);
                Logger.log("admob interstitial start load currentInterstitialId=" + this.currentInterstitialId);
                // An exception thrown here is caught and ignored; the timeout task posted above
                // still runs.
                InterstitialAd.load(this.activity, this.currentInterstitialId, new AdRequest.Builder().build(), this.loadCallback);
            } catch (Exception e) {
            }
        } else {
            com.vt.lib.adcenter.AdCenterManager.getInstance().loadNextRewardedAdPosition(this.adType);
        }
    }
}
