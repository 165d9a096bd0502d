/*
 * Singleton that loads a rewarded interstitial ad through the Mobile Ads SDK, trying the ids in
 * idQueue one at a time. loadAd takes the next id, posts a timeout task on the main looper and
 * starts the load. Each outcome either notifies the listener with an AdmobInterstitialAdEntity or
 * moves on to the next id, and once the queue is empty the placement goes to AdCenterManager. The
 * timeout task acts only while loadFailed is false, and a callback that finds isTimedOut set only
 * clears it. contentCallback reports show and close events.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import collectionutil.ListUtils;
import app.internal.Logger;

import java.util.ArrayList;

/**
 * @noinspection all
 */
public final class RewardedInterstitialManager6 {
    public boolean rewarded;
    public static RewardedInterstitialManager6 instance;
    public Context context;
    public Activity activity;
    public boolean isLoading;
    public String placement;
    public AdEventListener listener;
    public RewardedInterstitialAd rewardedAd;
    public final ArrayList pendingIdList = new ArrayList<>();
    /**
     * Ad unit ids still to try, taken from the front by loadAd, which needs at least one to be
     * present.
     */
    public final ArrayList idQueue = new ArrayList<>();
    public String currentAdId;
    public boolean isTimedOut = false;
    /**
     * Set by either load callback or by a load that throws; RewardedInterstitialTimeoutTask6 acts
     * only while it is false.
     */
    public boolean loadFailed = false;
    // 插页式激励回调
    public final FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            Logger.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
            // The ad is dropped as soon as it is shown, so rewardedAd is null while it is on
            // screen.
            rewardedAd = null;
            // 广告展示回调
            if (listener != null) listener.onAdShowed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Logger.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
            // Routes a show failure through the dismiss path, so the listener receives onAdClosed
            // in both cases.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            Logger.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
            // isLoading is cleared when the ad closes, so the manager counts as idle again.
            isLoading = false;
            // 广告关闭回调
            Logger.log("RewardedInterstitialAd onAdClosed");
            if (listener != null) listener.onAdClosed(placement);
        }
    };

    public static synchronized RewardedInterstitialManager6 getInstance() {
        if (instance == null) instance = new RewardedInterstitialManager6();
        return instance;
    }

    public void loadAd() {
        Logger.log("RewardedInterstitialAd loadAd");
        // remove(0) runs outside the try block, so an empty queue throws to the caller here.
        currentAdId = (String) idQueue.remove(0);
        isTimedOut = false;
        // The timeout is posted before the load starts, and each call posts a new task; the task
        // checks loadFailed to decide whether it still applies.
        new Handler(Looper.getMainLooper()).postDelayed(new RewardedInterstitialTimeoutTask6(this), AdConstants.TIMEOUT_MILLIS);
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId="), currentAdId);
        try {
            RewardedInterstitialAd.load(context, currentAdId, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedInterstitialAd rewardedAd) {
                    Logger.log("RewardedInterstitialAd loadAd onAdLoaded");
                    // The ad is stored and hooked up even when the result comes after the timeout.
                    RewardedInterstitialManager6.this.rewardedAd = rewardedAd;
                    rewardedAd.setFullScreenContentCallback(contentCallback);
                    androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=").append(isTimedOut).append(",currentAdId="), currentAdId);
                    // loadFailed is set on success as well, telling the timeout task that this
                    // attempt has answered.
                    loadFailed = true;
                    // A late success only clears isTimedOut; the listener is not told and
                    // isLoading is left as it is.
                    if (isTimedOut) {
                        isTimedOut = false;
                    } else {
                        isLoading = false;
                        Logger.log("RewardedInterstitialAd onAdLoaded");
                        if (listener != null) {
                            AdEntity entity = new AdmobInterstitialAdEntity();
                            entity.setRewardedType(placement);
                            listener.onAdLoaded(entity);
                        }
                        ErrorReporter.getInstance().getClass();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Logger.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                    loadFailed = true;
                    if (isTimedOut) {
                        isTimedOut = false;
                    } else {
                        isLoading = false;
                        // With ids left, loadAd recurses through the queue. For example, [A, B]
                        // failing on A loads B, and a failure on B with the queue now empty passes
                        // the placement to AdCenterManager.
                        boolean isEmpty = ListUtils.isEmpty(idQueue);
                        if (isEmpty) {
                            AdCenterManager.getInstance().loadNextAppLovinRewardAdPosition(placement);
                        } else {
                            loadAd();
                        }
                        android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
                    }
                }
            });
        } catch (Exception ex) {
            // A synchronous throw from the load is handled like a failure callback: the attempt is
            // marked as answered and the next id or the AdCenterManager fallback follows, but
            // isLoading is left unchanged.
            loadFailed = true;
            boolean isEmpty = ListUtils.isEmpty(idQueue);
            if (isEmpty) {
                AdCenterManager.getInstance().loadNextAppLovinRewardAdPosition(placement);
            } else {
                loadAd();
            }
            ErrorReporter.getInstance().getClass();
            ex.getLocalizedMessage();
        }
    }
}
