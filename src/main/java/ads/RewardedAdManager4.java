/*
 * Loads and shows a Google Mobile Ads rewarded ad for one reward type, adId, working through the
 * ids in retryIdList. loadAd1 makes a timed first attempt with an AdmobRewardedTimeoutRunnableB;
 * if it fails, the next id goes through loadAd2 and RewardedLoadCallbackB, and with no ids left
 * AdCenterManager.loadNextRewardedInterstitialAdPosition(adId) is asked for its next position. An
 * accepted ad is kept in primaryRewardedAd with contentCallback attached. show plays
 * primaryRewardedAd, or secondaryRewardedAd if only that one is set, and earned rewards reach the
 * listener through onEarnedReward.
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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.activity.RewardedDialogActivity;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;

public final class RewardedAdManager4 {
    public boolean rewarded;
    public boolean userRewarded;
    /**
     * Created lazily by getInstance; all callers share this one manager and its state.
     */
    public static RewardedAdManager4 instance;
    public Activity activity;
    public Context context;
    public AdEventListener listener;
    public String adId;
    public long loadTime = 0L;
    /**
     * Set by loadAd1's callback even when its result is dropped; show prefers it over
     * secondaryRewardedAd.
     */
    public RewardedAd primaryRewardedAd;
    public RewardedAd secondaryRewardedAd;
    /**
     * True from onAdShowedFullScreenContent until a close or a failed show; while it is true, show
     * does nothing.
     */
    public boolean isShowingAd;
    public final ArrayList<String> idList = new ArrayList<>();
    /**
     * Ids still to try; loadAd1 and loadAd2 each remove the first one.
     */
    public final ArrayList<String> retryIdList = new ArrayList<>();
    public boolean isLoadingAd;
    public String currentAdId;
    public boolean isTimeOut = false;
    public boolean isLoadFinished = false;

    public static synchronized RewardedAdManager4 getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager4();
        }
        return instance;
    }


    /**
     * Takes the next id and leaves the result to RewardedLoadCallbackB. It posts no timer and
     * resets no flags, so isTimeOut stays false and isLoadFinished true from the failed attempt.
     * It throws IndexOutOfBoundsException if retryIdList is empty.
     */
    public static void loadAd2(RewardedAdManager4 rewardedAdLoader2) {
        Log.i("RewardedAd", "loadAd2.");
        rewardedAdLoader2.currentAdId = rewardedAdLoader2.retryIdList.remove(0);
        RewardedAd.load(rewardedAdLoader2.context, rewardedAdLoader2.currentAdId, android.support.v4.media.session.StringAndAdHelper.newAdRequest(), new RewardedLoadCallbackB(rewardedAdLoader2));
    }

    /**
     * Precondition: context is set and retryIdList holds at least one id. Example: with [x, y], x
     * is tried under a timer posted after AdConstants.TIMEOUT_MILLIS; if x fails in time, y goes
     * to loadAd2, and if x was the only id, AdCenterManager moves on with adId.
     */
    public final void loadAd1() {
        Log.i("RewardedAd", "loadAd1.");
        currentAdId = retryIdList.remove(0);
        // Reset for each attempt, so the callbacks below judge only the outcome of this attempt.
        isTimeOut = false;
        isLoadFinished = false;
        Handler timeOutHandler = new Handler(Looper.getMainLooper());
        AdmobRewardedTimeoutRunnableB adTimeoutRunnable = new AdmobRewardedTimeoutRunnableB(this);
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
                // Cleared before the retry, so isLoadingAd is already false while loadAd2's
                // attempt runs.
                isLoadingAd = false;

                if (ListUtils.isEmpty(retryIdList)) {
                    AdCenterManager.getInstance().loadNextRewardedInterstitialAdPosition(adId);
                } else {
                    loadAd2(RewardedAdManager4.this);
                }
                android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                androidx.activity.TimeAndLogHelper.logInfo("loadAd1, onAdLoaded = ", rewardedAd, "RewardedAd");
                // Stored before the timeout check, so a late ad still becomes primaryRewardedAd
                // and can be shown even though no load was reported.
                primaryRewardedAd = rewardedAd;
                primaryRewardedAd.setFullScreenContentCallback(contentCallback);
                String adapter = primaryRewardedAd.getResponseInfo().getMediationAdapterClassName();
                Logger.log((!TextUtils.isEmpty(adapter)
                        ? android.support.v4.media.session.StringAndAdHelper.newStringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ",
                        adapter, ", id = ")
                        : new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = "))
                        .append(currentAdId).toString());
                androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(isTimeOut)
                        .append(",currentAdId="), currentAdId);
                isLoadFinished = true;
                if (isTimeOut) {
                    isTimeOut = false;
                    return;
                }
                isLoadingAd = false;
                // loadTime records only a load that the listener is told about.
                loadTime = androidx.activity.TimeAndLogHelper.now();
                notifyAdLoaded();
                ErrorReporter.getInstance();
            }
        });
    }


    /**
     * Wraps adId in a new AdmobAdEntity as its reward type; nothing happens without a listener.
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
     * Attached to ads accepted in loadAd1. A failed show is handled as a close, so isShowingAd is
     * cleared, both ads are released and the listener gets onAdClosed(adId) in both cases.
     */
    public final FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            isShowingAd = false;
            primaryRewardedAd = null;
            secondaryRewardedAd = null;
            isLoadingAd = false;
            Log.i("RewardedAd", "onAdClosed.");
            if (listener != null) {
                listener.onAdClosed(adId);
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            isShowingAd = true;
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            onAdDismissedFullScreenContent();
        }
    };


    /**
     * Needs activity to be set. When AdCenterManager is locked, RewardedDialogActivity is started
     * with 2 instead of showing primaryRewardedAd; the locked check is not applied to
     * secondaryRewardedAd. With neither ad loaded, nothing happens and the listener is not told.
     */
    public final void show() {
        androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("showRewardedAd, isShowingAd = "), isShowingAd, "RewardedAd");
        if (isShowingAd) {
            return;
        }

        Log.i("RewardedAd", "showRewardedAd, rewardedAd1 = " + primaryRewardedAd);
        Log.i("RewardedAd", "showRewardedAd, rewardedAd2 = " + secondaryRewardedAd);

        if (primaryRewardedAd != null) {
            if (AdCenterManager.getInstance().isLocked) {
                RewardedDialogActivity.start(activity, 2);
            } else {
                // Rewards from the primary ad go to RewardedRewardListenerB, while those from the
                // secondary ad go through the listener below into onEarnedReward.
                primaryRewardedAd.show(activity, new RewardedRewardListenerB(this));
            }
        } else if (secondaryRewardedAd != null) {
            secondaryRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Log.i("RewardedAd", "rewardedAd2, onUserEarnedReward.");
                    int rewardAmount = rewardItem.getAmount();
                    onEarnedReward(rewardAmount);
                }
            });
        }
    }

    /**
     * Forwards the amount taken from RewardItem.getAmount to the listener under adId; it is
     * dropped if no listener is set.
     */
    void onEarnedReward(int rewardAmount) {
        Log.i("RewardedAd", "onEarnedReward.");
        if (listener != null) {
            listener.onReward(rewardAmount, adId);
        }
    }

}
