/*
 * Shared singleton that loads AdMob rewarded interstitial ads one id at a time from adIds and
 * shows them. loadAd takes the next id, swaps the pending timeout on timeoutHandler for a new
 * RewardedInterstitialStandardTimeoutTask and starts the request. A failure, a timeout or an
 * exception from the load call moves to the next id or, with the queue empty, to AdCenterManager's
 * next rewarded-interstitial position. loadGeneration discards results of superseded attempts, and
 * showRewardedAd guards against a missing or already showing ad before opening
 * RewardedPrepareActivity or calling showAd.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.activity.RewardedPrepareActivity;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;
import android.support.v4.media.session.StringAndAdHelper;
import androidx.activity.LoggerHelper;
import adcallback.AdEventListener;
import app.internal.Logger;
import adstate.ErrorReporter;
import collectionutil.ListUtils;

import java.util.ArrayList;

public final class RewardedInterstitialStandardAd {
    public boolean rewarded;
    public boolean userRewarded;

    public Activity activity;

    public String adPosition;

    public AdEventListener listener;

    public Context context;

    public boolean isLoading;

    /**
     * Replaced on each onAdLoaded, including stale ones, and cleared once shown; showRewardedAd
     * only proceeds while it is non-null.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;

    public String currentAdId;
    /**
     * Ad unit ids taken from the front by loadAd; a failure or timeout checks it to choose between
     * another id and the next position.
     */
    public final ArrayList<String> adIds = new ArrayList<>();
    public static RewardedInterstitialStandardAd instance;
    /**
     * Set by the timeout task; loadAd clears it, and the current attempt's callbacks consume it
     * and return early.
     */
    public boolean isTimeOut = false;
    /**
     * Reset by loadAd and set by the load callbacks; once set, the timeout task returns at once.
     */
    public boolean loadFinished = false;
    /**
     * True from onAdShowedFullScreenContent until dismissal or a failed show; showRewardedAd
     * returns at once while it is true.
     */
    public boolean isShowingAd;
    /**
     * Incremented by every loadAd; each attempt's callbacks compare their captured copy with it
     * and return on mismatch.
     */
    private int loadGeneration;
    /**
     * Single handler so that loadAd's removeCallbacksAndMessages(null) cancels the previous
     * attempt's timeout before posting the next.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<String> pendingAdIds = new ArrayList<>();


    public final FullScreenContentCallback fullScreenCallback =
            new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    Logger.log("RewardedInterstitialStandardAd loadAd onAdDismissedFullScreenContent");
                    isShowingAd = false;
                    isLoading = false;
                    Logger.log("RewardedInterstitialStandardAd onAdClosed");
                    if (listener != null) {
                        listener.onAdClosed(adPosition);
                    }

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Logger.log("RewardedInterstitialStandardAd loadAd onAdShowedFullScreenContent");
                    isShowingAd = true;
                    // Dropping the reference on show makes showRewardedAd only log a null ad until
                    // another load completes.
                    rewardedInterstitialAd = null;
                    if (listener != null) {
                        listener.onAdShowed();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Logger.log("RewardedInterstitialStandardAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
                    // A failed show is treated as a dismissal, so isShowingAd and isLoading are
                    // cleared and the listener gets onAdClosed.
                    onAdDismissedFullScreenContent();
                }
            };

    public static synchronized RewardedInterstitialStandardAd getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialStandardAd();
        }
        return instance;
    }

    /**
     * Throws IndexOutOfBoundsException if adIds is empty; callers must check the queue first.
     * Every call drops the pending timeout of the previous attempt and posts its own.
     */
    public void loadAd() {
        Logger.log("RewardedInterstitialStandardAd loadAd");
        currentAdId = adIds.remove(0);
        // Both flags are reset before the new timeout is posted, so the task sees this attempt as
        // unfinished.
        isTimeOut = false;
        loadFinished = false;
        // Example: the first call sets generation 1; a timeout with ids left calls loadAd again,
        // giving 2, so a late callback of attempt 1 sees 1 != 2.
        final int generation = ++loadGeneration;
        Handler handler = timeoutHandler;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new RewardedInterstitialStandardTimeoutTask(this), AdConstants.TIMEOUT_MILLIS);
        LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialStandardAd loadAd start load currentAdId="), currentAdId);
        try {
            RewardedInterstitialAd.load(context, currentAdId,
                    new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                            Logger.log("RewardedInterstitialStandardAd loadAd onAdLoaded");
                            // Stored before the generation check, so even a stale attempt's ad
                            // replaces the reference and gets fullScreenCallback.
                            rewardedInterstitialAd = ad;
                            rewardedInterstitialAd.setFullScreenContentCallback(fullScreenCallback);
                            LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialStandardAd rewarded onAdLoaded isTimeOut=").append(isTimeOut).append(",currentAdId="), currentAdId);
                            // A result from an earlier attempt is not reported.
                            if (generation != loadGeneration) {
                                return;
                            }
                            loadFinished = true;
                            // A current attempt can see isTimeOut here when the timeout fired with
                            // adIds empty; the timeout task already requested the next position,
                            // so the ad is kept but not announced.
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            isLoading = false;

                            Logger.log("RewardedInterstitialStandardAd onAdLoaded");
                            if (listener != null) {
                                // The entity carries adPosition as its rewarded type but no ad id;
                                // without a listener the load goes unreported.
                                AdEntity adEntity = new AdmobInterstitialAdEntity();
                                adEntity.setRewardedType(adPosition);
                                listener.onAdLoaded(adEntity);
                            }
                            ErrorReporter.getInstance().getClass();


                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Logger.log("RewardedInterstitialStandardAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                            if (generation != loadGeneration) {
                                return;
                            }
                            loadFinished = true;
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            isLoading = false;
                            // Example: adIds = [a, b]; a fails, b is loaded under a new
                            // generation; if b fails, the queue is empty and the next position is
                            // requested.
                            if (ListUtils.isEmpty(adIds)) {
                                AdCenterManager.getInstance().loadNextRewardedInterstitialAdPosition(adPosition);
                            } else {
                                loadAd();
                            }
                            StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
                        }
                    });
        } catch (Exception e) {
            loadFinished = true;
            if (ListUtils.isEmpty(adIds)) {
                AdCenterManager.getInstance().loadNextRewardedInterstitialAdPosition(adPosition);
            } else {
                loadAd();
            }
            ErrorReporter errorReporter = ErrorReporter.getInstance();
            e.getLocalizedMessage();
            errorReporter.getClass();
        }
    }

    /**
     * Returns at once while an ad is on screen and only logs when no ad is loaded; exceptions from
     * starting the activity or showing are logged and swallowed.
     */
    public void showRewardedAd() {
        LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialStandardAd showRewardedAd isShowingAd = "), isShowingAd);
        if (isShowingAd) return;
        if (rewardedInterstitialAd != null) {
            try {
                // With AdCenterManager's autoRefresh set, RewardedPrepareActivity.start2 is called
                // with activity and 2 instead of showing directly.
                if (AdCenterManager.getInstance().autoRefresh) {
                    RewardedPrepareActivity.start2(activity, 2);
                } else {
                    showAd();
                }
            } catch (Exception e) {
                Logger.log("RewardedInterstitialStandardAd  showRewardedAd  e =" + e.getLocalizedMessage());
                e.printStackTrace();
            }

        } else {
            Logger.log("RewardedInterstitialStandardAd  showRewardedAd  rewardedInterstitialAd is null");

        }
    }

    /**
     * Presents the ad on activity without checking isShowingAd and passes each earned reward's
     * amount with adPosition to the listener; a null ad ends in the logged exception.
     */
    public void showAd() {
        try {
            rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Logger.log("RewardedInterstitialStandardAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());

                    int rewardItemAmount = rewardItem.getAmount();
                    Logger.log("RewardedInterstitialStandardAd onEarnedReward");
                    if (listener != null) {
                        listener.onReward(rewardItemAmount, adPosition);
                    }
                }
            });
        } catch (Exception e) {
            Logger.log("RewardedInterstitialStandardAd  showRewardedAd  Exception =" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }


}
