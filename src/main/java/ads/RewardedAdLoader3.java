/*
 * Shared singleton that loads AdMob rewarded ads one id at a time from the adIds queue and reports
 * them to an AdEventListener. loadAd takes the next id, posts a RewardedAdTimeoutTask on the main
 * looper and starts the request. Its load callback and that task share isTimeOut, loadFinished and
 * isLoading, and on failure or timeout they move to the next id through loadNextAd or, with the
 * queue empty, to AdCenterManager's next position. context and a non-empty adIds must be set
 * before loadAd.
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
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;
import android.support.v4.media.session.StringAndAdHelper;
import androidx.activity.LoggerHelper;
import androidx.activity.TimeAndLogHelper;
import adcallback.AdEventListener;
import app.internal.Logger;
import adstate.ErrorReporter;
import collectionutil.ListUtils;

import java.util.ArrayList;

public final class RewardedAdLoader3 {
    public boolean rewarded;

    public Activity activity;

    public String adPosition;

    public AdEventListener listener;

    public Context context;

    /**
     * Cleared by the load callbacks when the attempt was not timed out, by the timeout task and on
     * dismissal.
     */
    public boolean isLoading;
    public RewardedAd loadedAd;
    /**
     * Last ad handed to onAdLoaded, including one that arrived after a timeout; cleared when the
     * ad is dismissed or fails to show.
     */
    public RewardedAd rewardedAd;

    public String currentAdId;
    /**
     * Set to TimeAndLogHelper.now() on each successful load; while no load has been reported it stays 0.
     */
    public long loadTime = 0;
    /**
     * Ad unit ids consumed from the front by loadAd and loadNextAd; ArrayList.remove(0) throws
     * IndexOutOfBoundsException when it is empty.
     */
    public final ArrayList<String> adIds = new ArrayList<>();
    public static RewardedAdLoader3 instance;
    /**
     * Set by RewardedAdTimeoutTask; cleared by loadAd and by the first load callback that sees it,
     * which then returns without further action.
     */
    public boolean isTimeOut = false;
    /**
     * Set by either callback of loadAd's request; nothing in this class sets it back to false, and
     * once true RewardedAdTimeoutTask returns at once.
     */
    public boolean loadFinished = false;
    public final ArrayList<String> pendingAdIds = new ArrayList<>();

    public final FullScreenContentCallback fullScreenCallback =
            new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    rewardedAd = null;
                    loadedAd = null;
                    isLoading = false;
                    Log.i(TAG, "onAdClosed.");
                    if (listener != null) {
                        listener.onAdClosed(adPosition);
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    if (listener != null) {
                        listener.onAdShowed();
                    }
                }

                // A failed show takes the dismissal path, so the listener gets onAdClosed rather
                // than a separate error.
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    onAdDismissedFullScreenContent();
                }
            };

    /**
     * Lazily creates the shared instance; synchronized so two concurrent first calls cannot create
     * two instances.
     */
    public static synchronized RewardedAdLoader3 getInstance() {
        if (instance == null) {
            instance = new RewardedAdLoader3();
        }
        return instance;
    }

    /**
     * Retry path: it takes the next id without posting a new timeout or resetting isTimeOut, and
     * reports through RewardedMainLoadCallback. It throws if adIds is empty.
     */
    public static void loadNextAd(RewardedAdLoader3 loader) {
        Log.i(TAG, "loadAd2.");
        String adId = loader.currentAdId = loader.adIds.remove(0);
        RewardedAd.load(loader.context, adId, StringAndAdHelper.newAdRequest(), new RewardedMainLoadCallback(loader));
    }

    public void loadAd() {
        Log.i(TAG, "loadAd1.");
        currentAdId = adIds.remove(0);
        // Cleared before the new timeout is posted, so a flag left by an earlier attempt cannot
        // suppress this attempt's result.
        isTimeOut = false;
        // A new Handler is made on every call, and timeouts posted by earlier calls are not
        // removed.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new RewardedAdTimeoutTask(this), AdConstants.TIMEOUT_MILLIS);
        LoggerHelper.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), currentAdId);

        RewardedAd.load(context, currentAdId,
                StringAndAdHelper.newAdRequest(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        TimeAndLogHelper.logInfo("loadAd1, onAdLoaded = ", ad, TAG);
                        rewardedAd = ad;
                        rewardedAd.setFullScreenContentCallback(fullScreenCallback);

                        String mediationAdapterClassName = ad.getResponseInfo().getMediationAdapterClassName();
                        StringBuilder logMsg;
                        if (!TextUtils.isEmpty(mediationAdapterClassName)) {
                            logMsg = StringAndAdHelper.newStringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ", mediationAdapterClassName, ", id = ");
                        } else {
                            logMsg = new StringBuilder();
                            logMsg.append("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null").append(" , id = ");
                        }
                        Logger.log(logMsg.append(currentAdId).toString());

                        LoggerHelper.appendAndLog(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(isTimeOut).append(",currentAdId="), currentAdId);
                        loadFinished = true;
                        // If the timeout already fired, the timeout task has moved on; the ad
                        // stays in rewardedAd but the listener is not told.
                        if (isTimeOut) {
                            isTimeOut = false;
                            return;
                        }
                        isLoading = false;

                        loadTime = TimeAndLogHelper.now();
                        notifyAdLoaded();

                        ErrorReporter.getInstance().getClass();

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, "loadAd1, onAdFailedToLoad = " + loadAdError);
                        StringBuilder builder = new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassName"
                                + "rewarded = null , id=");
                        LoggerHelper.appendAndLog(TimeAndLogHelper.appendAll(builder, currentAdId, ",error = ", loadAdError,
                                "admob rewarded onAdFailedToLoad isTimeOut="), isTimeOut, ",loadAdError=", loadAdError);
                        loadFinished = true;

                        // After a timeout the timeout task has already started the next id or
                        // position, so a late failure only consumes the flag.
                        if (isTimeOut) {
                            isTimeOut = false;
                            return;
                        }
                        isLoading = false;

                        // An empty queue falls back through loadNextRewardedSpfourAdPosition, the
                        // same call the timeout task makes.
                        if (ListUtils.isEmpty(adIds)) {
                            AdCenterManager.getInstance().loadNextRewardedSpfourAdPosition(adPosition);
                        } else {
                            // Example: adIds = [a, b]; loadAd takes a, a's failure sends b through
                            // loadNextAd, and adIds is then empty.
                            loadNextAd(RewardedAdLoader3.this);
                        }
                        // Reported in both branches, after the next load is started.
                        StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
                    }
                });
    }


    private static final String TAG = "RewardedAd";


    /**
     * Builds an AdmobAdEntity carrying adPosition as its rewarded type; with no listener set the
     * load is reported nowhere.
     */
    public void notifyAdLoaded() {
        Log.i(TAG, "onAdLoaded.");
        if (listener != null) {
            AdEntity adEntity = new AdmobAdEntity();
            adEntity.setRewardedType(adPosition);
            listener.onAdLoaded(adEntity);
        }
    }
}
