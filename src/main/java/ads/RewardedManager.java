/*
 * Loads rewarded ads for one placement through a shared instance, trying pendingAdIds in order.
 * loadAd takes the next id, posts a RewardedTimeoutTask2 on the main looper and loads the ad; a
 * success in time records loadTimeMillis and notifies listener, and a failure in time either hands
 * over to loadNextAd for the next id or asks AdCenterManager for the next rewarded position.
 * loadNextAd loads its id with a RewardedAdLoadListener2 instead of the inline callback.
 * fullScreenCallback reports show and close and drops both held ads once a show ends.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;

public final class RewardedManager {
    public boolean rewarded;
    public static RewardedManager instance;
    public Context context;
    public Activity activity;
    public String placementId;
    /**
     * Both held ads are cleared when a show ends or fails.
     */
    public RewardedAd loadedAd;
    public RewardedAd fallbackAd;
    public boolean isShowing;
    public boolean isShown;
    public String currentAdId;
    /**
     * Set when a load succeeds in time; stays 0 until the first such load.
     */
    public long loadTimeMillis = 0L;
    public final ArrayList adIdCache = new ArrayList();
    /**
     * Ids still to try; loadAd and loadNextAd each remove the first one, so the list has to be
     * non-empty when either is called.
     */
    public final ArrayList pendingAdIds = new ArrayList();
    /**
     * A result that finds isTimeOut true only clears it. isLoadFailed is set to true on success as
     * well as on failure, marking that the attempt has produced a result.
     */
    public boolean isTimeOut = false;
    public boolean isLoadFailed = false;
    public AdEventListener listener;
    public final FullScreenContentCallback fullScreenCallback;

    public RewardedManager() {
        this.fullScreenCallback = new FullScreenContentCallback() {
            public void onAdShowedFullScreenContent() {
                RewardedManager.this.isShown = true;
                if (RewardedManager.this.listener != null) {
                    RewardedManager.this.listener.onAdShowed();
                }

            }

            // A finished show drops the used ads and notifies the listener; no new load is started
            // here.
            public void onAdDismissedFullScreenContent() {
                RewardedManager.this.isShown = false;
                RewardedManager.this.loadedAd = null;
                RewardedManager.this.fallbackAd = null;
                RewardedManager.this.isShowing = false;
                Log.i("RewardedAd", "onAdClosed.");
                if (RewardedManager.this.listener != null) {
                    RewardedManager.this.listener.onAdClosed(RewardedManager.this.placementId);
                }

            }

            // A failed show goes through the dismissal path, so the listener still receives
            // onAdClosed.
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                this.onAdDismissedFullScreenContent();
            }
        };
    }

    public static synchronized RewardedManager getInstance() {
        if (instance == null) {
            instance = new RewardedManager();
        }

        return instance;
    }

    /**
     * Resets both flags for this attempt before posting its timeout and starting the load.
     */
    public void loadAd() {
        Log.i("RewardedAd", "loadAd1.");
        this.currentAdId = (String) this.pendingAdIds.remove(0);
        this.isTimeOut = false;
        this.isLoadFailed = false;
        // moves on to the next id if this load does not finish in time
        Handler timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutHandler.postDelayed(new RewardedTimeoutTask2(this), AdConstants.TIMEOUT_MILLIS);
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), this.currentAdId);
        RewardedAd.load(this.context, this.currentAdId, android.support.v4.media.session.StringAndAdHelper.newAdRequest(), new RewardedAdLoadCallback() {
            public void onAdLoaded(RewardedAd rewardedAd) {
                androidx.activity.TimeAndLogHelper.logInfo("loadAd1, onAdLoaded = ", rewardedAd, "RewardedAd");
                // The ad is stored and given fullScreenCallback before the timeout check, so it is
                // kept even when the result arrives late.
                RewardedManager.this.loadedAd = rewardedAd;
                RewardedManager.this.loadedAd.setFullScreenContentCallback(RewardedManager.this.fullScreenCallback);
                String mediationAdapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                Logger.log((!TextUtils.isEmpty(mediationAdapterClassName) ? android.support.v4.media.session.StringAndAdHelper.newStringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ", mediationAdapterClassName, ", id = ") : new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = ")).append(RewardedManager.this.currentAdId).toString());

                androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(RewardedManager.this.isTimeOut).append(",currentAdId="), RewardedManager.this.currentAdId);
                RewardedManager.this.isLoadFailed = true;
                // a result arriving after the timeout is ignored
                if (RewardedManager.this.isTimeOut) {
                    RewardedManager.this.isTimeOut = false;
                } else {
                    RewardedManager.this.isShowing = false;
                    // Only an in-time success records the load time and notifies the listener.
                    RewardedManager.this.loadTimeMillis = androidx.activity.TimeAndLogHelper.now();
                    RewardedManager.this.notifyAdLoaded();
                    ErrorReporter.getInstance();
                }

            }

            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + adError);
                StringBuilder builder = new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=");
                androidx.activity.LoggerHelper.appendAndLog(androidx.activity.TimeAndLogHelper.appendAll(builder, RewardedManager.this.currentAdId, ",error = ", adError, "admob rewarded onAdFailedToLoad isTimeOut="), RewardedManager.this.isTimeOut, ",loadAdError=", adError);
                RewardedManager.this.isLoadFailed = true;
                if (RewardedManager.this.isTimeOut) {
                    RewardedManager.this.isTimeOut = false;
                } else {
                    RewardedManager.this.isShowing = false;
                    // Example: pendingAdIds [a, b]; loadAd loads a; a fails in time, so loadNextAd
                    // removes b and loads it; if only a had been listed, AdCenterManager would be
                    // asked for the next rewarded position instead.
                    if (ListUtils.isEmpty(RewardedManager.this.pendingAdIds)) {
                        AdCenterManager.getInstance().loadNextAdmobRewardAdPosition(RewardedManager.this.placementId);
                    } else {
                        RewardedManager.loadNextAd(RewardedManager.this);
                    }

                    android.support.v4.media.session.StringAndAdHelper.reportError(adError, ErrorReporter.getInstance());
                }

            }
        });
    }

    /**
     * Loads the next id with a RewardedAdLoadListener2 built for this manager; it resets no flags
     * and posts no timeout task of its own.
     */
    public static void loadNextAd(RewardedManager rewardedManager) {
        Log.i("RewardedAd", "loadAd2.");
        rewardedManager.currentAdId = (String) rewardedManager.pendingAdIds.remove(0);
        RewardedAd.load(rewardedManager.context, rewardedManager.currentAdId, android.support.v4.media.session.StringAndAdHelper.newAdRequest(), new RewardedAdLoadListener2(rewardedManager));
    }

    /**
     * Builds an AdmobAdEntity tagged with placementId for the listener; nothing happens when no
     * listener is set.
     */
    public void notifyAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (this.listener != null) {
            AdEntity adEntity = new AdmobAdEntity();
            adEntity.setRewardedType(this.placementId);
            this.listener.onAdLoaded(adEntity);
        }

    }

}
