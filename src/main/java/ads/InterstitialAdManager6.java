/*
 * Keeps one AdMob interstitial ready by trying a list of ad unit ids in order on a single shared
 * instance. doPreload copies idList into the working queue preloadIdList and calls loadNext, which
 * takes the head id, arms a main-looper timeout and starts InterstitialAd.load. loadCallback
 * either publishes the ad to the listener or moves on to the next id, and once the queue is empty
 * the placement is handed to AdCenterManager. fullScreenCallback resets the state when the ad
 * closes or cannot be shown, and then starts a fresh preload straight away. The flags isLoading,
 * isTimeOut and loadFinished are shared between these callbacks and the timeout task.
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
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;
import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;

import java.util.ArrayList;

public final class InterstitialAdManager6 {
    public boolean loadRequested;
    public static InterstitialAdManager6 instance;
    public Activity activity;
    public String currentInterstitialId;
    public AdEventListener listener;
    /**
     * Holds the loaded ad. While it is non-null, doPreload starts no other load, and it is cleared
     * only when the ad is dismissed or fails to show.
     */
    public InterstitialAd interstitialAd = null;
    /**
     * Configured ad unit ids in priority order; this class only reads it, copying it into
     * preloadIdList at the start of each preload round.
     */
    public final ArrayList idList = new ArrayList();
    /**
     * Working queue for the current round; loadNext removes from index 0, so its size is the
     * number of ids not yet tried.
     */
    public final ArrayList preloadIdList = new ArrayList();
    public boolean isShowing = false;
    /**
     * True from doPreload until a load succeeds, the last id fails, or the ad is dismissed; it
     * keeps doPreload from starting a second round on top of a running one.
     */
    public boolean isLoading = false;
    public String placementId;
    /**
     * When true, the next load callback clears it and treats its answer as a late one, so the
     * result is not reported.
     */
    public boolean isTimeOut = false;
    /**
     * Reset to false when an attempt starts and set by either load callback, so it tells whether
     * the current request has answered yet.
     */
    public boolean loadFinished = false;
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            // The ad is stored and given the full-screen callback before the timeout check, so
            // even a late answer leaves a usable ad in place.
            InterstitialAdManager6.this.interstitialAd = interstitialAd;
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + InterstitialAdManager6.this.interstitialAd);
            InterstitialAdManager6.this.interstitialAd.setFullScreenContentCallback(InterstitialAdManager6.this.fullScreenCallback);
            Logger.log("admob interstitial onAdLoaded isTimeOut=" + InterstitialAdManager6.this.isTimeOut + ",currentInterstitialId=" + InterstitialAdManager6.this.currentInterstitialId);
            String mediationAdapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
            Logger.log((!TextUtils.isEmpty(mediationAdapterClassName)
                    ? android.support.v4.media.session.StringAndAdHelper.newStringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ",
                    mediationAdapterClassName, ", id = ")
                    : new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = "))
                    .append(InterstitialAdManager6.this.currentInterstitialId).toString());
            InterstitialAdManager6.this.loadFinished = true;
            // A late answer after a timeout is not reported to the listener and leaves isLoading
            // as it was.
            if (InterstitialAdManager6.this.isTimeOut) {
                InterstitialAdManager6.this.isTimeOut = false;
                return;
            }
            if (InterstitialAdManager6.this.listener != null) {
                // The listener receives an entity tagged with placementId through setRewardedType,
                // not the ad object itself.
                AdmobNormalInterstitialAdEntity admob = new AdmobNormalInterstitialAdEntity();
                admob.setRewardedType(InterstitialAdManager6.this.placementId);
                InterstitialAdManager6.this.listener.onAdLoaded(admob);
            }
            InterstitialAdManager6.this.isLoading = false;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            // isLoading stays true while ids remain, because loadNext is about to try the next
            // one. For example, with ids [a, b], the failure of a leaves [b] and keeps the flag
            // true; the failure of b finds [] and clears it before loadNext hands off.
            if (InterstitialAdManager6.this.preloadIdList.isEmpty()) {
                InterstitialAdManager6.this.isLoading = false;
            }
            Log.i("InterstitialAd", androidx.activity.TimeAndLogHelper.appendAll(new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id="),
                    InterstitialAdManager6.this.currentInterstitialId, ",error = ", adError, "onAdFailedToLoad, loadAdError = ").append(adError).toString());
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + InterstitialAdManager6.this.preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + InterstitialAdManager6.this.isLoading);
            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), InterstitialAdManager6.this.isTimeOut,
                    ",loadAdError=", adError);
            InterstitialAdManager6.this.loadFinished = true;
            if (InterstitialAdManager6.this.isTimeOut) {
                InterstitialAdManager6.this.isTimeOut = false;
                return;
            }
            // Moves to the next id, or passes the placement to AdCenterManager when none are left;
            // the error is reported after that step has been taken.
            InterstitialAdManager6.this.loadNext();
            android.support.v4.media.session.StringAndAdHelper.reportError(adError, ErrorReporter.getInstance());
        }
    };
    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            // Clearing isLoading and interstitialAd first is what lets doPreload pass both of its
            // guards and start a new round right away.
            InterstitialAdManager6.this.isShowing = false;
            InterstitialAdManager6.this.isLoading = false;
            InterstitialAdManager6.this.interstitialAd = null;
            InterstitialAdManager6.doPreload(InterstitialAdManager6.this);
            if (InterstitialAdManager6.this.listener != null) {
                InterstitialAdManager6.this.listener.onAdClosed(InterstitialAdManager6.this.placementId);
            }
            // After onAdClosed, the listener also gets onReward with an amount of 0 for this
            // placement.
            if (InterstitialAdManager6.this.listener != null) {
                InterstitialAdManager6.this.listener.onReward(0, InterstitialAdManager6.this.placementId);
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            InterstitialAdManager6.this.isShowing = false;
            if (InterstitialAdManager6.this.listener != null) {
                InterstitialAdManager6.this.listener.onAdShowed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            // A failed show takes the same path as a dismissal: the state is reset, a new preload
            // starts, and the listener hears the close and the reward.
            onAdDismissedFullScreenContent();
        }
    };

    /**
     * Lazily creates the single shared manager; the synchronized method and the class-level block
     * take the same lock.
     */
    public static synchronized InterstitialAdManager6 getInstance() {
        InterstitialAdManager6 interstitialAdManager6;
        synchronized (InterstitialAdManager6.class) {
            if (instance == null) {
                instance = new InterstitialAdManager6();
            }
            interstitialAdManager6 = instance;
        }
        return interstitialAdManager6;
    }

    /**
     * Static entry point for a preload round; it returns without effect while a round is running
     * or an ad is already held.
     */
    public static void doPreload(InterstitialAdManager6 manager) {
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), manager.isLoading);
        if (manager.isLoading) {
            return;
        }
        Logger.log("InterstitialAd preload, interstitialAd = " + manager.interstitialAd);
        if (manager.interstitialAd != null) {
            Logger.log("admob interstitial, interstitialAd is exist");
            return;
        }
        manager.isLoading = true;
        // Refills the queue from idList, so each round starts again from the first configured id.
        manager.preloadIdList.clear();
        manager.preloadIdList.addAll(manager.idList);
        manager.loadNext();
    }

    /**
     * Tries the next queued id. The failure callback calls it again, so one round walks the whole
     * queue one id at a time.
     */
    public final void loadNext() {
        Logger.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + this.preloadIdList.isEmpty());
        if (this.preloadIdList.isEmpty()) {
            // With no ids left, the placement is passed to AdCenterManager, which decides what
            // loads next.
            AdCenterManager.getInstance().loadNextAdmobRewardAdPosition(this.placementId);
            return;
        }
        try {
            // Ids are cast to String as they are taken; removing index 0 keeps the configured
            // order.
            this.currentInterstitialId = (String) this.preloadIdList.remove(0);
            // Both flags are reset so that each attempt starts with neither a timeout nor an
            // answer recorded.
            this.isTimeOut = false;
            this.loadFinished = false;
            // Each attempt posts its own timeout on the main looper, dropping the earlier one.
            this.timeoutHandler.removeCallbacksAndMessages(null);
            this.timeoutHandler.postDelayed(new InterstitialTimeoutTask4(this), AdConstants.TIMEOUT_MILLIS);
            Logger.log("admob interstitial start load currentInterstitialId=" + this.currentInterstitialId);
            InterstitialAd.load(this.activity, this.currentInterstitialId, new AdRequest.Builder().build(), this.loadCallback);
        } catch (Exception e) {
        }
    }
}
