/*
 * Loads and shows Google rewarded interstitial ads for a position, taking ad unit ids one at a
 * time from adIdQueue. Each loadAd call starts a new generation and replaces the pending timeout
 * on timeoutHandler. It then loads with a callback that ignores results from older generations. A
 * failed or timed-out attempt moves to the next id, or hands the position to AdCenterManager once
 * the queue is empty. A loaded ad stays in rewardedAd until it is shown. showAd forwards the
 * earned reward amount to the listener, and the show callback reports showing and closing. context
 * and activity must be set before loading and showing.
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
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;
import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import androidx.activity.LoggerHelper;
import android.support.v4.media.session.StringAndAdHelper;
import collectionutil.ListUtils;

import java.util.ArrayList;

public final class RewardedInterstitialLoader {
    public boolean rewarded;

    public static RewardedInterstitialLoader instance;
    public Activity activity;
    /**
     * Context passed to RewardedInterstitialAd.load.
     */
    public Context context;
    public AdEventListener listener;

    public final ArrayList<String> spareIds = new ArrayList<>();
    /**
     * Ids still to try. loadAd removes one from the front, so it must not be empty when loadAd is
     * called.
     */
    public final ArrayList<String> adIdQueue = new ArrayList<>();

    public String currentPositionId;
    public String currentAdId;
    /**
     * Ad ready to show. It is cleared as soon as it is on screen, so each ad is shown at most
     * once.
     */
    public RewardedInterstitialAd rewardedAd;

    /**
     * True from the moment the ad is shown until it is dismissed or fails to show.
     */
    public boolean isShowed;
    public boolean isLoading;
    public boolean isTimeOut = false;
    /**
     * Reset by each loadAd. It is set by a result of the current generation or by a load that
     * throws, and read by the timeout task.
     */
    public boolean isLoaded = false;
    /**
     * Counts loadAd calls. Each load callback captures its own value and acts only while it still
     * matches.
     */
    private int loadGeneration;
    /**
     * Private to this loader, so clearing all its callbacks affects only this loader's timeout
     * tasks.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    public final RewardedInterstitialShowCallback showCallback = new RewardedInterstitialShowCallback();

    public final void loadAd() {
        Logger.log("RewardedInterstitialAd loadAd");
        currentAdId = adIdQueue.remove(0);
        isTimeOut = false;
        isLoaded = false;
        // Example: the first attempt gets generation 1. If it times out and the task calls loadAd,
        // the next attempt gets 2, and a late result from attempt 1 compares 1 with 2 and is
        // dropped.
        final int generation = ++loadGeneration;
        timeoutHandler.removeCallbacksAndMessages(null);
        // The timeout task checks isLoaded, which is reset here for each attempt; a pending
        // timeout from an earlier attempt is dropped first.
        timeoutHandler.postDelayed(new RewardedInterstitialTimeoutTask7(this), AdConstants.TIMEOUT_MILLIS);
        LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId="), currentAdId);
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(context, currentAdId,
                    adRequest,
                    new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            Logger.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + adError.getMessage());
                            // A result from an earlier attempt is ignored.
                            if (generation != loadGeneration) {
                                return;
                            }
                            isLoaded = true;
                            // The timeout task already moved on; only clear its flag.
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            isLoading = false;
                            if (ListUtils.isEmpty(adIdQueue)) {
                                AdCenterManager.getInstance().loadNextAdmobRewardAdPosition(currentPositionId);
                            } else {
                                // Recursion consumes one id per call, so the chain ends after at
                                // most the queue's size of attempts.
                                loadAd();
                            }
                            StringAndAdHelper.reportError(adError, ErrorReporter.getInstance());
                        }

                        @Override
                        public void onAdLoaded(
                                @NonNull RewardedInterstitialAd ad) {
                            Logger.log("RewardedInterstitialAd loadAd onAdLoaded");
                            // The ad and showCallback are stored before the generation check, so a
                            // late ad from an earlier attempt still becomes rewardedAd, though it
                            // is not reported.
                            rewardedAd = ad;
                            ad.setFullScreenContentCallback(showCallback);
                            // A result from an earlier attempt is not reported.
                            if (generation != loadGeneration) {
                                return;
                            }
                            LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=").append(isTimeOut).append(",currentAdId="), currentAdId);
                            isLoaded = true;
                            if (isTimeOut) {
                                isTimeOut = false;
                            } else {
                                isLoading = false;
                                Logger.log("RewardedInterstitialAd onAdLoaded");
                                if (listener != null) {
                                    AdmobInterstitialAdEntity nativeAd = new AdmobInterstitialAdEntity();
                                    nativeAd.setRewardedType(currentPositionId);
                                    // The listener receives an AdmobInterstitialAdEntity that
                                    // carries only the position id.
                                    listener.onAdLoaded(nativeAd);
                                }
                                ErrorReporter.getInstance();
                            }
                        }
                    });
        } catch (Exception e) {
            // A load that throws counts as a failed attempt. Setting isLoaded keeps the timeout
            // task already posted for it from acting as well.
            isLoaded = true;
            if (ListUtils.isEmpty(adIdQueue)) {
                AdCenterManager.getInstance().loadNextAdmobRewardAdPosition(currentPositionId);
            } else {
                loadAd();
            }
            ErrorReporter.getInstance();
            e.getLocalizedMessage();
        }
    }

    /**
     * Being synchronized, getInstance creates the instance only once across threads.
     */
    public static synchronized RewardedInterstitialLoader getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialLoader();
        }
        return instance;
    }

    private final class RewardedInterstitialShowCallback extends FullScreenContentCallback {
        @Override
        public void onAdDismissedFullScreenContent() {
            Logger.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
            isShowed = false;
            // isLoading is cleared on close. rewardedAd was already set to null when the ad was
            // shown.
            isLoading = false;
            Logger.log("RewardedInterstitialAd onAdClosed");
            if (listener != null) {
                listener.onAdClosed(currentPositionId);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            Logger.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
            // A failed show takes the dismissal path, so the listener receives onAdClosed.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            Logger.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
            isShowed = true;
            // Dropped as soon as it is shown, so a second showAd finds no ad.
            rewardedAd = null;
            if (listener != null) {
                listener.onAdShowed();
            }
        }
    }

    public final void showAd() {
        // When rewardedAd is null, show throws NullPointerException, and the catch below only logs
        // it.
        try {
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Logger.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                    onEarnedReward(rewardItem.getAmount());
                }
            });
        } catch (Exception e) {
            Logger.log("RewardedInterstitialAd  showRewardedAd  Exception =" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Uses currentPositionId as it stands at reward time.
     */
    private void onEarnedReward(int amount) {
        Logger.log("RewardedInterstitialAd onEarnedReward");
        if (listener != null) {
            listener.onReward(amount, currentPositionId);
        }
    }
}
