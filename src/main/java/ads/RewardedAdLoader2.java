/*
 * Loads a Google Mobile Ads rewarded ad for one reward type, adId, working through the ids queued
 * in retryIdList. loadAd1 makes a timed first attempt, and its callback decides where control goes
 * next. An accepted ad is kept in rewardedAd with dismissCallback attached, loadTime is stamped,
 * and the listener is told through notifyAdLoaded. dismissCallback releases both stored ads on a
 * close or a failed show and tells the listener; onEarnedReward forwards rewards under adId.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import collectionutil.ListUtils;
import app.internal.Logger;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;

public final class RewardedAdLoader2 {
    public boolean rewarded;
    public boolean adShown;
    /**
     * Created lazily by getInstance, so every caller shares one set of ids, ads and flags.
     */
    public static RewardedAdLoader2 instance;
    public final ArrayList<String> idList = new ArrayList<>();
    /**
     * Ids still to try; loadAd1 and loadAd2 each remove the first, so the list must hold at least
     * one id when either is called, or remove(0) throws IndexOutOfBoundsException.
     */
    public final ArrayList<String> retryIdList = new ArrayList<>();
    public RewardedAd rewardedAd;
    public RewardedAd secondaryRewardedAd;
    public AdEventListener listener;
    public boolean isLoadingAd;
    public String adId;
    public Context context;
    public Activity activity;
    /**
     * Time of the last accepted load, from TimeAndLogHelper.now; 0 until the first one.
     */
    public long loadTime = 0L;
    public String currentAdId;
    /**
     * When set, the next load callback clears it and returns without reporting anything.
     */
    public boolean isTimeOut = false;
    public boolean isLoadFinished = false;


    public static synchronized RewardedAdLoader2 getInstance() {
        if (instance == null) {
            instance = new RewardedAdLoader2();
        }
        return instance;
    }

    /**
     * Precondition: context is set and retryIdList is not empty. Each call posts a fresh
     * AdmobRewardedTimeoutRunnable on a new main-looper Handler after AdConstants.TIMEOUT_MILLIS.
     * Example: with [x, y], x is loaded here; if x fails in time, [y] is left and y goes to
     * loadAd2.
     */
    public final void loadAd1() {
        Log.i("RewardedAd", "loadAd1.");
        currentAdId = retryIdList.remove(0);
        isTimeOut = false;
        isLoadFinished = false;
        Handler timeOutHandler = new Handler(Looper.getMainLooper());
        AdmobRewardedTimeoutRunnable adTimeoutRunnable = new AdmobRewardedTimeoutRunnable(this);
        timeOutHandler.postDelayed(adTimeoutRunnable, AdConstants.TIMEOUT_MILLIS);
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), currentAdId);
        RewardedAd.load(context, currentAdId, android.support.v4.media.session.StringAndAdHelper.newAdRequest(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                androidx.activity.LoggerHelper.appendAndLog(androidx.activity.TimeAndLogHelper.appendAll(new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id="),
                        currentAdId, ",error = ", loadAdError, "admob rewarded onAdFailedToLoad isTimeOut="), isTimeOut, ",loadAdError=", loadAdError);
                isLoadFinished = true;
                // the timeout already moved on, so this result is dropped
                if (isTimeOut) {
                    isTimeOut = false;
                    return;
                }
                // Cleared before the next step is chosen, so the flag is already false during a
                // loadAd2 retry.
                isLoadingAd = false;

                // When no ids remain, control passes to AdCenterManager's next Spfive position.
                // Otherwise the next id is tried through loadAd2, which has no timeout.
                if (ListUtils.isEmpty(retryIdList)) {
                    AdCenterManager.getInstance().loadNextRewardedSpecificAdSecondary(adId);
                } else {
                    loadAd2(RewardedAdLoader2.this);
                }
                android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                androidx.activity.TimeAndLogHelper.logInfo("loadAd1, onAdLoaded = ", rewardedAd, "RewardedAd");
                // The ad is stored before the timeout check, so a late ad still replaces
                // rewardedAd even though its load is not reported.
                RewardedAdLoader2.this.rewardedAd = rewardedAd;
                RewardedAdLoader2.this.rewardedAd.setFullScreenContentCallback(dismissCallback);
                String adapter = RewardedAdLoader2.this.rewardedAd.getResponseInfo().getMediationAdapterClassName();
                Logger.log((!TextUtils.isEmpty(adapter)
                        ? android.support.v4.media.session.StringAndAdHelper.newStringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ",
                        adapter, ", id = ")
                        : new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = "))
                        .append(currentAdId).toString());
                androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(RewardedAdLoader2.this.isTimeOut)
                        .append(",currentAdId="), currentAdId);
                isLoadFinished = true;
                // A late success is dropped just like a late failure: loadTime is not stamped and
                // the listener is not called.
                if (isTimeOut) {
                    isTimeOut = false;
                    return;
                }
                isLoadingAd = false;
                RewardedAdLoader2.this.loadTime = androidx.activity.TimeAndLogHelper.now();
                notifyAdLoaded();
                ErrorReporter.getInstance();
            }
        });
    }

    /**
     * Takes the next id from retryIdList and hands the result to RewardedLoadCallback2. Unlike
     * loadAd1, it resets no flags, so isLoadFinished stays true and isTimeOut false from the
     * attempt that failed.
     */
    public static void loadAd2(RewardedAdLoader2 rewardedAdLoader2) {
        Log.i("RewardedAd", "loadAd2.");
        rewardedAdLoader2.currentAdId = rewardedAdLoader2.retryIdList.remove(0);
        RewardedAd.load(rewardedAdLoader2.context, rewardedAdLoader2.currentAdId, android.support.v4.media.session.StringAndAdHelper.newAdRequest(), new RewardedLoadCallback2(rewardedAdLoader2));
    }

    /**
     * Wraps adId in a new AdmobAdEntity as its reward type; with no listener set, the event is
     * lost.
     */
    public final void notifyAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (listener != null) {
            AdEntity adEntity = new AdmobAdEntity();
            adEntity.setRewardedType(adId);
            listener.onAdLoaded(adEntity);
        }
    }

    /**
     * Attached to each ad accepted in loadAd1. A failed show takes the same path as a close, so
     * both stored ads are released and the listener gets onAdClosed(adId) either way.
     */
    public final FullScreenContentCallback dismissCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            rewardedAd = null;
            secondaryRewardedAd = null;
            isLoadingAd = false;
            Log.i("RewardedAd", "onAdClosed.");
            if (listener != null) {
                listener.onAdClosed(adId);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            if (listener != null) {
                listener.onAdShowed();
            }
        }
    };

    /** Passes an earned reward on to the listener, under this manager's adId (its reward type). */
    void onEarnedReward(int amount) {
        if (listener != null) {
            listener.onReward(amount, adId);
        }
    }
}
