/*
 * Loads AppLovin MAX interstitials for a reward-interstitial slot by trying queued ad unit ids in
 * turn. loadNextAd removes the first id from pendingIds and builds a MaxInterstitialAd with a
 * listener. It then posts an InterstitialSlotTimeoutTask on the main thread and calls loadAd.
 * Failures and a thrown loadAd re-enter loadNextAd until the queue is empty. The slot then moves
 * to AdCenterManager's next reward-interstitial position. ReloadInterstitialTaskB restarts a round
 * by copying allIds into pendingIds. The timedOut and loadFinished flags are shared with the
 * timeout task, and displayed blocks loads during display.
 */
package ads2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import adstate.ErrorReporter;
import collectionutil.ListUtils;
import app.internal.Logger;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;

public final class AppLovinInterstitialLoaderC {
    public static AppLovinInterstitialLoaderC instance;
    public MaxInterstitialAd interstitialAd;
    public String currentId;
    /**
     * Raised by the timeout task; a load callback seeing it drops its result and resets it.
     */
    public boolean timedOut;
    /**
     * Marks the current attempt as ended so its timeout task returns without acting.
     */
    public boolean loadFinished;
    public adcallback.AdEventListener listener;
    public Activity activity;
    /**
     * True while an ad is on screen, between onAdDisplayed and onAdHidden; loadNextAd skips
     * loading then.
     */
    public boolean displayed;
    public String adSlot;
    /**
     * Complete id list, copied into pendingIds by ReloadInterstitialTaskB for each new round.
     */
    public final ArrayList<String> allIds = new ArrayList<>();
    /**
     * Ids left in the current round, consumed from the front.
     */
    public final ArrayList<String> pendingIds = new ArrayList<>();

    public AppLovinInterstitialLoaderC() {
        timedOut = false;
        loadFinished = false;
    }

    public static synchronized AppLovinInterstitialLoaderC getInstance() {
        if (instance == null)
            instance = new AppLovinInterstitialLoaderC();
        return instance;
    }

    /**
     * Runs one load attempt or, with an empty queue, hands the slot to AdCenterManager. Load
     * failures call back into this method to try the next id.
     */
    public void loadNextAd() {
        // The hand-off happens even when activity is null, since this check comes first.
        if (ListUtils.isEmpty(pendingIds)) {
            AdCenterManager.getInstance().loadNextRewardInterstitialAdPosition(adSlot);
            return;
        }
        // No activity or an ad on screen means no attempt; the queue keeps its ids.
        if (activity == null) {
            return;
        }

        if(displayed){
            return;
        }

        // Ids are tried in list order, each once per round.
        currentId = pendingIds.remove(0);
        interstitialAd = new MaxInterstitialAd(currentId, activity);
        // Reset so the new attempt starts with no leftover timeout or finished state.
        timedOut = false;
        loadFinished = false;

        // Without a load callback before the delay ends, the timeout task sets timedOut and moves
        // to the next id.
        new Handler(Looper.getMainLooper()).postDelayed(new InterstitialSlotTimeoutTask(this), AdConstants.TIMEOUT_MILLIS);

        Logger.log("applovin interstitial start load currentInterstitialId=" + currentId +
                "， loadActivity = " + activity.toString());

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // A null ad leaves loadFinished false, so the timeout still fires for this
                // attempt.
                if (ad == null) {
                    Logger.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }

                // The network-name lookup is only logged; an exception is printed and handling
                // goes on.
                try {
                    String networkName = ad.getNetworkName();
                    if (!TextUtils.isEmpty(networkName)) {
                        Logger.log("applovin interstitial adapter onAdLoaded getNetworkName = " + networkName + ", id = " + currentId);
                    } else {
                        Logger.log("applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + currentId);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin interstitial onAdLoaded isTimeOut=").append(timedOut)
                        .append(",currentInterstitialId="), currentId);
                // Set first so a timeout still pending for this attempt stops.
                loadFinished = true;
                // The timeout has already moved on, so the late success is dropped and the flag
                // reset.
                if (timedOut) {
                    timedOut = false;
                    return;
                }

                if (listener != null) {
                    // The entity carries only adSlot as its rewarded type.
                    AdEntity adEntity = new ApplovinInterstitialAdEntity();
                    adEntity.setRewardedType(adSlot);
                    listener.onAdLoaded(adEntity);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Logger.log("applovin interstitial onAdFailedToLoad isTimeOut=" + timedOut + ",loadAdError=" + error.getMessage());
                Logger.log("applovin interstitial adapter onAdLoadFailed id=" + currentId + ",error = " + error.toString());

                loadFinished = true;
                // A failure after the timeout is dropped, since the timeout task already called
                // loadNextAd.
                if (timedOut) {
                    timedOut = false;
                    return;
                }

                // Advances to the next queued id, or to the next slot position once the queue is
                // empty, before reporting the error.
                loadNextAd();

                androidx.activity.TimeAndLogHelper.reportMaxError(error, ErrorReporter.getInstance());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Logger.log("applovin interstitial onAdDisplayed");

                // Keeps loadNextAd from loading another ad while this one is shown.
                displayed = true;

                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Logger.log("applovin interstitial onAdHidden");
                displayed = false;

                // The closed ad is destroyed and cleared, so a new load is needed before showing
                // again.
                if (interstitialAd != null) {
                    Logger.log("applovin interstitial onAdHidden  destroy");
                    interstitialAd.destroy();
                    interstitialAd = null;
                }

                // 插屏广告被关闭，通过回调返回给用户
                if (listener != null) {
                    listener.onAdClosed(adSlot);
                }

                // When a listener is set, every close also reports a reward of 0 for adSlot.
                if (listener != null) {
                    listener.onReward(0, adSlot);
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Logger.log("applovin interstitial onAdClicked");

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Logger.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());

            }
        });

        // If loadAd throws, the attempt is marked finished and the next id is tried immediately.
        try {
            interstitialAd.loadAd();
        } catch (Exception exception) {
            loadFinished = true;
            loadNextAd();
        }
    }

}
