/*
 * Keeps one Google Mobile Ads interstitial loaded for a position by trying the ad unit ids in
 * adIdList in order until one loads. preload copies adIdList into preloadIdList and starts
 * loadNext, which takes one id per attempt, posts a main-looper timeout task and passes the shared
 * loadCallback to InterstitialAd.load. A failed attempt calls loadNext again. Once no ids remain,
 * loadNext hands the position to AdCenterManager. A loaded ad is stored with showCallback
 * attached, and dismissing it or failing to show it clears the ad and starts a new preload. The
 * callbacks and the timeout task coordinate through isTimeOut, isLoaded and isLoadingAd.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;
import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import androidx.activity.LoggerHelper;
import androidx.activity.TimeAndLogHelper;
import android.support.v4.media.session.StringAndAdHelper;

import java.util.ArrayList;

public final class InterstitialManager3 {

    /**
     * Single shared manager, created on the first getInstance call.
     */
    public static InterstitialManager3 instance;
    /**
     * Passed to InterstitialAd.load, so it must be set before preload runs.
     */
    public Activity activity;
    public AdEventListener listener;

    /**
     * Ordered list of ad unit ids for the position. preload copies it, so loading does not consume
     * it.
     */
    public final ArrayList<String> adIdList = new ArrayList();
    /**
     * Working copy that loadNext consumes from the front, one id per attempt.
     */
    public final ArrayList<String> preloadIdList = new ArrayList<>();
    /**
     * Passed to every listener callback and to AdCenterManager once all ids are used up.
     */
    public String currentPositionId;

    /**
     * Holds the loaded ad until dismissal sets it back to null. While it is non-null, preload
     * returns without loading.
     */
    public InterstitialAd interstitialAd;
    public boolean isShowing = false;
    /**
     * Set by preload. It is cleared by an on-time successful load, by dismissal, or when the last
     * id fails.
     */
    public boolean isLoadingAd = false;
    public String currentAdId;
    /**
     * Reset to false at the start of each attempt in loadNext and checked by both load callbacks.
     */
    public boolean isTimeOut = false;
    /**
     * Set true by both load callbacks, including for results that arrive after a timeout.
     */
    public boolean isLoaded = false;

    /**
     * One instance of each callback serves every attempt, so the callbacks tell attempts apart
     * only through currentAdId and isTimeOut.
     */
    public final InterstitialLoadCallback loadCallback = new InterstitialLoadCallback();
    public final InterstitialShowCallback showCallback = new InterstitialShowCallback();

    /**
     * Being synchronized, getInstance creates the instance only once even when several threads
     * call it.
     */
    public static synchronized InterstitialManager3 getInstance() {
        if (instance == null) {
            instance = new InterstitialManager3();
        }
        return instance;
    }

    /**
     * The two early returns keep a single chain of attempts and a single held ad. Example:
     * adIdList [A, B] gives preloadIdList [A, B], and loadNext takes A, leaving [B].
     */
    public static void preload(InterstitialManager3 interstitialManager) {
        LoggerHelper.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), interstitialManager.isLoadingAd);
        if (interstitialManager.isLoadingAd) {
            return;
        }
        Logger.log("InterstitialAd preload, interstitialAd = " + interstitialManager.interstitialAd);
        if (interstitialManager.interstitialAd != null) {
            Logger.log("admob interstitial, interstitialAd is exist");
            return;
        }

        interstitialManager.isLoadingAd = true;
        interstitialManager.preloadIdList.clear();
        interstitialManager.preloadIdList.addAll(interstitialManager.adIdList);
        interstitialManager.loadNext();
    }

    public final void loadNext() {
        Logger.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        // An empty list ends the chain and hands over to the next Spfour position.
        if (!preloadIdList.isEmpty()) {
            try {
                currentAdId = preloadIdList.remove(0);
                isTimeOut = false;
                // A new main-looper Handler posts InterstitialTimeoutTask6 to run after
                // AdConstants.TIMEOUT_MILLIS. Nothing here cancels it if the load returns first.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new InterstitialTimeoutTask6(this), AdConstants.TIMEOUT_MILLIS);
                Logger.log("admob interstitial start load currentInterstitialId=" + currentAdId);
                // The result arrives in loadCallback, which either keeps the ad or calls loadNext
                // again for the next id.
                InterstitialAd.load(activity, currentAdId,
                        new AdRequest.Builder().build(),
                        loadCallback);
            } catch (Exception e) {
            }
        } else {
            AdCenterManager.getInstance().loadNextRewardedSpfourAdPosition(currentPositionId);
        }
    }

    private final class InterstitialShowCallback extends FullScreenContentCallback {

        /**
         * isLoadingAd and interstitialAd are both reset before preload, because preload returns
         * early while either is set. The new preload starts again from the first id.
         */
        @Override
        public void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            isShowing = false;
            isLoadingAd = false;
            interstitialAd = null;
            preload(InterstitialManager3.this);

            if (listener != null) {
                listener.onAdClosed(currentPositionId);
            }

            // The listener gets onReward with amount 0 after every close.
            if (listener != null) {
                listener.onReward(0, currentPositionId);
            }
        }

        /**
         * A failed show runs the same path as a dismissal, so the listener also sees onAdClosed
         * and onReward, and a new preload starts.
         */
        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            String str = adError.getMessage();
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + str);
            onAdDismissedFullScreenContent();
        }

        /**
         * Once the ad is on screen, the listener is told onAdLoading and then onAdShowed.
         */
        @Override
        public void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            isShowing = false;
            if (listener != null) {
                listener.onAdLoading();
            }
            if (listener != null) {
                listener.onAdShowed();
            }
        }
    }

    private final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        /**
         * Example: after A failed, preloadIdList is [B], so isLoadingAd stays true and loadNext
         * tries B. When B then fails, the list is empty, so isLoadingAd becomes false and loadNext
         * hands the position to AdCenterManager.
         */
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            if (preloadIdList.isEmpty()) {
                isLoadingAd = false;
            }
            Log.i("InterstitialAd", TimeAndLogHelper.appendAll(new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id="),
                    currentAdId, ",error = ", loadAdError, "onAdFailedToLoad, loadAdError = ").append(loadAdError).toString());
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoadingAd);
            LoggerHelper.appendAndLog(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), isTimeOut, ",loadAdError=", loadAdError);
            isLoaded = true;
            // The timeout task already moved on; only clear its flag.
            if (isTimeOut) {
                isTimeOut = false;
                return;
            }
            // The error is reported only for failures handled in time. A timed-out attempt returns
            // above without reporting.
            loadNext();
            StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
            // The ad and its show callback are kept even when the attempt has already timed out,
            // so a late ad still fills interstitialAd and blocks later preloads.
            InterstitialManager3.this.interstitialAd = interstitialAd;
            interstitialAd.setFullScreenContentCallback(showCallback);
            Logger.log("admob interstitial onAdLoaded isTimeOut=" + isTimeOut + ",currentInterstitialId=" + currentAdId);

            String response = interstitialAd.getResponseInfo().getMediationAdapterClassName();
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(response)) {
                sb.append("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ");
                sb.append(response);
                sb.append(", id = ");
            } else {
                sb.append("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = ");
            }
            sb.append(currentAdId);
            Logger.log(sb.toString());

            isLoaded = true;
            if (isTimeOut) {
                isTimeOut = false;
                return;
            }
            // The listener receives an AdmobNormalInterstitialAdEntity that carries only the
            // position id, not the ad itself.
            if (listener != null) {
                AdmobNormalInterstitialAdEntity nativeAd = new AdmobNormalInterstitialAdEntity();
                nativeAd.setRewardedType(currentPositionId);
                listener.onAdLoaded(nativeAd);
            }
            // On the timed-out path above, isLoadingAd stays true. Only an on-time load clears it
            // here.
            isLoadingAd = false;
        }
    }
}
