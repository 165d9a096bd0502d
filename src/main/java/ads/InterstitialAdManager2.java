/*
 * Keeps one process-wide AdMob interstitial loaded by working through a list of ad unit ids.
 * preload copies adIds into preloadIdList, and loadNext takes ids from it one at a time, posting a
 * main-thread timeout task for each. loadCallback either stores the ad and tells listener, or
 * moves on to the next id; once the list is drained it hands the position to AdCenterManager.
 * isLoading and interstitialAd gate preload, so only one chain runs and a ready ad is not
 * replaced. fullScreenCallback clears both after the ad closes and then starts the next preload.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.StringAndAdHelper;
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

import androidx.activity.LoggerHelper;
import androidx.activity.TimeAndLogHelper;

import java.util.ArrayList;

public final class InterstitialAdManager2 {
    public boolean loadRequested;
    /**
     * Created lazily by getInstance; every caller shares this one object and its mutable fields.
     */
    public static InterstitialAdManager2 instance;
    public InterstitialAd interstitialAd;
    public String currentAdId;
    public String adPosition;
    public Activity activity;
    /**
     * Full id list that preload copies on each restart, so this list itself is never consumed;
     * entries earlier in it are tried first.
     */
    public final ArrayList adIds = new ArrayList();
    public boolean isShowing = false;
    public boolean isLoading = false;
    /**
     * Working copy consumed from the front by loadNext. For example, adIds [a, b] is tried as a,
     * then b, then handed to AdCenterManager.
     */
    public final ArrayList preloadIdList = new ArrayList();
    /**
     * loadNext clears this before each request, so a flag left over from an earlier attempt does
     * not make the load callbacks drop the new result.
     */
    public boolean isTimeOut = false;
    public boolean loadFailed = false;
    public AdEventListener listener;

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            isShowing = false;
            isLoading = false;
            interstitialAd = null;
            // Runs before the listener is told, while isLoading is false and interstitialAd is
            // null, so preload passes both of its guards and starts a fresh chain.
            preload(InterstitialAdManager2.this);
            if (listener != null) {
                listener.onAdClosed(adPosition);
            }
            if (listener != null) {
                // Interstitials report a zero-amount reward right after onAdClosed.
                listener.onReward(0, adPosition);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            // A failure to show takes the same path as a dismissal: state is reset and a new
            // preload starts.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            isShowing = false;
            if (listener != null) {
                listener.onAdShowed();
            }
        }
    };

    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // isLoading is cleared only when no ids remain; while ids are still queued it stays
            // true, so preload cannot start a second chain partway through the list.
            if (preloadIdList.isEmpty()) {
                isLoading = false;
            }
            Log.i("InterstitialAd", TimeAndLogHelper.appendAll(new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id="),
                    currentAdId, ",error = ", loadAdError, "onAdFailedToLoad, loadAdError = ").append(loadAdError).toString());
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoading);
            LoggerHelper.appendAndLog(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), isTimeOut, ",loadAdError=", loadAdError);
            loadFailed = true;
            // a result that arrives after the timeout is dropped
            if (isTimeOut) {
                isTimeOut = false;
                return;
            }
            // Tries the next queued id, or hands off to AdCenterManager when the list is empty.
            loadNext();
            StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAdLocal) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAdLocal);
            // The ad is kept and wired to fullScreenCallback even when the timeout has already
            // fired, so a later preload sees it and returns early.
            interstitialAd = interstitialAdLocal;
            interstitialAdLocal.setFullScreenContentCallback(fullScreenCallback);
            Logger.log("admob interstitial onAdLoaded isTimeOut=" + isTimeOut + ",currentInterstitialId=" + currentAdId);
            String mediationAdapterClassName = interstitialAdLocal.getResponseInfo().getMediationAdapterClassName();
            StringBuilder sb = TextUtils.isEmpty(mediationAdapterClassName) ? new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = ") : StringAndAdHelper.newStringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", mediationAdapterClassName, ", id = ");
            sb.append(currentAdId);
            Logger.log(sb.toString());
            loadFailed = true;
            if (isTimeOut) {
                isTimeOut = false;
            } else {
                if (listener != null) {
                    AdEntity adEntity = new AdmobNormalInterstitialAdEntity();
                    adEntity.setRewardedType(adPosition);
                    listener.onAdLoaded(adEntity);
                }
                isLoading = false;
            }
        }
    };

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public synchronized static InterstitialAdManager2 getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager2();
        }
        return instance;
    }

    /**
     * Static entry point that takes the manager explicitly. It returns early while a chain is
     * running or an ad is already held; otherwise it restarts the list from the full adIds.
     */
    public static void preload(InterstitialAdManager2 interstitialAdManager2) {
        LoggerHelper.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), interstitialAdManager2.isLoading);
        if (interstitialAdManager2.isLoading) {
            return;
        }
        Logger.log("InterstitialAd preload, interstitialAd = " + interstitialAdManager2.interstitialAd);
        if (interstitialAdManager2.interstitialAd != null) {
            Logger.log("admob interstitial, interstitialAd is exist");
            return;
        }
        interstitialAdManager2.isLoading = true;
        interstitialAdManager2.preloadIdList.clear();
        interstitialAdManager2.preloadIdList.addAll(interstitialAdManager2.adIds);
        interstitialAdManager2.loadNext();
    }

    public final void loadNext() {
        Logger.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        // An empty list ends the interstitial chain, and the ad position is passed to
        // AdCenterManager.loadNextRewardedSpsixAd instead.
        if (preloadIdList.isEmpty()) {
            AdCenterManager.getInstance().loadNextRewardedSpsixAd(adPosition);
            return;
        }
        try {
            currentAdId = (String) preloadIdList.remove(0);
            isTimeOut = false;
            // A fresh main-thread timeout with delay AdConstants.TIMEOUT_MILLIS is posted for each
            // attempt, so each id gets its own deadline.
            new Handler(Looper.getMainLooper()).postDelayed(new InterstitialTimeoutTask(this), AdConstants.TIMEOUT_MILLIS);
            Logger.log("admob interstitial start load currentInterstitialId=" + currentAdId);
            // Results arrive on loadCallback. An exception thrown while starting the request is
            // caught and discarded.
            InterstitialAd.load(activity, currentAdId, new AdRequest.Builder().build(), loadCallback);
        } catch (Exception unused) {
        }
    }
}
