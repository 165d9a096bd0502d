/*
 * Walks an ordered list of AdMob interstitial ad unit IDs, one load at a time, and reports a
 * loaded ad, a show or a close to an AdEventListener. preload refills pendingIds from adIdPool and
 * calls loadNext. loadNext takes the front ID, resets the timeout state, posts a
 * NormalInterstitialTimeoutTask on the shared mainHandler and starts the load with loadCallback. A
 * failure or the timeout calls loadNext for the next ID, while a success stores the ad with
 * contentCallback attached. Dismissing the ad, or failing to show it, clears the ad and the flags
 * and starts a new round through preload. The callbacks, loadNext and the timeout task all read
 * and write isLoading, isTimeOut and loadFinished.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import com.vt.lib.adcenter.AdCenterManager;

import java.util.ArrayList;

/**
 * Same waterfall as AdmobInterstitialManager, but with its own singleton and timeout task. When
 * all IDs are used up, it hands off to the next Sptwo position.
 */
public final class AdmobNormalInterstitialManager {
    public boolean isShowAdApplication;
    public boolean loadRequested;
    public boolean autoShow;
    /**
     * Lazily created by getInstance and then reused for the rest of the process.
     */
    public static AdmobNormalInterstitialManager instance;
    public Activity activity;
    public AdEventListener eventListener;
    public String placementId;
    /**
     * The loaded ad waiting to be shown. While it is non-null, preload will not start a new round.
     */
    public InterstitialAd interstitialAd;
    /**
     * True while the ad is on screen, from the show callback until dismissal.
     */
    public boolean isShowing = false;
    public String currentAdId;
    /**
     * Ordered ad unit IDs, where a lower index means a higher priority. The list is copied into
     * pendingIds on each preload.
     */
    public final ArrayList<String> adIdPool = new ArrayList<>();
    /**
     * IDs still to be tried in the current round, taken from the front.
     */
    public final ArrayList<String> pendingIds = new ArrayList<>();
    /**
     * Set by the timeout task. The next load callback consumes it and returns early, so a late
     * answer for an attempt that was given up on does not advance the list a second time.
     */
    public boolean isTimeOut = false;
    /**
     * Reset to false on each attempt and set to true by either load callback, so the timeout task
     * can tell whether the current attempt has already been answered.
     */
    public boolean loadFinished = false;
    /**
     * A single handler is shared so that loadNext can remove the timeout of the previous attempt.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized AdmobNormalInterstitialManager getInstance() {
        if (instance == null) {
            instance = new AdmobNormalInterstitialManager();
        }
        return instance;
    }

    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // The round stays active while IDs remain. With none left it ends here before loadNext
            // hands off.
            if (pendingIds.isEmpty()) {
                isLoading = false;
            }
            Log.i("InterstitialAd", androidx.activity.TimeAndLogHelper.appendAll(new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id="),
                    currentAdId, ",error = ", loadAdError, "onAdFailedToLoad, loadAdError = ").append(loadAdError).toString());
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + pendingIds.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoading);

            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), isTimeOut,
                    ",loadAdError=", loadAdError);
            loadFinished = true;
            // The timeout task has already moved to the next ID, so advancing here too would skip
            // one.
            if (isTimeOut) {
                isTimeOut = false;

                return;
            }
            // Moves to the next ID before the error is reported.
            loadNext();
            android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
        }

        public void onAdLoaded(InterstitialAd interstitialAd) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
            // Kept even when the attempt has already timed out. In that case the listener is not
            // notified, but preload will see the ad.
            AdmobNormalInterstitialManager.this.interstitialAd = interstitialAd;
            // Routes show and dismiss events to contentCallback, which resets the state and
            // triggers the next preload.
            interstitialAd.setFullScreenContentCallback(contentCallback);

            Logger.log("admob interstitial onAdLoaded isTimeOut=" + isTimeOut + ",currentInterstitialId=" + currentAdId);
            String adSourceName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
            // When the adapter class name is empty, the log shows null in its place.
            String log = (!TextUtils.isEmpty(adSourceName)
                    ? android.support.v4.media.session.StringAndAdHelper.newStringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", adSourceName, ", id = ")
                    : new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = ")).append(currentAdId).toString();
            Logger.log(log);

            loadFinished = true;
            if (isTimeOut) {
                isTimeOut = false;
                return;
            }
            // The listener receives a new entity tagged with placementId.
            if (eventListener != null) {
                AdEntity entity = new AdmobNormalInterstitialAdEntity();
                entity.setRewardedType(placementId);
                eventListener.onAdLoaded(entity);
            }
            // The round ends only on this success path, or when the IDs run out on failure.
            isLoading = false;
        }
    };

    public final FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            // isLoading and interstitialAd must be cleared before preload, because preload returns
            // early while either is set.
            isShowing = false;
            isLoading = false;
            interstitialAd = null;
            preload(AdmobNormalInterstitialManager.this);
            if (eventListener != null) {
                eventListener.onAdClosed(placementId);
            }
            if (eventListener != null) {
                eventListener.onAdFailedWithCode(0, placementId);
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            // Marks the ad as on screen until the dismiss callback clears the flag.
            isShowing = true;
            if (eventListener != null) {
                eventListener.onAdShowed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + error.getMessage());
            // A failure to show goes through the dismissal path, so the state is reset and a new
            // load starts.
            onAdDismissedFullScreenContent();
        }
    };

    /**
     * True from preload until the round ends. It keeps a second round from starting.
     */
    public boolean isLoading = false;

    /**
     * When no IDs are left, control passes to the ad center's next Sptwo position. Exceptions
     * from load are swallowed, so only the timeout advances the waterfall after one.
     */
    public void loadNext() {
        Logger.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + pendingIds.isEmpty());
        // isLoading is left unchanged here. The failure callback and the timeout task clear it
        // themselves when they find pendingIds already empty before calling in.
        if (pendingIds.isEmpty()) {
            AdCenterManager.getInstance().loadNextRewardedSptwoAdPosition(placementId);
            return;
        }
        try {
            // Example: with a pool of X and Y, the first call loads X and leaves Y, a failure of X
            // loads Y, and a failure of Y reaches the empty branch.
            String adId = pendingIds.remove(0);
            currentAdId = adId;
            isTimeOut = false;
            // Cleared so that the new timeout watches this attempt and not the answer to an
            // earlier one.
            loadFinished = false;
            // A pending timeout of an earlier attempt is dropped, so it cannot cut this one short.
            mainHandler.removeCallbacksAndMessages(null);
            Runnable timeoutRunnable = new NormalInterstitialTimeoutTask(this);
            mainHandler.postDelayed(timeoutRunnable, AdConstants.TIMEOUT_MILLIS);
            Logger.log("admob interstitial start load currentInterstitialId=" + currentAdId);
            // The result arrives on loadCallback.
            InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), loadCallback);
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing while a round is running or an ad is already loaded. Otherwise it marks loading
     * and restarts from the first ID in the pool.
     */
    public static void preload(AdmobNormalInterstitialManager manager) {
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), manager.isLoading);
        if (manager.isLoading) {
            return;
        }
        Logger.log("InterstitialAd preload, interstitialAd = " + manager.interstitialAd);
        if (manager.interstitialAd != null) {
            Logger.log("admob interstitial, interstitialAd is exist");
            return;
        }
        manager.isLoading = true;

        // Clearing before copying drops any IDs left over from an interrupted round, so every ID
        // gets another try.
        manager.pendingIds.clear();
        manager.pendingIds.addAll(manager.adIdPool);
        manager.loadNext();
    }
}
