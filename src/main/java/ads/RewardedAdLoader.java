/*
 * Loads a process-wide AdMob rewarded ad by working through adIdQueue. loadAd takes the first id,
 * posts an AdmobRewardedTimeout on the main thread and starts the request. On failure, the next id
 * is loaded through loadBackupAd with RewardedFallbackLoadCallback; when the queue is empty, the
 * position is handed to AdCenterManager. A successful load stores rewardedAd, records loadTime and
 * notifies listener through notifyLoaded. fullScreenCallback clears the held ads and isLoading
 * when the ad closes or fails to show.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.StringAndAdHelper;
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

import androidx.activity.LoggerHelper;
import androidx.activity.TimeAndLogHelper;

import java.util.ArrayList;

public final class RewardedAdLoader {
    public boolean rewarded;

    public static RewardedAdLoader instance;
    public Activity activity;
    public Context context;
    public AdEventListener listener;
    public RewardedAd rewardedAd;
    public RewardedAd backupAd;
    public String adId;
    public String adPosition;
    /**
     * Set from TimeAndLogHelper.now() only when a load succeeds before the timeout; it stays 0
     * until then.
     */
    public long loadTime = 0L;
    public boolean isLoading;
    public boolean isTimeOut = false;
    public boolean loadFailed = false;
    public final ArrayList adIds = new ArrayList<>();
    /**
     * Consumed from the front by loadAd and loadBackupAd, one id per attempt. Both need it to be
     * non-empty, since remove(0) on an empty ArrayList throws IndexOutOfBoundsException.
     */
    public final ArrayList adIdQueue = new ArrayList<>();

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            // Both the main ad and the backup ad are dropped. No new load is started from this
            // callback.
            rewardedAd = null;
            backupAd = null;
            isLoading = false;
            Log.i("RewardedAd", "onAdClosed.");
            if (listener != null) {
                listener.onAdClosed(adPosition);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // A failure to show is handled exactly like a dismissal.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            if (listener != null) {
                listener.onAdShowed();
            }
        }
    };

    public synchronized static RewardedAdLoader getInstance() {
        if (instance == null) {
            instance = new RewardedAdLoader();
        }
        return instance;
    }

    /**
     * Loads the next queued id. Unlike loadAd, it posts no timeout, and its results go to
     * RewardedFallbackLoadCallback. It also overwrites adId, so later log lines show the newest
     * id.
     */
    public static void loadBackupAd(RewardedAdLoader loader) {
        Log.i("RewardedAd", "loadAd2.");
        String id = loader.adId = (String) loader.adIdQueue.remove(0);
        RewardedAd.load(loader.context, id, StringAndAdHelper.newAdRequest(), new RewardedFallbackLoadCallback(loader));
    }

    public final void loadAd() {
        Log.i("RewardedAd", "loadAd1.");
        adId = (String) adIdQueue.remove(0);
        isTimeOut = false;

        final Handler handler = new Handler(Looper.getMainLooper());
        // Each loadAd call posts its own AdmobRewardedTimeout, delayed by
        // AdConstants.TIMEOUT_MILLIS.
        handler.postDelayed(new AdmobRewardedTimeout(this), AdConstants.TIMEOUT_MILLIS);

        LoggerHelper.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), adId);

        RewardedAd.load(context, adId, StringAndAdHelper.newAdRequest(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                StringBuilder sb = new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=");
                LoggerHelper.appendAndLog(TimeAndLogHelper.appendAll(sb, adId, ",error = ", loadAdError, "admob rewarded onAdFailedToLoad isTimeOut="),
                        isTimeOut, ",loadAdError=", loadAdError);
                loadFailed = true;
                // a result that arrives after the timeout is dropped
                if (isTimeOut) {
                    isTimeOut = false;
                    return;
                }
                // isLoading is cleared before moving on, even while further ids remain queued.
                isLoading = false;
                // For example, a queue [a, b] loads a in loadAd; if that fails, b goes through
                // loadBackupAd. A queue [a] goes straight to AdCenterManager after a fails.
                if (ListUtils.isEmpty(adIdQueue)) {
                    AdCenterManager.getInstance().loadNextAppLovinRewardAdPosition(adPosition);
                } else {
                    loadBackupAd(RewardedAdLoader.this);
                }
                StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
            }

            @Override
            public void onAdLoaded(RewardedAd loadedAd) {
                TimeAndLogHelper.logInfo("loadAd1, onAdLoaded = ", loadedAd, "RewardedAd");
                rewardedAd = loadedAd;
                // The callback is attached before the timeout check, so even a late ad is held in
                // rewardedAd.
                loadedAd.setFullScreenContentCallback(fullScreenCallback);

                String mediationAdapterClassName = loadedAd.getResponseInfo().getMediationAdapterClassName();
                StringBuilder sb = TextUtils.isEmpty(mediationAdapterClassName) ? new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = ") : StringAndAdHelper.newStringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ", mediationAdapterClassName, ", id = ");
                sb.append(adId);
                Logger.log(sb.toString());

                LoggerHelper.appendAndLog(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(isTimeOut).append(",currentAdId="), adId);

                loadFailed = true;
                if (isTimeOut) {
                    isTimeOut = false;
                    return;
                }
                isLoading = false;
                // loadTime is recorded only for results accepted within the timeout.
                loadTime = TimeAndLogHelper.now();
                notifyLoaded();
                ErrorReporter.getInstance();
            }
        });
    }

    /**
     * Builds a new AdmobAdEntity tagged with adPosition for each notification; does nothing when
     * there is no listener.
     */
    public final void notifyLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (listener != null) {
            AdEntity admobAdEntity = new AdmobAdEntity();
            admobAdEntity.setRewardedType(adPosition);
            listener.onAdLoaded(admobAdEntity);
        }
    }
}
