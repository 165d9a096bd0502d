/*
 * Keeps one shared interstitial ad and refills it by trying a list of ad ids in order. preload
 * copies idList into the preloadIdList queue and calls loadNext. loadNext takes the head id, posts
 * a timeout task on the main looper and starts InterstitialAd.load with loadCallback. A failed
 * load moves on to the next id, and once the queue is empty adUnitId is handed to AdCenterManager.
 * A successful load stores the ad and attaches showCallback, whose dismiss path clears the ad and
 * calls preload again.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import adcallback.AdEventListener;
import app.internal.Logger;

import java.util.ArrayList;

public final class InterstitialAdManager {
    public String adId;
    public String adUnitId;

    public AdEventListener adListener;

    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;

    /**
     * isLoading makes preload return while a round is in progress. It is cleared on a notified
     * load, on a failure that leaves the queue empty, and on dismissal.
     */
    public boolean isLoading = false;
    public boolean isTimeOut = false;
    public boolean loadFinished = false;
    public Activity activity;
    /**
     * idList holds every id to try; preloadIdList is the working copy that loadNext consumes from
     * the front, so loading leaves idList itself unchanged.
     */
    public final ArrayList idList = new ArrayList();
    public final ArrayList preloadIdList = new ArrayList();
    public boolean shown = false;

    public static InterstitialAdManager instance;

    /**
     * The static synchronized modifier and the inner block take the same class lock, so two
     * threads cannot both create an instance.
     */
    public static synchronized InterstitialAdManager getInstance() {
        InterstitialAdManager interstitialAdManager;
        synchronized (InterstitialAdManager.class) {
            interstitialAdManager = InterstitialAdManager.instance;
            if (interstitialAdManager == null) {
                interstitialAdManager = new InterstitialAdManager();
                InterstitialAdManager.instance = interstitialAdManager;
            }
        }
        return interstitialAdManager;
    }

    public final com.google.android.gms.ads.FullScreenContentCallback showCallback =
            new com.google.android.gms.ads.FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
                    shown = false;
                    isLoading = false;
                    // Clearing the ad before calling preload matters, because preload returns
                    // early while an ad is stored and no new ad would load.
                    interstitialAd = null;
                    InterstitialAdManager.preload(InterstitialAdManager.this);
                    if (adListener != null) {
                        adListener.onAdClosed(adUnitId);
                    }
                    // After onAdClosed, the listener also gets onReward with an amount of 0 and
                    // adUnitId.
                    if (adListener != null) {
                        adListener.onReward(0, adUnitId);
                    }

                }

                // A show failure runs the full dismiss path: the ad is dropped, a new preload
                // starts and the listener receives onAdClosed and onReward(0).
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.i("InterstitialAd", "onAdFailedToLoad.");
                    shown = false;
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }
            };

 public  final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        public void onAdFailedToLoad(LoadAdError loadAdError) {

            // While ids are still queued, isLoading stays true so preload cannot restart the
            // round. Example: with idList [A, B], A fails with B queued, so loadNext loads B. B
            // then fails with the queue empty, so isLoading becomes false and loadNext passes
            // adUnitId to loadNextAppOpenAdPosition.
            if (preloadIdList.isEmpty()) {
                isLoading = false;
            }

            Log.i("InterstitialAd", "admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id=" + adId + ",error = " + loadAdError);
            Log.i("InterstitialAd", "onAdFailedToLoad, loadAdError = " + loadAdError);
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoading);

            Logger.log("admob interstitial onAdFailedToLoad isTimeOut=" + isTimeOut + ",loadAdError=" + loadAdError);
            loadFinished = true;
            // When isTimeOut is set, the flag is only reset; neither loadNext nor error reporting
            // runs for this failure.
            if (isTimeOut) {
                isTimeOut = false;
            } else {
                loadNext();
                android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, adstate.ErrorReporter.getInstance());
            }
        }

        public void onAdLoaded(InterstitialAd interstitialAd) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
            InterstitialAdManager.this.interstitialAd = interstitialAd;


            interstitialAd.setFullScreenContentCallback(showCallback);

            Logger.log("admob interstitial onAdLoaded isTimeOut=" + isTimeOut+",currentInterstitialId="+adId);

            String mediationAdapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
            StringBuilder sb;
            if (!TextUtils.isEmpty(mediationAdapterClassName)) {
                sb = new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ");
                sb.append(mediationAdapterClassName);
                sb.append(", id = ");
            } else {
                sb = new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = ");
            }
            sb.append(adId);
            Logger.log(sb.toString());
            loadFinished = true;
            // In the timed-out branch the ad stays stored, but the listener is not told and
            // isLoading keeps its value.
            if (isTimeOut) {
                isTimeOut = false;
            } else {
                if (adListener != null) {
                    AdEntity admobNormalInterstitialAdEntity = new AdmobNormalInterstitialAdEntity();
                    admobNormalInterstitialAdEntity.setRewardedType(adUnitId);
                    adListener.onAdLoaded(admobNormalInterstitialAdEntity);
                }

                isLoading = false;
            }
        }

    };

    /**
     * activity must be set beforehand, because it is passed to InterstitialAd.load. An exception
     * during setup is caught and the method returns, with the id already removed from the queue.
     */
    public final void loadNext() {
        Logger.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        if (!preloadIdList.isEmpty()) {
            try {
                adId = (String) preloadIdList.remove(0);
                isTimeOut = false;
                // isTimeOut is reset for the new load before its timeout task is posted, to run
                // AdConstants.TIMEOUT_MILLIS later on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialTimeoutTask7(this), AdConstants.TIMEOUT_MILLIS);

                Logger.log("admob interstitial start load currentInterstitialId=" + adId);
                InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), loadCallback);

                return;
            } catch (Exception e) {
            }
        } else {
            AdCenterManager.getInstance().loadNextAppOpenAdPosition(adUnitId);
            return;
        }

    }

    /**
     * Starts a round only when no load is running and no ad is stored.
     */
    public static void preload(InterstitialAdManager interstitialAdManager) {
        Logger.log("InterstitialAd preload, isLoadingAd = " + interstitialAdManager.isLoading);
        if (interstitialAdManager.isLoading) {
            return;
        }
        Logger.log("InterstitialAd preload, interstitialAd = " + interstitialAdManager.interstitialAd);
        InterstitialAd interstitialAd = interstitialAdManager.interstitialAd;
        if (interstitialAd != null) {
            Logger.log("admob interstitial, interstitialAd is exist");
            return;
        }
        interstitialAdManager.isLoading = true;
        // Rebuilding the queue from idList drops any ids left over from an earlier round.
        interstitialAdManager.preloadIdList.clear();
        interstitialAdManager.preloadIdList.addAll(interstitialAdManager.idList);
        interstitialAdManager.loadNext();
    }



}
