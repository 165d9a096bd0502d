/*
 * Loads and shows rewarded interstitial ads for one placement through a shared instance, trying
 * pendingAdIds in order. loadAd takes the next id, increments loadGeneration, replaces any pending
 * timeout with a RewardedInterstitialTimeoutTask2 and starts a load whose callback reports to
 * listener. A failed or timed-out attempt moves on to the next id, and when none remain the next
 * app-open position is requested from AdCenterManager. showAd shows the held ad and forwards
 * earned rewards, while fullScreenCallback drops the ad once it is shown and reports the show and
 * the close.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;

public final class RewardedInterstitialManager2 {
    public boolean rewarded;
    public static RewardedInterstitialManager2 instance;
    public Context context;
    public Activity activity;
    public String placementId;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public boolean isShowing;
    /**
     * True from the moment the ad appears until it is dismissed or fails to show.
     */
    public boolean isShown;
    public String currentAdId;
    public final ArrayList adIdCache = new ArrayList();
    /**
     * Ids still to try; loadAd removes the first one, so the list has to be non-empty when loadAd
     * is called, or remove(0) throws an IndexOutOfBoundsException.
     */
    public final ArrayList pendingAdIds = new ArrayList();
    /**
     * Set by the timeout task; a result that arrives while it is true only clears it and reports
     * nothing.
     */
    public boolean isTimeOut = false;
    /**
     * Set to true by any load outcome, success included; the timeout task checks it to see that a
     * result already arrived.
     */
    public boolean isLoadFailed = false;
    public AdEventListener listener;
    public final FullScreenContentCallback fullScreenCallback;
    /**
     * Incremented by each loadAd; every load callback captures its own value and ignores results
     * once a newer attempt has started.
     */
    private int loadGeneration;
    /**
     * A single handler is kept so that removeCallbacksAndMessages can cancel the timeout of an
     * earlier attempt.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    public RewardedInterstitialManager2() {
        this.fullScreenCallback = new FullScreenContentCallback() {
            public void onAdShowedFullScreenContent() {
                Logger.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
                RewardedInterstitialManager2.this.isShown = true;
                // The reference is dropped as soon as the ad is on screen, so a later showAd has
                // no ad until a new load succeeds.
                RewardedInterstitialManager2.this.rewardedInterstitialAd = null;
                if (RewardedInterstitialManager2.this.listener != null) {
                    RewardedInterstitialManager2.this.listener.onAdShowed();
                }

            }

            // A close clears both show flags and notifies the listener; no new load is started
            // here.
            public void onAdDismissedFullScreenContent() {
                Logger.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
                RewardedInterstitialManager2.this.isShown = false;
                RewardedInterstitialManager2.this.isShowing = false;
                Logger.log("RewardedInterstitialAd onAdClosed");
                if (RewardedInterstitialManager2.this.listener != null) {
                    RewardedInterstitialManager2.this.listener.onAdClosed(RewardedInterstitialManager2.this.placementId);
                }

            }

            // A failed show goes through the dismissal path, so the listener still receives
            // onAdClosed.
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Logger.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
                this.onAdDismissedFullScreenContent();
            }
        };
    }

    public static synchronized RewardedInterstitialManager2 getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialManager2();
        }

        return instance;
    }

    /**
     * Example: pendingAdIds [x, y]; loadAd removes x with generation 1; x fails in time, so loadAd
     * removes y with generation 2; a late result for x then sees 1 ≠ 2 and returns without
     * reporting.
     */
    public void loadAd() {
        Logger.log("RewardedInterstitialAd loadAd");
        currentAdId = (String) this.pendingAdIds.remove(0);
        this.isTimeOut = false;
        this.isLoadFailed = false;
        // final so the anonymous callback below can capture this attempt's number.
        final int generation = ++this.loadGeneration;
        // moves on to the next id if this load does not finish in time; a pending timeout of an
        // earlier attempt is dropped first, so it cannot cut this one short
        this.timeoutHandler.removeCallbacksAndMessages(null);
        this.timeoutHandler.postDelayed(new RewardedInterstitialTimeoutTask2(this), AdConstants.TIMEOUT_MILLIS);
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId="), currentAdId);

        try {
            RewardedInterstitialAd.load(this.context, currentAdId, (new AdRequest.Builder()).build(), new RewardedInterstitialAdLoadCallback() {
                public void onAdLoaded(RewardedInterstitialAd interstitialAd) {
                    Logger.log("RewardedInterstitialAd loadAd onAdLoaded");
                    // The ad is stored and given fullScreenCallback before the generation and
                    // timeout checks below, which only decide whether the result is reported.
                    RewardedInterstitialManager2.this.rewardedInterstitialAd = interstitialAd;
                    RewardedInterstitialManager2.this.rewardedInterstitialAd.setFullScreenContentCallback(RewardedInterstitialManager2.this.fullScreenCallback);
                    androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=").append(RewardedInterstitialManager2.this.isTimeOut).append(",currentAdId="), RewardedInterstitialManager2.this.currentAdId);
                    // A result from an earlier attempt is not reported.
                    if (generation != RewardedInterstitialManager2.this.loadGeneration) {
                        return;
                    }
                    // Marks that this attempt produced a result, so its pending timeout task
                    // returns without acting when it fires.
                    RewardedInterstitialManager2.this.isLoadFailed = true;
                    // a result arriving after the timeout is ignored
                    if (RewardedInterstitialManager2.this.isTimeOut) {
                        RewardedInterstitialManager2.this.isTimeOut = false;
                    } else {
                        RewardedInterstitialManager2.this.isShowing = false;
                        Logger.log("RewardedInterstitialAd onAdLoaded");
                        if (RewardedInterstitialManager2.this.listener != null) {
                            AdEntity adEntity = new AdmobInterstitialAdEntity();
                            adEntity.setRewardedType(RewardedInterstitialManager2.this.placementId);
                            RewardedInterstitialManager2.this.listener.onAdLoaded(adEntity);
                        }

                        ErrorReporter.getInstance();
                    }

                }

                // A stale failure is ignored; a failure in time tries the next id or asks
                // AdCenterManager for the next position, then reports the error, while a failure
                // after the timeout only clears the flag.
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Logger.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                    if (generation != RewardedInterstitialManager2.this.loadGeneration) {
                        return;
                    }
                    RewardedInterstitialManager2.this.isLoadFailed = true;
                    if (RewardedInterstitialManager2.this.isTimeOut) {
                        RewardedInterstitialManager2.this.isTimeOut = false;
                    } else {
                        RewardedInterstitialManager2.this.isShowing = false;
                        // The empty check comes first because loadAd removes index 0 and cannot
                        // run on an empty list.
                        if (ListUtils.isEmpty(RewardedInterstitialManager2.this.pendingAdIds)) {
                            AdCenterManager.getInstance().loadNextAppOpenAdPosition(RewardedInterstitialManager2.this.placementId);
                        } else {
                            RewardedInterstitialManager2.this.loadAd();
                        }

                        android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
                    }

                }
            });
        } catch (Exception e) {
            // A load that throws before starting is treated like a failure; isLoadFailed makes the
            // timeout already posted for this attempt do nothing.
            this.isLoadFailed = true;
            if (ListUtils.isEmpty(this.pendingAdIds)) {
                AdCenterManager.getInstance().loadNextAppOpenAdPosition(this.placementId);
            } else {
                this.loadAd();
            }

            ErrorReporter.getInstance();
        }

    }

    /**
     * Needs a loaded ad and activity; any exception thrown by show is logged and not rethrown.
     */
    public void showAd() {
        try {
            this.rewardedInterstitialAd.show(this.activity, new OnUserEarnedRewardListener() {
                // The earned amount is forwarded with placementId, only while a listener is set.
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Logger.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                    int rewardAmount = rewardItem.getAmount();
                    Logger.log("RewardedInterstitialAd onEarnedReward");
                    if (RewardedInterstitialManager2.this.listener != null) {
                        RewardedInterstitialManager2.this.listener.onReward(rewardAmount, RewardedInterstitialManager2.this.placementId);
                    }

                }
            });
        } catch (Exception e) {
            Logger.log("RewardedInterstitialAd  showRewardedAd  Exception =" + e.getLocalizedMessage());
            e.printStackTrace();
        }

    }
}
