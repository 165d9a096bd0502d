/*
 * Loads AdMob rewarded ads for one placement from a list of ad unit ids and reports load, show and
 * close events to an AdEventListener. loadRewardedAd takes the first id, arms a RewardedAdTimeout
 * and loads it. Both the timeout and the failure callback move on with loadAd on the next id, or
 * hand over to AdCenterManager's next rewarded video position once the list is empty. isTimeOut
 * and loadFinished are shared with RewardedAdTimeout so that a callback ignores a load the timeout
 * already gave up on.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;
import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;

import java.util.ArrayList;

/**
 * RewardedAdManager2 — loads admob rewarded ads from a queue of ad unit ids
 * and reports load, show and close events to the listener.
 */
public final class RewardedAdManager2 {
    public boolean rewarded;

    public static final String TAG = "RewardedAd";

    public static RewardedAdManager2 instance;

    public Context            context;
    public Activity           activity;
    public String             adUnitId;
    public AdEventListener    adCallback;
    public RewardedAd         loadedAd;
    public RewardedAd         preloadedAd;
    public long               loadTime    = 0;
    public boolean            isLoading;
    public boolean            isShowing;

    public String placementId;

    public final ArrayList pendingIds = new ArrayList();
    /**
     * Ids still to try; each load removes the first. It must not be empty when loadRewardedAd or
     * loadAd runs, because ArrayList.remove(0) throws IndexOutOfBoundsException on an empty list.
     */
    public final ArrayList adIds     = new ArrayList();

    /**
     * isTimeOut marks the current load as abandoned by the timeout, so its late callback returns
     * early and clears the flag; loadFinished tells the timeout that a callback already arrived.
     */
    public boolean isTimeOut    = false;
    public boolean loadFinished = false;

    public static synchronized RewardedAdManager2 getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager2();
        }
        return instance;
    }

    /**
     * Loads the next queued ad unit id; a timeout moves on to the next id.
     */
    public void loadRewardedAd() {
        Log.i(TAG, "loadAd1.");
        adUnitId   = (String) adIds.remove(0);
        // Cleared before the timeout is posted, so a flag left from a previous load does not drop
        // this result.
        isTimeOut  = false;

        // The timeout runs on the main looper after AdConstants.TIMEOUT_MILLIS; if no callback has
        // set loadFinished by then, it moves on.
        new Handler(Looper.getMainLooper()).postDelayed(
                new RewardedAdTimeout(this), AdConstants.TIMEOUT_MILLIS);

        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), adUnitId);
        RewardedAd.load(context, adUnitId, android.support.v4.media.session.StringAndAdHelper.newAdRequest(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        androidx.activity.TimeAndLogHelper.logInfo("loadAd1, onAdLoaded = ", ad, TAG);
                        loadedAd = ad;
                        // Attached on load so that show, dismissal and show failure all reach
                        // fullScreenCallback.
                        loadedAd.setFullScreenContentCallback(fullScreenCallback);

                        String adapter = ad.getResponseInfo().getMediationAdapterClassName();
                        StringBuilder msg;
                        if (!TextUtils.isEmpty(adapter)) {
                            msg = android.support.v4.media.session.StringAndAdHelper.newStringBuilder(
                                    "admob rewarded onAdLoaded getMediationAdapterClassName"
                                    + "rewarded = ", adapter, ", id = ");
                        } else {
                            msg = new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassName"
                                    + "rewarded = null , id = ");
                        }
                        Logger.log(msg.append(adUnitId).toString());
                        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob rewarded onAdLoaded isTimeOut=")
                                .append(isTimeOut).append(",currentAdId="), adUnitId);
                        loadFinished = true;
                        // A result that arrives after the timeout is kept in loadedAd but reported
                        // to nobody, since the timeout has already moved on; the flag is reset for
                        // the next load.
                        if (isTimeOut) {
                            isTimeOut = false;
                            return;
                        }
                        // isLoading is cleared and loadTime stamped only for results that beat the
                        // timeout.
                        isLoading = false;
                        loadTime  = androidx.activity.TimeAndLogHelper.now();
                        notifyAdLoaded();
                        ErrorReporter.getInstance().getClass();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, "loadAd1, onAdFailedToLoad = " + loadAdError);
                        androidx.activity.LoggerHelper.appendAndLog(androidx.activity.TimeAndLogHelper.appendAll(
                                new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassName"
                                        + "rewarded = null , " + "id="),
                                adUnitId, ",error = ", loadAdError,
                                "admob rewarded onAdFailedToLoad isTimeOut="),
                                isTimeOut, ",loadAdError=", loadAdError);
                        loadFinished = true;
                        // A failure after the timeout was already handled by the timeout, so it is
                        // not acted on twice.
                        if (isTimeOut) {
                            isTimeOut = false;
                            return;
                        }
                        isLoading = false;
                        // With no ids left, the placement goes to AdCenterManager's next rewarded
                        // video position; otherwise the next id is loaded through loadAd, which
                        // arms no timeout.
                        if (ListUtils.isEmpty(adIds)) {
                            AdCenterManager.getInstance().loadNextRewardedVideoAdPosition(placementId);
                        } else {
                            loadAd(RewardedAdManager2.this);
                        }
                        android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
                    }
                });
    }

    /**
     * Created by a field initializer, so it exists before any load callback attaches it. Dismissal
     * and show failure share one path that clears both ad slots and isLoading and reports
     * onAdClosed with placementId.
     */
    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            isShowing   = false;
            loadedAd    = null;
            preloadedAd = null;
            isLoading   = false;
            Log.i(TAG, "onAdClosed.");
            if (adCallback != null) {
                adCallback.onAdClosed(placementId);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // A show failure reaches the listener as a close, with no onAdShowed before it.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            isShowing = true;
            if (adCallback != null) {
                adCallback.onAdShowed();
            }
        }
    };

    /**
     * Reports a load with an AdmobAdEntity whose rewarded type is placementId; without a listener
     * nothing is sent.
     */
    public void notifyAdLoaded() {
        Log.i(TAG, "onAdLoaded.");
        if (adCallback != null) {
            AdEntity adEntity = new AdmobAdEntity();
            adEntity.setRewardedType(placementId);
            adCallback.onAdLoaded(adEntity);
        }
    }

    /**
     * Second load path, used after a failure or timeout. It takes the next id and loads it with
     * RewardedLoadCallback, which stores the ad in preloadedAd; no timeout is armed here.
     */
    public static void loadAd(RewardedAdManager2 manager) {
        Log.i(TAG, "loadAd2.");
        manager.adUnitId = (String) manager.adIds.remove(0);
        RewardedAd.load(
                manager.context, manager.adUnitId, android.support.v4.media.session.StringAndAdHelper.newAdRequest(),
                new RewardedLoadCallback(manager));
    }
}
