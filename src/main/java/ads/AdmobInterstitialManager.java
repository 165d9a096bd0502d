/*
 * Loads one AdMob interstitial by trying the ad unit IDs in adIdPool in order and reports the
 * outcome to an AdEventListener. preload copies the pool into pendingIds and calls loadNext.
 * loadNext takes the first ID, posts an InterstitialTimeoutTask2 on the main looper and starts
 * InterstitialAd.load with loadCallback. A failure or a timeout calls loadNext again for the next
 * ID. When pendingIds is empty, control passes to AdCenterManager's next reward-interstitial
 * position. The callbacks, loadNext and the timeout task share the flags isLoading, isTimeOut and
 * loadFinished, and activity and adIdPool must hold values before preload runs.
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

public final class AdmobInterstitialManager {
    public boolean loadRequested;
    /**
     * Lazily created by getInstance and then reused for the rest of the process.
     */
    public static AdmobInterstitialManager instance;
    public Activity activity;
    public AdEventListener eventListener;
    public String placementId;
    /**
     * The loaded ad that is waiting to be shown. While it is non-null, preload will not start a
     * new round, and dismissal sets it back to null.
     */
    public InterstitialAd interstitialAd;
    public boolean isShowing = false;
    public String currentAdId;
    /**
     * Full ordered list of ad unit IDs, so an earlier position means a higher priority. It is
     * copied afresh into pendingIds on each preload.
     */
    public final ArrayList<String> adIdPool = new ArrayList<>();
    /**
     * IDs not yet tried in the current round, consumed from the front by loadNext.
     */
    public final ArrayList<String> pendingIds = new ArrayList<>();
    /**
     * Set by the timeout task. The next load callback consumes it and returns early, so the result
     * of an attempt that was given up on neither notifies the listener nor advances the list a
     * second time.
     */
    public boolean isTimeOut = false;
    /**
     * Set by both load callbacks. The timeout task returns at once when it finds this set.
     */
    public boolean loadFinished = false;

    public static synchronized AdmobInterstitialManager getInstance() {
        if (instance == null) {
            instance = new AdmobInterstitialManager();
        }
        return instance;
    }

    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // With IDs still left the round goes on. With none left, the round ends here, and
            // loadNext also clears the flag before handing off.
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
            // When the timeout has already fired, the timeout task has already called loadNext, so
            // calling it again here would skip an ID.
            if (isTimeOut) {
                isTimeOut = false;

                return;
            }
            loadNext();
            android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
        }

        public void onAdLoaded(InterstitialAd interstitialAd) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
            // Stored before the timeout check, so an ad that arrives late is still kept, but the
            // listener is not told about it.
            AdmobInterstitialManager.this.interstitialAd = interstitialAd;
            // Connects showing and dismissal back to this manager, so that closing the ad clears
            // the state and starts the next preload.
            interstitialAd.setFullScreenContentCallback(contentCallback);

            Logger.log("admob interstitial onAdLoaded isTimeOut=" + isTimeOut + ",currentInterstitialId=" + currentAdId);
            // The adapter class name can be empty, in which case the log shows null instead of a
            // name.
            String adSourceName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
            String log = (!TextUtils.isEmpty(adSourceName)
                    ? android.support.v4.media.session.StringAndAdHelper.newStringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", adSourceName, ", id = ")
                    : new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = ")).append(currentAdId).toString();
            Logger.log(log);

            loadFinished = true;
            if (isTimeOut) {
                isTimeOut = false;
                return;
            }
            // The listener receives a new entity tagged with placementId, so it can tell which
            // placement loaded.
            if (eventListener != null) {
                AdEntity entity = new AdmobNormalInterstitialAdEntity();
                entity.setRewardedType(placementId);
                eventListener.onAdLoaded(entity);
            }
            // The round ends on success, which lets a later preload through once the ad has been
            // used.
            isLoading = false;
        }
    };

    public final FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            // isLoading and interstitialAd are cleared before preload, because preload returns
            // early while either is set. Without this, no new ad would be fetched after a
            // dismissal.
            isShowing = false;
            isLoading = false;
            interstitialAd = null;
            preload(AdmobInterstitialManager.this);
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
            isShowing = false;
            if (eventListener != null) {
                eventListener.onAdShowed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + error.getMessage());
            // A failure to show is handled as a dismissal, so the state is reset and a new round
            // starts.
            onAdDismissedFullScreenContent();
        }
    };

    /**
     * True from preload until the round ends on success or runs out of IDs. It keeps two rounds
     * from running at once.
     */
    public boolean isLoading = false;

    public void loadNext() {
        Logger.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + pendingIds.isEmpty());
        // An empty list means every ID in this round has been tried, so the ad center moves on to
        // its next position.
        if (pendingIds.isEmpty()) {
            isLoading = false;
            AdCenterManager.getInstance().loadNextRewardInterstitialAdPosition(placementId);
            return;
        }
        try {
            // Example: with a pool of A, B and C, the first call loads A and leaves B and C. If A
            // fails the next call loads B, and if B fails it loads C. If C fails, the following
            // call finds the list empty and hands off.
            String adId = pendingIds.remove(0);
            currentAdId = adId;
            isTimeOut = false;
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable timeoutRunnable = new InterstitialTimeoutTask2(this);
            // The timeout is posted before the load starts, so it covers the whole request.
            mainHandler.postDelayed(timeoutRunnable, AdConstants.TIMEOUT_MILLIS);
            Logger.log("admob interstitial start load currentInterstitialId=" + currentAdId);
            InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), loadCallback);
        } catch (Exception e) {

        }
    }

    /**
     * Returns without doing anything while a round is running or an ad is already waiting.
     * Otherwise it marks a new round and starts it from the full pool.
     */
    public static void preload(AdmobInterstitialManager manager) {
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

        // Clearing the list first means the IDs are tried again from the top on each new round,
        // with no leftovers from an earlier one.
        manager.pendingIds.clear();
        manager.pendingIds.addAll(manager.adIdPool);
        manager.loadNext();
    }
}
