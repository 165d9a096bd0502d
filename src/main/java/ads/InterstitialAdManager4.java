/*
 * Loads and shows one full-screen Google Mobile Ads interstitial at a time, trying the ad unit ids
 * in idList in order. preload starts a cycle by copying idList into preloadIdList. loadNext takes
 * ids off the front of that list, and loadCallback calls loadNext again after each failure until
 * the list runs out and AdCenterManager is asked for its next position. A loaded ad waits in
 * interstitialAd until show displays it; contentCallback then clears it and calls preload again.
 * isLoadingAd, isTimeOut and isLoadFinished are shared between the load callbacks and the posted
 * timeout task.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;

public final class InterstitialAdManager4 {
    public boolean started;
    public boolean userRewarded;
    /**
     * Created lazily by getInstance; all callers share this one manager with its lists and flags.
     */
    public static InterstitialAdManager4 instance;
    public Activity activity;
    public InterstitialAd interstitialAd;
    public AdEventListener listener;
    public String adUnitId;
    public String currentInterstitialId;
    /**
     * Ids to try in order; preload copies them afresh for each cycle, so this list itself is only
     * read, never consumed.
     */
    public final ArrayList<String> idList = new ArrayList<>();
    /**
     * Working copy of idList for the current cycle; loadNext removes from its front, so its size
     * is the number of ids still untried.
     */
    public final ArrayList<String> preloadIdList = new ArrayList<>();
    public boolean isShowingAd = false;
    /**
     * True from preload until a load result is accepted, the last id fails, or the ad is closed;
     * while it is true, preload returns at once.
     */
    public boolean isLoadingAd = false;
    public boolean isTimeOut = false;
    public boolean isLoadFinished = false;
    /**
     * Bound to the main looper, so the timeout task always runs on the main thread.
     */
    private final Handler timeOutHandler = new Handler(Looper.getMainLooper());


    public static synchronized InterstitialAdManager4 getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager4();
        }
        return instance;
    }

    /**
     * Precondition: activity is set, since it is passed to InterstitialAd.load. Example: with
     * preloadIdList [a, b], this call loads a and leaves [b]; if a fails, loadCallback calls back
     * here for b, and after b fails the empty list hands control to AdCenterManager with adUnitId.
     */
    public final void loadNext() {
        Logger.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        if (preloadIdList.isEmpty()) {
            AdCenterManager.getInstance().loadNextRewardedInterstitialAdPosition(adUnitId);
            return;
        }
        try {
            currentInterstitialId = preloadIdList.remove(0);
            // Both flags start clear for each attempt; the callbacks then set isLoadFinished and
            // drop the result if isTimeOut was set while waiting.
            isTimeOut = false;
            isLoadFinished = false;
            // Each attempt posts its own timeout and drops the earlier one, so a timer from an
            // earlier attempt cannot fire while a later attempt is running.
            timeOutHandler.removeCallbacksAndMessages(null);
            NormalInterstitialTimeoutTask2 adTimeoutRunnable = new NormalInterstitialTimeoutTask2(this);
            timeOutHandler.postDelayed(adTimeoutRunnable, AdConstants.TIMEOUT_MILLIS);
            Logger.log("admob interstitial start load currentInterstitialId=" + currentInterstitialId);
            InterstitialAd.load(activity, currentInterstitialId, new AdRequest.Builder().build(), loadCallback);
        } catch (Exception ignore) {
            // load errors are ignored here; the next preload retries
        }
    }

    /**
     * One callback object serves every attempt, so a result is matched to its attempt only through
     * the flags.
     */
    private final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd interstitialAd1) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd1);
            // The ad is stored and given contentCallback before the timeout check, so even a
            // dropped result leaves it in interstitialAd, where show and preload see it.
            InterstitialAdManager4.this.interstitialAd = interstitialAd1;
            interstitialAd1.setFullScreenContentCallback(contentCallback);
            Logger.log("admob interstitial onAdLoaded isTimeOut=" + isTimeOut + ",currentInterstitialId=" + currentInterstitialId);
            String adapter = interstitialAd1.getResponseInfo().getMediationAdapterClassName();
            Logger.log((!TextUtils.isEmpty(adapter)
                    ? android.support.v4.media.session.StringAndAdHelper.newStringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ",
                    adapter, ", id = ")
                    : new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = "))
                    .append(currentInterstitialId).toString());
            isLoadFinished = true;
            // the timeout already moved on, so this result is dropped
            if (isTimeOut) {
                isTimeOut = false;
                return;
            }

            if (listener != null) {
                AdEntity adEntity = new AdmobNormalInterstitialAdEntity();
                adEntity.setRewardedType(adUnitId);
                listener.onAdLoaded(adEntity);
            }
            isLoadingAd = false;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // Checked before anything else: when the failing id was the last one, the cycle is
            // over and a later preload may start a new one.
            if (preloadIdList.isEmpty())
                isLoadingAd = false;
            Log.i("InterstitialAd", androidx.activity.TimeAndLogHelper.appendAll(new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id="),
                    currentInterstitialId, ",error = ", error, "onAdFailedToLoad, loadAdError = ").append(error).toString());

            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());

            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoadingAd);
            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), isTimeOut,
                    ",loadAdError=", error);
            isLoadFinished = true;
            if (isTimeOut) {
                isTimeOut = false;
                return;
            }
            loadNext();
            android.support.v4.media.session.StringAndAdHelper.reportError(error, ErrorReporter.getInstance());
        }
    };


    /**
     * Shows only an ad that is already loaded and needs activity to be set; if either is missing,
     * nothing is queued and the listener is not told.
     */
    public final void show() {
        Logger.log("InterstitialAd show, interstitialAd = " + interstitialAd);
        Logger.log("InterstitialAd show, mainActivity = " + activity);
        if (interstitialAd != null && activity != null) {
            interstitialAd.show(activity);
            Logger.log("admob interstitial show success");
        } else {
            Logger.log("admob interstitial show failed");
        }
    }

    /**
     * A close and a failed show both end in onAdDismissedFullScreenContent, which releases the ad
     * and calls preload.
     */
    private final FullScreenContentCallback contentCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            isShowingAd = false;
            isLoadingAd = false;
            interstitialAd = null;
            // preload runs only after isLoadingAd and interstitialAd are cleared above; with
            // either still set, it would return without loading.
            preload(InterstitialAdManager4.this);
            // The listener gets onAdClosed and then onReward with amount 0 under adUnitId, on a
            // close and on a failed show alike.
            if (listener != null) {
                listener.onAdClosed(adUnitId);
            }

            if (listener != null) {
                listener.onReward(0, adUnitId);
            }

        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());

            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            isShowingAd = false;
            if (listener != null) {
                listener.onAdShowed();
            }
        }
    };


    /**
     * Returns early while a load is running or an ad is waiting to be shown. If idList is empty,
     * loadNext goes straight to AdCenterManager and isLoadingAd stays true.
     */
    public static void preload(InterstitialAdManager4 interstitialAdManager4) {
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), interstitialAdManager4.isLoadingAd);
        if (interstitialAdManager4.isLoadingAd)
            return;
        Logger.log("InterstitialAd preload, interstitialAd = " + interstitialAdManager4.interstitialAd);
        if (interstitialAdManager4.interstitialAd != null) {
            Logger.log("admob interstitial, interstitialAd is exist");
            return;
        }
        interstitialAdManager4.isLoadingAd = true;
        // Cleared first so that ids left over from an earlier cycle are not tried twice.
        interstitialAdManager4.preloadIdList.clear();
        interstitialAdManager4.preloadIdList.addAll(interstitialAdManager4.idList);
        interstitialAdManager4.loadNext();
    }

}
