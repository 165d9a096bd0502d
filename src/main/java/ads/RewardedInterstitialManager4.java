/*
 * Loads a rewarded interstitial ad by trying ad unit ids from adIdQueue in order, then shows it
 * and passes load, show, close and reward events to an AdEventListener. loadAd pops one id, posts
 * a RewardedInterstitialTimeoutTask4 on the main looper and starts the request with context. On
 * failure, timeout or a thrown exception it calls itself for the next id, and once the queue is
 * empty it asks the ad center for the next rewarded video position for placementId. showAd
 * presents the stored ad on activity, and contentCallback clears it once it is shown.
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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;

import collectionutil.ListUtils;
import adstate.ErrorReporter;
import app.internal.Logger;

public final class RewardedInterstitialManager4 {
    public boolean rewarded;
    /**
     * Ad ready to show; set by onAdLoaded and cleared as soon as it is shown, so showAd cannot
     * present it a second time.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;
    public String currentAdId;
    public String placementId;

    public Activity activity;
    public Context context;
    public adcallback.AdEventListener listener;

    public final ArrayList<String> allIds;

    /**
     * Ids still to try; loadAd removes from the front.
     */
    public final ArrayList<String> adIdQueue;
    public boolean isShowing;
    public boolean isTimedOut;
    public boolean isLoading;
    /**
     * Set by either load callback or by a load that throws; while it is true the timeout task does
     * nothing.
     */
    public boolean isLoadFinished;

    public static RewardedInterstitialManager4 instance;

    public synchronized static RewardedInterstitialManager4 getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialManager4();
        }
        return instance;
    }

    public RewardedInterstitialManager4() {
        this.allIds = new ArrayList<>();
        this.adIdQueue = new ArrayList<>();
        this.isTimedOut = false;
        this.isLoadFinished = false;
    }

    /**
     * Precondition: adIdQueue must be non-empty, because remove(0) runs before the try block and
     * throws IndexOutOfBoundsException on an empty list; every retry path below checks this before
     * calling back in.
     */
    public final void loadAd() {
        Logger.log("RewardedInterstitialAd loadAd");
        this.currentAdId = adIdQueue.remove(0);
        // Each request starts untimed; the task posted next marks it timed out if isLoadFinished
        // is still false after AdConstants.TIMEOUT_MILLIS.
        isTimedOut = false;

        new Handler(Looper.getMainLooper()).postDelayed(new RewardedInterstitialTimeoutTask4(this), AdConstants.TIMEOUT_MILLIS);
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId="), this.currentAdId);
        try {
            // Loading takes context, while showAd takes activity.
            RewardedInterstitialAd.load(context, this.currentAdId,
                    new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                        public final void onAdLoaded(RewardedInterstitialAd loadedAd) {
                            Logger.log("RewardedInterstitialAd loadAd onAdLoaded");
                            rewardedInterstitialAd = loadedAd;
                            // Attaching contentCallback ties this ad's show and dismiss events to
                            // the manager's flags and listener.
                            rewardedInterstitialAd.setFullScreenContentCallback(contentCallback);
                            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=")
                                    .append(isTimedOut).append(",currentAdId="), currentAdId);
                            // Set before the timeout check, so a timeout task still waiting sees
                            // the request as done.
                            isLoadFinished = true;
                            // A result that arrives after the timeout has already been handled is ignored.
                            if (isTimedOut) {
                                isTimedOut = false;
                                return;
                            }
                            isLoading = false;
                            Logger.log("RewardedInterstitialAd onAdLoaded");
                            if (listener != null) {
                                // The entity holds only placementId as its rewarded type; no ad id
                                // is set on it.
                                AdEntity admobInterstitialAdEntity = new AdmobInterstitialAdEntity();
                                admobInterstitialAdEntity.setRewardedType(placementId);
                                listener.onAdLoaded(admobInterstitialAdEntity);
                            }
                            ErrorReporter.getInstance();
                        }

                        public final void onAdFailedToLoad(
                                LoadAdError loadAdError
                        ) {
                            Logger.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " +
                                    loadAdError.getMessage());
                            isLoadFinished = true;
                            // A late failure only clears the flag, because the timeout task has
                            // already moved on; otherwise the next id is tried, or the ad center
                            // takes over when none are left, and the error is reported.
                            if (isTimedOut) {
                                isTimedOut = false;
                            } else {
                                isLoading = false;
                                if (ListUtils.isEmpty(adIdQueue)) {
                                    com.vt.lib.adcenter.AdCenterManager.getInstance().loadNextRewardedVideoAdPosition(placementId);
                                } else {
                                    loadAd();
                                }
                                android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
                            }
                        }
                    });
        } catch (Exception e) {
            // A synchronous failure counts as finished and falls back the same way as
            // onAdFailedToLoad, but without reportError.
            this.isLoadFinished = true;
            if (ListUtils.isEmpty(this.adIdQueue)) {
                com.vt.lib.adcenter.AdCenterManager.getInstance().loadNextRewardedVideoAdPosition(this.placementId);
            } else {
                this.loadAd();
            }
            ErrorReporter.getInstance();
            e.getLocalizedMessage();
        }
    }

    /**
     * Field initializer, so the callback exists from construction, before any loadAd can attach
     * it.
     */
    public final FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        public final void onAdDismissedFullScreenContent() {
            Logger.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
            isShowing = false;
            isLoading = false;
            Logger.log("RewardedInterstitialAd onAdClosed");
            if (listener != null) {
                listener.onAdClosed(placementId);
            }
        }

        public final void onAdShowedFullScreenContent() {
            Logger.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
            isShowing = true;
            // Because the ad is cleared on show, a second showAd dereferences null, and that
            // exception is caught and logged there.
            rewardedInterstitialAd = null;
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Logger.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
            // A failed show is handled exactly like a dismissal.
            this.onAdDismissedFullScreenContent();
        }
    };

    /**
     * Shows the stored ad on activity; its reward listener passes the earned amount and
     * placementId to listener.onReward, and any exception, including one from a null ad, is caught
     * and logged.
     */
    public final void showAd() {
        try {
            this.rewardedInterstitialAd.show(this.activity, new OnUserEarnedRewardListener() {
                public final void onUserEarnedReward(RewardItem rewardItem) {
                    Logger.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());

                    int amount = rewardItem.getAmount();
                    Logger.log("RewardedInterstitialAd onEarnedReward");
                    if (RewardedInterstitialManager4.this.listener != null) {
                        RewardedInterstitialManager4.this.listener.onReward(amount, RewardedInterstitialManager4.this.placementId);
                    }
                }
            });
        } catch (Exception e) {
            Logger.log("RewardedInterstitialAd  showRewardedAd  Exception =" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
}
