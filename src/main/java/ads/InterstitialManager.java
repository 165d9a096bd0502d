/*
 * Loads interstitial ads through one shared instance that tries a list of ad unit ids in turn.
 * preload copies adIdList into preloadIdList and calls loadNext, which takes the first remaining
 * id, posts an InterstitialTimeout on the main looper and starts a load reported to loadCallback.
 * A failure within the time limit moves on to the next id, and once the list is used up the next
 * position is requested from AdCenterManager. The flags isLoading, isTimeOut and isLoadFailed are
 * shared by the load callback, the full-screen callback and the timeout task, and a dismissed or
 * failed show clears the ad and starts a new preload.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;

public final class InterstitialManager {
    public boolean loadRequested;

    /**
     * Created lazily by getInstance; every callback below works on the fields of the instance that
     * built it.
     */
    public static InterstitialManager instance;

    public Activity activity;
    public String placementId;

    public InterstitialAd interstitialAd;

    /**
     * Ids to try, in order; preload copies this list, so each new round starts again from its
     * first id.
     */
    public final ArrayList adIdList = new ArrayList();

    /**
     * Ids still to try in the current round; loadNext removes them from the front, so an empty
     * list means the round has run out of ids.
     */
    public final ArrayList preloadIdList = new ArrayList();

    public boolean isShowing = false;

    /**
     * While true, preload returns at once, so only one round runs at a time. It is cleared when a
     * load succeeds in time, when a failure finds preloadIdList empty, and when a shown ad is
     * dismissed.
     */
    public boolean isLoading = false;

    /**
     * Id of the load in flight, used in the log lines of the callbacks.
     */
    public String currentId;

    /**
     * A load result that finds isTimeOut true only clears it and reports nothing. isLoadFailed is
     * set to true by success as well as by failure, so it records that the current attempt
     * produced a result.
     */
    public boolean isTimeOut = false;
    public boolean isLoadFailed = false;

    public AdEventListener listener;

    /**
     * One callback object is shared by every load, so results for all ids in a round arrive in the
     * same handler.
     */
    public final InterstitialAdLoadCallback loadCallback;

    public final FullScreenContentCallback fullScreenCallback;

    public InterstitialManager() {
        this.loadCallback = new InterstitialAdLoadCallback() {
            public void onAdLoaded(InterstitialAd interstitial) {
                Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitial);
                // The ad is stored and given fullScreenCallback before the timeout check, so it is
                // kept in interstitialAd even when the result comes after the timeout.
                InterstitialManager.this.interstitialAd = interstitial;
                InterstitialManager.this.interstitialAd.setFullScreenContentCallback(InterstitialManager.this.fullScreenCallback);
                Logger.log("admob interstitial onAdLoaded isTimeOut=" + InterstitialManager.this.isTimeOut + ",currentInterstitialId=" + InterstitialManager.this.currentId);
                String mediationAdapterClassName = interstitial.getResponseInfo().getMediationAdapterClassName();
                Logger.log((!TextUtils.isEmpty(mediationAdapterClassName) ? android.support.v4.media.session.StringAndAdHelper.newStringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", mediationAdapterClassName, ", id = ") : new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = ")).append(InterstitialManager.this.currentId).toString());
                // Set on success too; it marks that this attempt has finished, not that it failed.
                InterstitialManager.this.isLoadFailed = true;
                // a result arriving after the timeout is ignored
                if (InterstitialManager.this.isTimeOut) {
                    InterstitialManager.this.isTimeOut = false;
                } else {
                    if (InterstitialManager.this.listener != null) {
                        AdEntity adEntity = new AdmobNormalInterstitialAdEntity();
                        adEntity.setRewardedType(InterstitialManager.this.placementId);
                        InterstitialManager.this.listener.onAdLoaded(adEntity);
                    }

                    // Clearing isLoading here lets a later preload run; with interstitialAd now
                    // held, that preload only logs that an ad exists.
                    InterstitialManager.this.isLoading = false;
                }

            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // While ids remain isLoading stays true, so preload cannot start a second round
                // while this one carries on through loadNext.
                if (InterstitialManager.this.preloadIdList.isEmpty()) {
                    InterstitialManager.this.isLoading = false;
                }

                Log.i("InterstitialAd", androidx.activity.TimeAndLogHelper.appendAll(new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id="), InterstitialManager.this.currentId, ",error = ", loadAdError, "onAdFailedToLoad, loadAdError = ").append(loadAdError).toString());
                Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + InterstitialManager.this.preloadIdList.isEmpty());
                Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + InterstitialManager.this.isLoading);
                androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), InterstitialManager.this.isTimeOut, ",loadAdError=", loadAdError);
                InterstitialManager.this.isLoadFailed = true;
                // A failure after the timeout only clears the flag; a failure in time tries the
                // next id, or hands over to AdCenterManager when none remain, and then reports the
                // error.
                if (InterstitialManager.this.isTimeOut) {
                    InterstitialManager.this.isTimeOut = false;
                } else {
                    InterstitialManager.this.loadNext();
                    android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
                }

            }
        };

        this.fullScreenCallback = new FullScreenContentCallback() {
            public void onAdShowedFullScreenContent() {
                Log.i("InterstitialAd", "onAdFailedToLoad.");
                InterstitialManager.this.isShowing = false;
                if (InterstitialManager.this.listener != null) {
                    InterstitialManager.this.listener.onAdShowed();
                }

            }

            // A finished show drops the used ad and clears isLoading before preload is called, so
            // that preload is not blocked and loads a fresh round from adIdList.
            public void onAdDismissedFullScreenContent() {
                Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
                InterstitialManager.this.isShowing = false;
                InterstitialManager.this.isLoading = false;
                InterstitialManager.this.interstitialAd = null;
                InterstitialManager.preload(InterstitialManager.this);
                if (InterstitialManager.this.listener != null) {
                    InterstitialManager.this.listener.onAdClosed(InterstitialManager.this.placementId);
                }

                // After each close the listener also receives a reward of 0 for this placement.
                if (InterstitialManager.this.listener != null) {
                    InterstitialManager.this.listener.onReward(0, InterstitialManager.this.placementId);
                }

            }

            // A failed show goes through the dismissal path, so the listener still sees onAdClosed
            // and onReward(0) and a new preload starts.
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
                this.onAdDismissedFullScreenContent();
            }
        };
    }

    /**
     * Starts a round unless one is running or an ad is already held. Example: adIdList [a, b]
     * gives preloadIdList [a, b]; loadNext loads a; if a fails in time, b is loaded; if b also
     * fails in time, the list is empty and AdCenterManager is asked for the next position.
     */
    public static void preload(InterstitialManager interstitialManager) {
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), interstitialManager.isLoading);
        if (!interstitialManager.isLoading) {
            Logger.log("InterstitialAd preload, interstitialAd = " + interstitialManager.interstitialAd);
            if (interstitialManager.interstitialAd != null) {
                Logger.log("admob interstitial, interstitialAd is exist");
            } else {
                // isLoading is set before loadNext so that another preload call during the load
                // returns without starting a second round.
                interstitialManager.isLoading = true;
                interstitialManager.preloadIdList.clear();
                interstitialManager.preloadIdList.addAll(interstitialManager.adIdList);
                interstitialManager.loadNext();
            }

        }
    }

    /**
     * With no ids left, control passes to AdCenterManager for this placementId; otherwise one id
     * is taken, isTimeOut is reset and a timeout task is posted before the load starts.
     */
    public void loadNext() {
        Logger.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + this.preloadIdList.isEmpty());
        if (this.preloadIdList.isEmpty()) {
            AdCenterManager.getInstance().loadNextRewardedVideoAdPosition(this.placementId);
        } else {
            try {
                // Removing index 0 means ids are tried in the order they appear in adIdList.
                this.currentId = (String) this.preloadIdList.remove(0);
                this.isTimeOut = false;
                // Each attempt posts its own timeout task, firing after AdConstants.TIMEOUT_MILLIS
                // on the main thread.
                Handler timeoutHandler = new Handler(Looper.getMainLooper());
                timeoutHandler.postDelayed(new InterstitialTimeout(this), AdConstants.TIMEOUT_MILLIS);
                Logger.log("admob interstitial start load currentInterstitialId=" + this.currentId);
                // activity and placementId need to be assigned before a round starts, since the
                // load and the hand-over both read them.
                InterstitialAd.load(this.activity, this.currentId, (new AdRequest.Builder()).build(), this.loadCallback);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Synchronized so that concurrent first calls end up with a single instance.
     */
    public static synchronized InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }

        return instance;
    }

}
