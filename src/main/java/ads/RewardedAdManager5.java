/*
 * Loads an AdMob rewarded ad for one placement by trying queued ad unit ids, and reports load,
 * show and close events to a listener. loadAd takes the first id from preloadIdList, arms a
 * RewardedTimeoutTask5 on the main looper and starts RewardedAd.load. Its anonymous callback
 * stores the ad or, on failure, passes the next id to loadSecondAd, which loads with
 * RewardedSecondLoadCallback2. When the queue is empty, the placement is handed to
 * AdCenterManager. fullScreenCallback is attached to each loaded ad and clears the held ads when
 * one closes or cannot be shown.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;
import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;

import java.util.ArrayList;

public final class RewardedAdManager5 {
    public boolean rewarded;
    public static RewardedAdManager5 instance;
    public Activity activity;
    public Context context;
    public String currentAdId;
    public RewardedAd rewardedAd;
    /**
     * Second ad slot; within this class it is only cleared, on dismissal.
     */
    public RewardedAd backupAd;
    public AdEventListener listener;
    public String placementId;
    public final ArrayList idList = new ArrayList();
    /**
     * Queue consumed from index 0 by loadAd and loadSecondAd. Callers must make sure it is
     * non-empty, because ArrayList.remove(0) throws on an empty list.
     */
    public final ArrayList preloadIdList = new ArrayList();
    public boolean isLoading;
    public boolean isShowing;
    public boolean isTimeOut = false;
    public boolean loadFinished = false;
    /**
     * Time of the last successful load through loadAd, taken from TimeAndLogHelper.now().
     */
    public long lastLoadTime = 0;
    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            RewardedAdManager5.this.isShowing = true;
            if (RewardedAdManager5.this.listener != null) {
                RewardedAdManager5.this.listener.onAdShowed();
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            RewardedAdManager5.this.isShowing = false;
            // Both slots are cleared on dismissal, so neither held ad remains after a show; no new
            // load is started here.
            RewardedAdManager5.this.rewardedAd = null;
            RewardedAdManager5.this.backupAd = null;
            RewardedAdManager5.this.isLoading = false;
            Log.i("RewardedAd", "onAdClosed.");
            if (RewardedAdManager5.this.listener != null) {
                RewardedAdManager5.this.listener.onAdClosed(RewardedAdManager5.this.placementId);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // A failed show is handled exactly like a dismissal, so the listener still gets
            // onAdClosed.
            onAdDismissedFullScreenContent();
        }
    };

    // Loads the next queued id, without a timeout.
    public static void loadSecondAd(RewardedAdManager5 manager) {
        Log.i("RewardedAd", "loadAd2.");
        // The chained assignment records the id in currentAdId and also passes it to the load.
        String adId = manager.currentAdId = (String) manager.preloadIdList.remove(0);
        RewardedAd.load(manager.context, adId, android.support.v4.media.session.StringAndAdHelper.newAdRequest(), new RewardedSecondLoadCallback2(manager));
    }

    /**
     * Lazily creates the shared instance under the class lock.
     */
    public static synchronized RewardedAdManager5 getInstance() {
        RewardedAdManager5 rewardedAdManager5;
        synchronized (RewardedAdManager5.class) {
            if (instance == null) {
                instance = new RewardedAdManager5();
            }
            rewardedAdManager5 = instance;
        }
        return rewardedAdManager5;
    }

    /**
     * Starts a load for the head of preloadIdList; the queue must not be empty when this is
     * called.
     */
    public final void loadAd() {
        Log.i("RewardedAd", "loadAd1.");
        this.currentAdId = (String) this.preloadIdList.remove(0);
        // Clearing isTimeOut here keeps a flag left over from an earlier timeout from discarding
        // the answer to this attempt.
        this.isTimeOut = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new RewardedTimeoutTask5(this), AdConstants.TIMEOUT_MILLIS);
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), this.currentAdId);
        RewardedAd.load(this.context, this.currentAdId, android.support.v4.media.session.StringAndAdHelper.newAdRequest(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                androidx.activity.TimeAndLogHelper.logInfo("loadAd1, onAdLoaded = ", rewardedAd, "RewardedAd");
                // The ad is stored before the timeout check, so a late answer still replaces
                // rewardedAd.
                RewardedAdManager5.this.rewardedAd = rewardedAd;
                RewardedAdManager5.this.rewardedAd.setFullScreenContentCallback(RewardedAdManager5.this.fullScreenCallback);
                String mediationAdapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                Logger.log((!TextUtils.isEmpty(mediationAdapterClassName)
                        ? android.support.v4.media.session.StringAndAdHelper.newStringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ",
                        mediationAdapterClassName, ", id = ")
                        : new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = "))
                        .append(RewardedAdManager5.this.currentAdId).toString());
                androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(RewardedAdManager5.this.isTimeOut)
                        .append(",currentAdId="), RewardedAdManager5.this.currentAdId);
                RewardedAdManager5.this.loadFinished = true;
                // A timed-out answer only clears the flag; isLoading, lastLoadTime and the
                // listener are left untouched.
                if (RewardedAdManager5.this.isTimeOut) {
                    RewardedAdManager5.this.isTimeOut = false;
                    return;
                }
                RewardedAdManager5.this.isLoading = false;
                RewardedAdManager5.this.lastLoadTime = androidx.activity.TimeAndLogHelper.now();
                RewardedAdManager5.this.notifyAdLoaded();
                ErrorReporter.getInstance().getClass();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + adError);
                StringBuilder builder = new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=");
                androidx.activity.LoggerHelper.appendAndLog(androidx.activity.TimeAndLogHelper.appendAll(builder, RewardedAdManager5.this.currentAdId, ",error = ", adError,
                        "admob rewarded onAdFailedToLoad isTimeOut="), RewardedAdManager5.this.isTimeOut, ",loadAdError=", adError);
                RewardedAdManager5.this.loadFinished = true;
                if (RewardedAdManager5.this.isTimeOut) {
                    RewardedAdManager5.this.isTimeOut = false;
                    return;
                }
                RewardedAdManager5.this.isLoading = false;
                // This decides between the fallback and a second id. For example, with ids [a, b],
                // the failure of a leaves [b] and loadSecondAd requests b; with only [a], the
                // placement goes to AdCenterManager.loadNextAppOpenAdPosition.
                if (ListUtils.isEmpty(RewardedAdManager5.this.preloadIdList)) {
                    AdCenterManager.getInstance().loadNextAppOpenAdPosition(RewardedAdManager5.this.placementId);
                } else {
                    RewardedAdManager5.loadSecondAd(RewardedAdManager5.this);
                }
                android.support.v4.media.session.StringAndAdHelper.reportError(adError, ErrorReporter.getInstance());
            }
        });
    }

    /**
     * Tells the listener that a rewarded ad is ready, passing an AdmobAdEntity tagged with
     * placementId instead of the ad object.
     */
    public final void notifyAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (this.listener != null) {
            AdmobAdEntity admob = new AdmobAdEntity();
            admob.setRewardedType(this.placementId);
            this.listener.onAdLoaded(admob);
        }
    }
}
