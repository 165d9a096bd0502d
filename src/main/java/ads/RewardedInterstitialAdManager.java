/*
 * Loads a Google Mobile Ads rewarded interstitial for one reward type, adId, trying the ids in
 * retryIdList one after another through loadAd. Each attempt gets a number from loadGeneration and
 * a timer on the shared main-looper timeOutHandler. Each callback first compares its attempt's
 * number with loadGeneration and then checks isTimeOut before reporting. A failure moves on to the
 * next id or, when none remain, to AdCenterManager.loadNextRewardedSptwoAdPosition(adId).
 * contentCallback drops the stored ad once it is on screen and tells the listener about the show
 * and the close.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import collectionutil.ListUtils;
import app.internal.Logger;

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

import java.util.ArrayList;

public final class RewardedInterstitialAdManager {
    public boolean rewarded;
    public boolean isShowAdApplication;
    public boolean autoShow;
    public static RewardedInterstitialAdManager instance;
    public final ArrayList<String> idList = new ArrayList<>();
    public final ArrayList<String> retryIdList = new ArrayList<>();
    public RewardedInterstitialAd rewardedInterstitialAd;
    public AdEventListener listener;
    public boolean isLoadingAd;
    public String adId;
    public Context context;
    public Activity activity;
    public String currentAdId;
    public boolean isTimeOut = false;
    public boolean isLoadFinished = false;
    /**
     * Incremented once per loadAd call; a callback whose captured number differs from it belongs
     * to an earlier attempt.
     */
    private int loadGeneration;
    /**
     * A single handler serves all attempts, so each new attempt can cancel the timer of the
     * previous one.
     */
    private final Handler timeOutHandler = new Handler(Looper.getMainLooper());


    public static synchronized RewardedInterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialAdManager();
        }
        return instance;
    }

    /**
     * Precondition: retryIdList is not empty, or remove(0) throws before any flag is touched.
     * Example: with [p, q], the first call gets generation 1 and loads p; if p fails in time,
     * loadAd runs again with generation 2 for q, and a late callback for p then sees 1 != 2 and
     * returns.
     */
    public final void loadAd() {
        Logger.log("RewardedInterstitialAd loadAd");
        currentAdId = retryIdList.remove(0);
        isTimeOut = false;
        isLoadFinished = false;
        // Captured by the callbacks below, so each one knows which attempt it answers.
        final int generation = ++loadGeneration;
        // A pending timeout of an earlier attempt is dropped, so it cannot cut this one short.
        timeOutHandler.removeCallbacksAndMessages(null);
        RewardedInterstitialTimeoutRunnable adTimeoutRunnable = new RewardedInterstitialTimeoutRunnable(this);
        timeOutHandler.postDelayed(adTimeoutRunnable, AdConstants.TIMEOUT_MILLIS);
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId="), currentAdId);
        try {
            RewardedInterstitialAd.load(context, currentAdId, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                    Logger.log("RewardedInterstitialAd loadAd onAdLoaded");
                    // The ad is stored and given contentCallback before the generation and timeout
                    // checks, so even an unreported result replaces rewardedInterstitialAd.
                    RewardedInterstitialAdManager.this.rewardedInterstitialAd = rewardedInterstitialAd;
                    RewardedInterstitialAdManager.this.rewardedInterstitialAd.setFullScreenContentCallback(contentCallback);
                    androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=")
                            .append(RewardedInterstitialAdManager.this.isTimeOut).append(",currentAdId="), currentAdId);
                    // A result from an earlier attempt is not reported.
                    if (generation != loadGeneration) {
                        return;
                    }
                    isLoadFinished = true;
                    // the timeout already moved on, so this result is dropped
                    if (isTimeOut) {
                        isTimeOut = false;
                        return;
                    }

                    isLoadingAd = false;
                    notifyAdLoaded();
                    ErrorReporter.getInstance();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    Logger.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                    // A stale failure returns before touching any flag, so it cannot end or
                    // advance the current attempt.
                    if (generation != loadGeneration) {
                        return;
                    }
                    isLoadFinished = true;
                    if (isTimeOut) {
                        isTimeOut = false;
                        return;
                    }
                    // Cleared before the retry, so the flag is already false while the next
                    // attempt runs.
                    isLoadingAd = false;
                    if (ListUtils.isEmpty(retryIdList)) {
                        AdCenterManager.getInstance().loadNextRewardedSptwoAdPosition(adId);
                    } else {
                        // The retry recurses through loadAd, which resets the flags and posts a
                        // fresh timer for the next id.
                        loadAd();
                    }
                    android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
                }
            });
        } catch (Exception e) {
            // A load call that throws is handled like a failure but without the isTimeOut check,
            // and isLoadingAd is left unchanged here.
            isLoadFinished = true;
            if (ListUtils.isEmpty(retryIdList)) {
                AdCenterManager.getInstance().loadNextRewardedSptwoAdPosition(adId);
            } else {
                loadAd();
            }
            ErrorReporter.getInstance();
            e.getLocalizedMessage();
        }

    }

    /**
     * Reports the load with a new AdmobInterstitialAdEntity carrying adId as its reward type;
     * nothing happens without a listener.
     */
    private void notifyAdLoaded() {
        Logger.log("RewardedInterstitialAd onAdLoaded");
        if (listener != null) {
            AdEntity adEntity = new AdmobInterstitialAdEntity();
            adEntity.setRewardedType(adId);
            listener.onAdLoaded(adEntity);
        }
    }

    /**
     * A failed show is handled as a close, so the listener gets onAdClosed(adId) either way. The
     * stored ad is cleared only in onAdShowedFullScreenContent, so after a failed show
     * rewardedInterstitialAd still holds it.
     */
    public final FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Logger.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
            isLoadingAd = false;
            Logger.log("RewardedInterstitialAd onAdClosed");
            if (listener != null) {
                listener.onAdClosed(adId);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Logger.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            Logger.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
            // Dropped as soon as it is on screen, so the same ad cannot be shown a second time
            // from this field.
            rewardedInterstitialAd = null;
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
