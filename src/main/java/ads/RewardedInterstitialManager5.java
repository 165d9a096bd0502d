/*
 * Loads and shows an AdMob rewarded interstitial for one placement, trying the queued ad unit ids
 * one after another. loadAd takes the head of preloadIdList, arms a
 * RewardedInterstitialTimeoutTask5 on the main looper and calls RewardedInterstitialAd.load. On
 * failure, or if starting the load throws, it calls itself for the next id or, once the queue is
 * empty, passes the placement to AdCenterManager. showAd presents the held ad and forwards the
 * earned reward, while fullScreenCallback reports show and close events. isLoading, isTimeOut and
 * loadFinished are shared with the timeout task, which can abandon an attempt.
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
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;
import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;

import java.util.ArrayList;

public final class RewardedInterstitialManager5 {
    public boolean rewarded;
    public static RewardedInterstitialManager5 instance;
    public Activity activity;
    public String currentAdId;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public Context context = null;
    public AdEventListener listener = null;
    public String placementId = null;
    public final ArrayList idList = new ArrayList();
    /**
     * Working queue drained from index 0 by loadAd; it must hold at least one id whenever loadAd
     * is called.
     */
    public final ArrayList preloadIdList = new ArrayList();
    public boolean isLoading = false;
    public boolean isShowing = false;
    /**
     * When set, the next load callback clears it and ignores its result.
     */
    public boolean isTimeOut = false;
    /**
     * Set by either load callback or by the catch block in loadAd; once it is true, the timeout
     * task does nothing.
     */
    public boolean loadFinished = false;
    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            Logger.log("RewardedInterstitialIndependAd loadAd onAdShowedFullScreenContent");
            RewardedInterstitialManager5.this.isShowing = true;
            // The ad is dropped as soon as it is on screen, so each load yields one show, and a
            // later showAd needs a new load first.
            RewardedInterstitialManager5.this.rewardedInterstitialAd = null;
            if (RewardedInterstitialManager5.this.listener != null) {
                RewardedInterstitialManager5.this.listener.onAdShowed();
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            Logger.log("RewardedInterstitialIndependAd loadAd onAdDismissedFullScreenContent");
            RewardedInterstitialManager5.this.isShowing = false;
            // Dismissal clears isLoading but starts no new load; the next load is left to the
            // caller.
            RewardedInterstitialManager5.this.isLoading = false;
            Logger.log("RewardedInterstitialIndependAd onAdClosed");
            if (RewardedInterstitialManager5.this.listener != null) {
                RewardedInterstitialManager5.this.listener.onAdClosed(RewardedInterstitialManager5.this.placementId);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Logger.log("RewardedInterstitialIndependAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
            // A failure to show ends the same way as a dismissal, so the listener still gets
            // onAdClosed.
            onAdDismissedFullScreenContent();
        }
    };

    /**
     * Lazily creates the shared instance under the class lock.
     */
    public static synchronized RewardedInterstitialManager5 getInstance() {
        RewardedInterstitialManager5 rewardedInterstitialManager5;
        synchronized (RewardedInterstitialManager5.class) {
            if (instance == null) {
                instance = new RewardedInterstitialManager5();
            }
            rewardedInterstitialManager5 = instance;
        }
        return rewardedInterstitialManager5;
    }

    /**
     * Each call consumes one id, and failures call loadAd again, so a round runs until an ad loads
     * or the queue is empty. For example, ids [a, b, c] with a and b failing lead to three calls,
     * and the round ends with the result for c.
     */
    public final void loadAd() {
        Logger.log("RewardedInterstitialIndependAd loadAd");
        this.currentAdId = (String) this.preloadIdList.remove(0);
        this.isTimeOut = false;
        // The timeout is armed before the request, so a request that never answers still moves the
        // round on.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new RewardedInterstitialTimeoutTask5(this), AdConstants.TIMEOUT_MILLIS);
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialIndependAd loadAd start load currentAdId="), this.currentAdId);
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(this.context, this.currentAdId, adRequest, new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedInterstitialAd rewardedIntersitialAd) {
                    Logger.log("RewardedInterstitialIndependAd loadAd onAdLoaded");
                    // The ad is stored and wired to fullScreenCallback before the timeout check,
                    // so a late ad is still kept.
                    RewardedInterstitialManager5.this.rewardedInterstitialAd = rewardedIntersitialAd;
                    RewardedInterstitialManager5.this.rewardedInterstitialAd.setFullScreenContentCallback(RewardedInterstitialManager5.this.fullScreenCallback);
                    androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialIndependAd rewarded onAdLoaded isTimeOut=")
                            .append(RewardedInterstitialManager5.this.isTimeOut).append(",currentAdId="), RewardedInterstitialManager5.this.currentAdId);
                    RewardedInterstitialManager5.this.loadFinished = true;
                    // A late answer after a timeout is not passed to the listener, and isLoading
                    // stays as the timeout task left it.
                    if (RewardedInterstitialManager5.this.isTimeOut) {
                        RewardedInterstitialManager5.this.isTimeOut = false;
                        return;
                    }
                    RewardedInterstitialManager5.this.isLoading = false;
                    Logger.log("RewardedInterstitialIndependAd onAdLoaded");
                    if (RewardedInterstitialManager5.this.listener != null) {
                        // The listener gets an AdmobInterstitialAdEntity tagged with placementId,
                        // not the ad itself.
                        AdmobInterstitialAdEntity admob = new AdmobInterstitialAdEntity();
                        admob.setRewardedType(RewardedInterstitialManager5.this.placementId);
                        RewardedInterstitialManager5.this.listener.onAdLoaded(admob);
                    }
                    ErrorReporter.getInstance().getClass();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Logger.log("RewardedInterstitialIndependAd loadAd onAdFailedToLoad = " + adError.getMessage());
                    RewardedInterstitialManager5.this.loadFinished = true;
                    if (RewardedInterstitialManager5.this.isTimeOut) {
                        RewardedInterstitialManager5.this.isTimeOut = false;
                        return;
                    }
                    RewardedInterstitialManager5.this.isLoading = false;
                    // This is the same branch as in the timeout task: an empty queue hands off to
                    // AdCenterManager, and otherwise the next id is tried.
                    if (ListUtils.isEmpty(RewardedInterstitialManager5.this.preloadIdList)) {
                        AdCenterManager.getInstance().loadNextRewardInterstitialAdPosition(RewardedInterstitialManager5.this.placementId);
                    } else {
                        RewardedInterstitialManager5.this.loadAd();
                    }
                    android.support.v4.media.session.StringAndAdHelper.reportError(adError, ErrorReporter.getInstance());
                }
            });
        } catch (Exception e) {
            // An exception while building or starting the request is treated like a load failure;
            // marking the attempt finished makes its pending timeout do nothing.
            this.loadFinished = true;
            if (ListUtils.isEmpty(this.preloadIdList)) {
                AdCenterManager.getInstance().loadNextRewardInterstitialAdPosition(this.placementId);
            } else {
                loadAd();
            }
            ErrorReporter reporter = ErrorReporter.getInstance();
            e.getLocalizedMessage();
            reporter.getClass();
        }
    }

    /**
     * Shows the held ad on activity, so both must be set. Any exception, including one caused by a
     * missing ad, is logged and not rethrown.
     */
    public final void showAd() {
        try {
            this.rewardedInterstitialAd.show(this.activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Logger.log("RewardedInterstitialIndependAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                    // The reward amount comes from the RewardItem and is passed to the listener
                    // together with placementId.
                    int rewardAmount = rewardItem.getAmount();
                    RewardedInterstitialManager5.this.getClass();
                    Logger.log("RewardedInterstitialIndependAd onEarnedReward");
                    if (RewardedInterstitialManager5.this.listener != null) {
                        RewardedInterstitialManager5.this.listener.onReward(rewardAmount, RewardedInterstitialManager5.this.placementId);
                    }
                }
            });
        } catch (Exception e) {
            Logger.log("RewardedInterstitialIndependAd  showRewardedAd  e =" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
}
