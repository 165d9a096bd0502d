/*
 * Loads an AdMob rewarded ad by trying ad unit IDs from pendingIds in order. loadAd takes the
 * first ID, posts a RewardedTimeoutTask3 and loads with an inline callback. On failure it either
 * loads the next ID through loadRewardedAd, whose results go to RewardedAdLoadListenerSecond, or
 * hands off to AdCenterManager's next Sptwo position. On success the ad is stored with
 * fullScreenCallback, loadTime is recorded and the listener is notified. Dismissing the ad, or
 * failing to show it, clears the stored ads and isLoading and tells the listener the placement
 * closed. Both load methods call remove(0), so pendingIds must hold at least one ID when either is
 * called.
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
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;
import com.vt.lib.adcenter.AdCenterManager;

import java.util.ArrayList;

public final class RewardedAdManager3 {
    public boolean rewarded;
    public boolean autoShow;
    public boolean isShowAdApplication;
    /**
     * Lazily created by getInstance and then reused for the rest of the process.
     */
    public static RewardedAdManager3 instance;
    public final ArrayList<String> adIdPool = new ArrayList<>();
    public final ArrayList<String> pendingIds = new ArrayList<>();
    public Activity activity;
    public AdEventListener eventListener;
    public String placementId;
    public Context context;
    /**
     * Cleared by the failure and success paths of loadAd and by dismissal.
     */
    public boolean isLoading;
    public String currentAdId;
    /**
     * The loaded ad waiting to be shown, with fullScreenCallback attached. Dismissal sets it back
     * to null.
     */
    public RewardedAd rewardedAd;
    /**
     * Time of the last successful load, taken from TimeAndLogHelper.now(). It stays 0 until the
     * first success.
     */
    public long loadTime = 0L;
    public boolean isTimeOut = false;
    /**
     * Set true by both the failure and the success callback, so it records that the attempt got an
     * answer, not only failures.
     */
    public boolean loadFailed = false;

    public static synchronized RewardedAdManager3 getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager3();
        }
        return instance;
    }

    /**
     * Gives the listener a new AdmobAdEntity tagged with placementId.
     */
    public void notifyAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (eventListener != null) {
            AdEntity entity = new AdmobAdEntity();
            entity.setRewardedType(placementId);
            eventListener.onAdLoaded(entity);
        }
    }

    public void loadAd() {
        Log.i("RewardedAd", "loadAd1.");
        // remove(0) throws IndexOutOfBoundsException when the list is empty.
        currentAdId = pendingIds.remove(0);
        // Both flags are reset so that the new attempt starts with no leftover timeout or answer.
        isTimeOut = false;
        loadFailed = false;
        // The timeout is posted before the request starts, so it covers the whole load.
        new Handler(Looper.getMainLooper()).postDelayed(new RewardedTimeoutTask3(this), AdConstants.TIMEOUT_MILLIS);
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), currentAdId);
        RewardedAd.load(context, currentAdId, android.support.v4.media.session.StringAndAdHelper.newAdRequest(), new RewardedAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                StringBuilder builder = new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=");
                androidx.activity.LoggerHelper.appendAndLog(androidx.activity.TimeAndLogHelper.appendAll(builder, currentAdId, ",error = ", loadAdError,
                        "admob rewarded onAdFailedToLoad isTimeOut="), isTimeOut, ",loadAdError=", loadAdError);
                loadFailed = true;
                // When the attempt has timed out, the flag is consumed and nothing else happens.
                if (isTimeOut) {
                    isTimeOut = false;
                    return;
                }

                isLoading = false;
                // With no IDs left the ad center moves on. Otherwise the next ID is tried through
                // loadRewardedAd.
                if (ListUtils.isEmpty(pendingIds)) {
                    AdCenterManager.getInstance().loadNextRewardedSptwoAdPosition(placementId);
                } else {
                    loadRewardedAd(RewardedAdManager3.this);
                }
                android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
            }

            public void onAdLoaded(RewardedAd ad) {
                androidx.activity.TimeAndLogHelper.logInfo("loadAd1, onAdLoaded = ", ad, "RewardedAd");
                // Stored before the timeout check, so a late ad is still kept and attached, but
                // the listener is not notified.
                rewardedAd = ad;
                rewardedAd.setFullScreenContentCallback(fullScreenCallback);

                String adSourceName = ad.getResponseInfo().getMediationAdapterClassName();
                String log = (!TextUtils.isEmpty(adSourceName)
                        ? android.support.v4.media.session.StringAndAdHelper.newStringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ", adSourceName, ", id = ")
                        : new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = ")).append(currentAdId).toString();
                Logger.log(log);

                androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(isTimeOut)
                        .append(",currentAdId="), currentAdId);
                // Set here as well as on failure, marking that this attempt has received an
                // answer.
                loadFailed = true;
                if (isTimeOut) {
                    isTimeOut = false;
                    return;
                }
                isLoading = false;
                // The load time is recorded just before the listener hears about the ad.
                loadTime = androidx.activity.TimeAndLogHelper.now();
                notifyAdLoaded();
                ErrorReporter.getInstance();
            }
        });
    }

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            // Both ad references are dropped and isLoading is cleared, so the manager holds no
            // used ad after it closes.
            rewardedAd = null;
            cachedAd = null;
            isLoading = false;
            Log.i("RewardedAd", "onAdClosed.");
            if (eventListener != null) {
                eventListener.onAdClosed(placementId);
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            if (eventListener != null) {
                eventListener.onAdShowed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // A failure to show is handled as a dismissal.
            onAdDismissedFullScreenContent();
        }
    };

    public RewardedAd cachedAd;

    /**
     * Unlike loadAd, this posts no timeout and does not reset isTimeOut or loadFailed, and the
     * results of this load go to RewardedAdLoadListenerSecond rather than the inline callback.
     */
    public static void loadRewardedAd(RewardedAdManager3 manager) {
        Log.i("RewardedAd", "loadAd2.");
        String adId = manager.pendingIds.remove(0);
        manager.currentAdId = adId;

        RewardedAd.load(manager.context, adId, android.support.v4.media.session.StringAndAdHelper.newAdRequest(), new RewardedAdLoadListenerSecond(manager));
    }
}
