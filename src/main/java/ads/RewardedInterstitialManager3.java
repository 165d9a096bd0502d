/*
 * Loads an AdMob rewarded interstitial by trying ad unit IDs from pendingIds front to back, then
 * reports to an AdEventListener. loadAd takes one ID, posts a RewardedInterstitialTimeoutTask3 on
 * the main looper and starts RewardedInterstitialAd.load with an inline callback. A failed load,
 * an exception thrown by load, or the timeout calls loadAd again for the next ID. When pendingIds
 * is empty, these paths hand off to AdCenterManager's next Spsix ad instead. The timeout task
 * shares isTimeOut and isLoadFinished, so a late callback can see that it was given up on. A
 * loaded ad is kept in rewardedAd with fullScreenCallback attached, and it is released as soon as
 * it is shown.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
import app.internal.Logger;
import collectionutil.ListUtils;

import java.util.ArrayList;

public final class RewardedInterstitialManager3 {
    public boolean rewarded;
    /**
     * Lazily created by getInstance and then reused for the rest of the process.
     */
    public static RewardedInterstitialManager3 instance;
    public Activity activity;
    public AdEventListener eventListener;
    public String placementId;
    /**
     * The ad waiting to be shown. It is set back to null as soon as it is shown.
     */
    public RewardedInterstitialAd rewardedAd = null;
    public boolean isLoading;
    public final ArrayList<String> adIdPool = new ArrayList<>();
    public String currentAdId;
    public final ArrayList<String> pendingIds = new ArrayList<>();
    public boolean isTimeOut = false;
    public Context context;
    /**
     * Set by either load callback or by the exception path. The timeout task returns early when it
     * finds this set.
     */
    public boolean isLoadFinished = false;

    public static synchronized RewardedInterstitialManager3 getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialManager3();
        }
        return instance;
    }

    public void loadAd() {
        Logger.log("RewardedInterstitialAd loadAd");
        // remove(0) throws when the list is empty, so the caller must make sure an ID remains.
        String adId = pendingIds.remove(0);
        currentAdId = adId;
        isTimeOut = false;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable timeoutRunnable = new RewardedInterstitialTimeoutTask3(this);
        // The timeout is posted before the load call, so it also covers a load that throws.
        mainHandler.postDelayed(timeoutRunnable, AdConstants.TIMEOUT_MILLIS);
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId="), currentAdId);
        try {
            RewardedInterstitialAd.load(context, adId, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Logger.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                    isLoadFinished = true;
                    // The timeout task has already moved on, so this late failure only consumes
                    // the flag.
                    if (isTimeOut) {
                        isTimeOut = false;
                        return;
                    }
                    isLoading = false;
                    // Example: with IDs P and Q pending, a failure of P loads Q, and a failure of
                    // Q finds the list empty and hands off to the Spsix position.
                    if (ListUtils.isEmpty(pendingIds)) {
                        AdCenterManager.getInstance().loadNextRewardedSpsixAd(placementId);
                    } else {
                        loadAd();
                    }
                    android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
                }

                public void onAdLoaded(RewardedInterstitialAd ad) {
                    Logger.log("RewardedInterstitialAd loadAd onAdLoaded");
                    // The ad is kept even when the attempt has already timed out. In that case
                    // only the listener notification is skipped.
                    rewardedAd = ad;
                    rewardedAd.setFullScreenContentCallback(fullScreenCallback);

                    androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=")
                            .append(isTimeOut).append(",currentAdId="), currentAdId);
                    isLoadFinished = true;
                    if (isTimeOut) {
                        isTimeOut = false;
                    } else {
                        isLoading = false;

                        Logger.log("RewardedInterstitialAd onAdLoaded");
                        if (eventListener != null) {
                            // The listener receives a new AdmobInterstitialAdEntity tagged with
                            // placementId.
                            AdEntity entity = new AdmobInterstitialAdEntity();
                            entity.setRewardedType(placementId);
                            eventListener.onAdLoaded(entity);
                        }
                        ErrorReporter.getInstance();
                    }
                }
            });
        } catch (Exception e) {
            // Marked finished so the timeout already posted for this attempt returns without
            // advancing the list a second time.
            isLoadFinished = true;
            // The same failover as the failure callback: the next ID, or a handoff when none
            // remain.
            if (ListUtils.isEmpty(pendingIds)) {
                AdCenterManager.getInstance().loadNextRewardedSpsixAd(placementId);
            } else {
                loadAd();
            }
            ErrorReporter.getInstance();
            e.getLocalizedMessage();
        }
    }

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Logger.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
            // Only the loading flag is reset here. The ad reference was already cleared when the
            // ad was shown.
            isLoading = false;
            Logger.log("RewardedInterstitialAd onAdClosed");
            if (eventListener != null) {
                eventListener.onAdClosed(placementId);
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            Logger.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
            // Dropped at show time, so the manager no longer holds an ad that has been used.
            rewardedAd = null;
            if (eventListener != null) {
                eventListener.onAdShowed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
            Logger.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
            // A failure to show is handled as a dismissal, so the listener still receives
            // onAdClosed.
            onAdDismissedFullScreenContent();
        }
    };

}
