/*
 * Loads Google rewarded ads for a position, taking ad unit ids from the front of preloadIdList.
 * loadAd starts a timed attempt whose inline callback keeps a successful ad in rewardedAd and
 * notifies the listener. On failure, that callback either loads the next id through loadPreloaded
 * or hands the position to AdCenterManager. loadPreloaded loads without a timeout and sends its
 * result to RewardedAdLoadListener. RewardedShowCallback clears both held ads on dismissal or show
 * failure and reports the close. Both load methods need context set and a non-empty preloadIdList,
 * since remove(0) on an empty ArrayList throws IndexOutOfBoundsException.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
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
import androidx.activity.LoggerHelper;
import androidx.activity.TimeAndLogHelper;
import android.support.v4.media.session.StringAndAdHelper;
import collectionutil.ListUtils;

import java.util.ArrayList;

public final class RewardedAdLoader4 {
    public boolean rewarded;

    /**
     * Single shared loader, created on the first getInstance call under the class lock.
     */
    public static RewardedAdLoader4 instance;
    public Activity activity;
    /**
     * Context passed to RewardedAd.load by both load methods.
     */
    public Context context;
    public AdEventListener listener;

    public final ArrayList<String> adIdList = new ArrayList<>();
    /**
     * Ids still to try. Each load call removes exactly one from the front.
     */
    public final ArrayList<String> preloadIdList = new ArrayList<>();

    public String positionId;
    public String currentAdId;
    /**
     * Ad from a loadAd attempt, kept until dismissal or show failure sets it to null.
     */
    public RewardedAd rewardedAd;
    /**
     * Cleared together with rewardedAd when a shown ad closes, so neither held ad is reused.
     */
    public RewardedAd backupAd;
    /**
     * Stays 0 until the first on-time successful load, which sets it to TimeAndLogHelper.now().
     */
    public long loadTime = 0;
    public boolean isLoading;
    /**
     * Reset at the start of each loadAd and read by its load callback to drop results that came
     * after the timeout.
     */
    public boolean isTimeOut = false;
    /**
     * Set true by the loadAd callback on both success and failure, even after a timeout. loadAd
     * does not reset it.
     */
    public boolean isLoaded = false;
    public final RewardedShowCallback showCallback = new RewardedShowCallback();

    public static synchronized RewardedAdLoader4 getInstance() {
        if (instance == null) {
            instance = new RewardedAdLoader4();
        }
        return instance;
    }

    /**
     * Unlike loadAd, it posts no timeout task and leaves isTimeOut as it is. Its outcome is
     * handled by a new RewardedAdLoadListener.
     */
    public static void loadPreloaded(RewardedAdLoader4 rewardedAdLoader4) {
        Log.i("RewardedAd", "loadAd2.");

        AdRequest adRequest = StringAndAdHelper.newAdRequest();
        rewardedAdLoader4.currentAdId = rewardedAdLoader4.preloadIdList.remove(0);
        RewardedAd.load(rewardedAdLoader4.context, rewardedAdLoader4.currentAdId, adRequest, new RewardedAdLoadListener(rewardedAdLoader4));
    }

    /**
     * The listener receives an AdmobAdEntity that carries only positionId, not the RewardedAd.
     */
    public final void notifyAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (listener != null) {
            AdmobAdEntity rawAd = new AdmobAdEntity();
            rawAd.setRewardedType(positionId);
            listener.onAdLoaded(rawAd);

        }
    }

    public final void loadAd() {
        Log.i("RewardedAd", "loadAd1.");
        currentAdId = preloadIdList.remove(0);
        isTimeOut = false;
        Handler handler = new Handler(Looper.getMainLooper());
        // Posts RewardedTimeoutTask on the main looper to run after AdConstants.TIMEOUT_MILLIS.
        // Nothing cancels it when the load returns first.
        handler.postDelayed(new RewardedTimeoutTask(this), AdConstants.TIMEOUT_MILLIS);
        LoggerHelper.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), currentAdId);

        AdRequest adRequest = StringAndAdHelper.newAdRequest();
        RewardedAd.load(context, currentAdId, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + adError);
                        LoggerHelper.appendAndLog(TimeAndLogHelper.appendAll(new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassName" + "rewarded = null , id="), currentAdId, ",error = ", adError,
                                "admob rewarded onAdFailedToLoad isTimeOut="), isTimeOut, ",loadAdError=", adError);
                        isLoaded = true;
                        // The timeout task already moved on; only clear its flag.
                        if (isTimeOut) {
                            isTimeOut = false;
                            return;
                        }
                        // Example: preloadIdList [A, B]; loadAd takes A. If A fails in time, [B]
                        // remains, so loadPreloaded takes B. If B were already gone, the Spsix
                        // handover below would run instead.
                        isLoading = false;
                        if (ListUtils.isEmpty(preloadIdList)) {
                            // An empty list hands over to the next Spsix position.
                            AdCenterManager.getInstance().loadNextRewardedSpsixAd(positionId);
                        } else {
                            loadPreloaded(RewardedAdLoader4.this);
                        }
                        // Only in-time failures are reported, since the timed-out case returns
                        // above.
                        StringAndAdHelper.reportError(adError, ErrorReporter.getInstance());
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        TimeAndLogHelper.logInfo("loadAd1, onAdLoaded = ", ad, "RewardedAd");
                        // The ad and showCallback are stored before the timeout check, so a late
                        // ad still becomes rewardedAd even though the listener is not told.
                        rewardedAd = ad;
                        ad.setFullScreenContentCallback(showCallback);
                        String com = ad.getResponseInfo().getMediationAdapterClassName();
                        StringBuilder stringBuilder = new StringBuilder();
                        if (!TextUtils.isEmpty(com)) {
                            stringBuilder.append("admob rewarded onAdLoaded getMediationAdapterClassName" + "rewarded" + " = ")
                                    .append(com)
                                    .append(", " +
                                            "id = ");
                        } else {
                            stringBuilder.append("admob rewarded onAdLoaded getMediationAdapterClassName" + "rewarded" + " = null , id = ");
                        }
                        stringBuilder.append(currentAdId);
                        Logger.log(stringBuilder.toString());
                        LoggerHelper.appendAndLog(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(isTimeOut).append(",currentAdId="), currentAdId);
                        isLoaded = true;
                        if (isTimeOut) {
                            isTimeOut = false;
                        } else {
                            // Only an on-time load clears isLoading, records loadTime and notifies
                            // the listener.
                            isLoading = false;
                            loadTime = TimeAndLogHelper.now();
                            notifyAdLoaded();
                            ErrorReporter.getInstance();
                        }
                    }
                });
    }

    private final class RewardedShowCallback extends FullScreenContentCallback {

        @Override
        public void onAdDismissedFullScreenContent() {
            // Both held ads are dropped, so a closed ad is never shown again. isLoading is cleared
            // so a new load can start.
            rewardedAd = null;
            backupAd = null;
            isLoading = false;
            Log.i("RewardedAd", "onAdClosed.");
            if (listener != null) {
                listener.onAdClosed(positionId);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // A failed show takes the dismissal path, so the listener receives onAdClosed instead
            // of a separate failure callback.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            if (listener != null) {
                listener.onAdShowed();
            }
        }
    }
}
