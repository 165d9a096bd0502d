/*
 * Singleton that keeps one AdMob interstitial ready by trying ad unit ids in order. preload copies
 * idList into preloadIdList and calls loadNext. loadNext takes the front id, arms a timeout on the
 * main looper and starts InterstitialAd.load with loadCallback. A failure moves on to the next id,
 * and an empty queue hands the placement to AdCenterManager. A loaded ad is kept in interstitialAd
 * and reported to the listener, and contentCallback drops it after a close or a failed show and
 * preloads again. isLoadingAd, isTimedOut and loadFailed are the flags these steps and the timeout
 * task share.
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
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;

import java.util.ArrayList;

/**
 * @noinspection all
 */
public final class InterstitialManager2 {
    public boolean loadRequested;
    public static InterstitialManager2 instance;
    public Activity activity;
    public String placement;
    /**
     * Source list of ad unit ids; preload copies it, so the order here is the order in which ids
     * are tried.
     */
    public final ArrayList idList = new ArrayList<>();
    public InterstitialAd interstitialAd;
    public AdEventListener listener;
    public boolean isShowing = false;
    /**
     * Working queue for one preload round, consumed from the front by loadNext.
     */
    public final ArrayList preloadIdList = new ArrayList<>();
    public String currentId;
    /**
     * Set by preload when a round starts; while it is true, preload does nothing.
     */
    public boolean isLoadingAd = false;
    /**
     * When set, the next load callback only clears it and otherwise ignores its result.
     */
    public boolean isTimedOut = false;
    /**
     * Reset to false when an attempt starts and set by both load callbacks, so it means the
     * current attempt has answered, not that it failed.
     */
    public boolean loadFailed = false;
    /**
     * Main-looper handler holding at most one pending timeout, because loadNext clears it before
     * posting a new one.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    // 插屏广告加载回调对象
    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
            // The ad is stored and hooked up even when it arrives after a timeout, so a later
            // preload sees an ad and skips loading.
            InterstitialManager2.this.interstitialAd = interstitialAd;
            interstitialAd.setFullScreenContentCallback(contentCallback);
            Logger.log("admob interstitial onAdLoaded isTimeOut=" + isTimedOut + ",currentInterstitialId=" + currentId);
            ResponseInfo responseInfo = interstitialAd.getResponseInfo();
            String adapterClassName = responseInfo.getMediationAdapterClassName();
            Logger.log(!TextUtils.isEmpty(adapterClassName) ?
                    android.support.v4.media.session.StringAndAdHelper.newStringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", adapterClassName, ", id = ").append(currentId).toString() :
                    new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = ").append(currentId).toString());
            loadFailed = true;
            // A late success returns here without notifying the listener and without clearing
            // isLoadingAd.
            if (isTimedOut) {
                isTimedOut = false;
                return;
            }
            if (listener != null) {
                AdEntity entity = new AdmobNormalInterstitialAdEntity();
                entity.setRewardedType(placement);
                listener.onAdLoaded(entity);
            }
            isLoadingAd = false;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // An empty queue means this failure ends the round, so isLoadingAd is cleared to let a
            // later preload start again.
            if (preloadIdList.isEmpty()) isLoadingAd = false;
            Log.i("InterstitialAd", androidx.activity.TimeAndLogHelper.appendAll(new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id="), currentId, ",error = ", loadAdError, "onAdFailedToLoad, loadAdError = ").append(loadAdError).toString());
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoadingAd);
            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), isTimedOut, ",loadAdError=", loadAdError);
            loadFailed = true;
            // Only an on-time failure moves on to the next id and reports the error; a late one
            // just clears the flag.
            if (isTimedOut) {
                isTimedOut = false;
            } else {
                loadNext();
                android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
            }
        }
    };
    // 展示回调对象
    public final FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            isShowing = false;
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            // Treats a show failure like a dismissal, so the slot is reset and reloaded either
            // way.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            // isLoadingAd must be false and interstitialAd null before preload runs, or preload's
            // guards would return without loading.
            isShowing = isLoadingAd = false;
            interstitialAd = null;
            preload(InterstitialManager2.this);
            if (listener != null) listener.onAdClosed(placement);
            // When a listener is set, onReward is sent with amount 0 after a close, and also after
            // a failed show.
            if (listener != null) listener.onReward(0, placement);
        }
    };

    /**
     * Lazily creates the shared instance; synchronized so that concurrent first calls get the same
     * object.
     */
    public static synchronized InterstitialManager2 getInstance() {
        if (instance == null) instance = new InterstitialManager2();
        return instance;
    }

    /**
     * Starts a new round only when nothing is loading and no ad is held. For example, idList [A,
     * B] gives the queue [A, B]; loadNext takes A, and a failure on A moves on to B.
     */
    public static void preload(final InterstitialManager2 manager) {
        final boolean isLoadingAd = manager.isLoadingAd;
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), isLoadingAd);
        if (isLoadingAd) return;
        Logger.log("InterstitialAd preload, interstitialAd = " + manager.interstitialAd);
        if (manager.interstitialAd != null) {
            Logger.log("admob interstitial, interstitialAd is exist");
            return;
        }
        manager.isLoadingAd = true;
        ArrayList preloadIdList = manager.preloadIdList;
        // Clearing first restarts the round from the head of idList instead of appending to ids
        // left over from an earlier round.
        preloadIdList.clear();
        preloadIdList.addAll(manager.idList);
        manager.loadNext();
    }

    public void loadNext() {
        ArrayList preloadIdList = this.preloadIdList;
        boolean isEmpty = preloadIdList.isEmpty();
        Logger.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + isEmpty);
        // When the ids run out, the choice of what to load next passes to AdCenterManager for this
        // placement.
        if (isEmpty) {
            AdCenterManager.getInstance().loadNextRewardedSpecificAdSecondary(placement);
            return;
        }
        // Any exception in taking the id, arming the timeout or starting the load is caught and
        // ignored.
        try {
            currentId = (String) preloadIdList.remove(0);
            isTimedOut = false;
            loadFailed = false;
            // Cancelling any earlier timeout keeps a stale task from firing against this new
            // attempt.
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler.postDelayed(new InterstitialTimeoutTask5(this), AdConstants.TIMEOUT_MILLIS);
            Logger.log("admob interstitial start load currentInterstitialId=" + currentId);
            InterstitialAd.load(activity, currentId, new AdRequest.Builder().build(), loadCallback); // 加载插屏广告。
        } catch (Exception ignored) {
        }
    }
}
