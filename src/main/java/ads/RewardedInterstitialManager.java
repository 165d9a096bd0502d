/*
 * Loads a process-wide AdMob rewarded interstitial by working through adIdQueue, one id per loadAd
 * call. Each attempt is guarded by a timeout posted on a shared main-thread Handler.
 * loadGeneration ties each load callback to the attempt that started it, so an outdated callback
 * returns before touching loadFailed, isTimeOut, isLoading or the listener. When a load fails or
 * the load call throws, the next id is tried recursively; with an empty queue, the position goes
 * to AdCenterManager. fullScreenCallback drops the held ad once it has shown, and clears isLoading
 * and notifies listener when it closes or fails to show.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.StringAndAdHelper;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;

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

import androidx.activity.LoggerHelper;

import java.util.ArrayList;

public final class RewardedInterstitialManager {
    public boolean rewarded;
    public static RewardedInterstitialManager instance;
    public String adId;
    public Activity activity;
    public Context context;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public String adPosition;
    public boolean isLoading;
    public AdEventListener listener;
    public final ArrayList adIds = new ArrayList<>();
    public final ArrayList adIdQueue = new ArrayList<>();
    public boolean isTimeOut = false;
    public boolean loadFailed = false;
    /**
     * Incremented by each loadAd call; each callback captures its value and compares it with the
     * current one. For example, attempt 1 gets 1 and a retry raises it to 2, so a late callback
     * from attempt 1 returns early.
     */
    private int loadGeneration;
    /**
     * One handler owned by this instance, so removeCallbacksAndMessages(null) in loadAd can cancel
     * timeouts posted by earlier attempts.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Logger.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
            isLoading = false;
            Logger.log("RewardedInterstitialAd onAdClosed");
            if (listener != null) {
                listener.onAdClosed(adPosition);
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
            // The ad is released as soon as it shows, so this field no longer holds an ad that has
            // already been displayed.
            rewardedInterstitialAd = null;
            if (listener != null) {
                listener.onAdShowed();
            }
        }
    };

    public synchronized static RewardedInterstitialManager getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialManager();
        }
        return instance;
    }

    public final void loadAd() {
        Logger.log("RewardedInterstitialAd loadAd");
        // adIdQueue must be non-empty here: this remove(0) is outside the try block, so on an
        // empty queue the IndexOutOfBoundsException reaches the caller.
        adId = (String) adIdQueue.remove(0);
        isTimeOut = false;
        // Both flags start false for each attempt.
        loadFailed = false;
        final int generation = ++loadGeneration;
        final Handler handler = timeoutHandler;
        // A pending timeout from an earlier attempt is dropped, so it cannot cut this one short.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new RewardedInterstitialTimeout(this), AdConstants.TIMEOUT_MILLIS);
        LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId="), adId);
        try {
            RewardedInterstitialAd.load(context, adId, new AdRequest.Builder().build(),
                    new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Logger.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                            // A result from an earlier attempt is ignored.
                            if (generation != loadGeneration) {
                                return;
                            }
                            loadFailed = true;
                            // a result that arrives after the timeout is dropped
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            isLoading = false;
                            // For example, a queue [a, b] loads a; if a fails, b is loaded; if b
                            // also fails, the ad position goes to
                            // AdCenterManager.loadNextRewardedSpfourAdPosition.
                            if (ListUtils.isEmpty(adIdQueue)) {
                                AdCenterManager.getInstance().loadNextRewardedSpfourAdPosition(adPosition);
                            } else {
                                // Each retry removes one more id, so the recursion depth is
                                // bounded by the queue length.
                                loadAd();
                            }
                            StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
                        }

                        @Override
                        public void onAdLoaded(RewardedInterstitialAd loadedAd) {
                            Logger.log("RewardedInterstitialAd loadAd onAdLoaded");
                            rewardedInterstitialAd = loadedAd;
                            loadedAd.setFullScreenContentCallback(fullScreenCallback);
                            LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=")
                                            .append(isTimeOut).append(",currentAdId="),
                                    adId);
                            // Only the current attempt may clear isLoading or notify listener.
                            if (generation != loadGeneration) {
                                return;
                            }
                            loadFailed = true;
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            isLoading = false;
                            Logger.log("RewardedInterstitialAd onAdLoaded");
                            if (listener != null) {
                                AdEntity admobInterstitialAdEntity = new AdmobInterstitialAdEntity();
                                admobInterstitialAdEntity.setRewardedType(adPosition);
                                listener.onAdLoaded(admobInterstitialAdEntity);
                            }
                            ErrorReporter.getInstance();
                        }
                    });
        } catch (Exception e) {
            // A load call that throws is treated like a load failure: the next id is tried, or the
            // position goes to AdCenterManager when no ids remain.
            loadFailed = true;
            if (ListUtils.isEmpty(adIdQueue)) {
                AdCenterManager.getInstance().loadNextRewardedSpfourAdPosition(adPosition);
            } else {
                loadAd();
            }
            ErrorReporter.getInstance();
            e.getLocalizedMessage();
        }
    }
}
