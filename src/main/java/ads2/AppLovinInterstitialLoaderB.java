/*
 * Loads AppLovin MAX interstitials for one slot by working through a queue of ad unit ids.
 * loadNextAd pops the next id, builds a MaxInterstitialAd, posts an InterstitialTimeoutTaskB on
 * the main thread and starts the load. A failure, a thrown loadAd or the timeout calls loadNextAd
 * again until the queue empties. At that point the slot goes to AdCenterManager's next Sptwo
 * position. ReloadInterstitialTask refills pendingIds from allIds for another round. The listener
 * and timeout task coordinate through timedOut and loadFinished, and displayed blocks loads while
 * an ad is shown.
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

public final class AppLovinInterstitialLoaderB {
    public boolean autoShow;
    public boolean isShowAdApplication;
    /**
     * Full id list for the slot; ReloadInterstitialTask copies it into pendingIds to start a fresh
     * round.
     */
    public final ArrayList<String> allIds = new ArrayList<>();
    /**
     * Ids not yet tried in this round, removed from the front as each attempt starts.
     */
    public final ArrayList<String> pendingIds = new ArrayList<>();
    public MaxInterstitialAd interstitialAd;
    public String currentId;
    /**
     * Set by InterstitialTimeoutTaskB when an attempt takes longer than
     * AdConstants.TIMEOUT_MILLIS; a load callback that finds it set drops its result.
     */
    public boolean timedOut;
    /**
     * True once a load callback or a thrown loadAd ends the attempt; InterstitialTimeoutTaskB then
     * returns without acting.
     */
    public boolean loadFinished;
    public adcallback.AdEventListener listener;
    public Activity activity;
    /**
     * Set in onAdDisplayed and cleared in onAdHidden; loadNextAd does nothing while it is true.
     */
    public boolean displayed;
    public String adSlot;
    public static AppLovinInterstitialLoaderB instance;

    public AppLovinInterstitialLoaderB() {
        timedOut = false;
        loadFinished = false;
    }

    public static synchronized AppLovinInterstitialLoaderB getInstance() {
        if (instance == null)
            instance = new AppLovinInterstitialLoaderB();
        return instance;
    }

    /**
     * Tries queued ids in order. An empty queue moves on to the next Sptwo position.
     */
    public void loadNextAd() {
        if (ListUtils.isEmpty(pendingIds)) {
            AdCenterManager.getInstance().loadNextRewardedSptwoAdPosition(adSlot);
            return;
        }
        // A missing activity or an ad on screen returns early, leaving pendingIds as it is for a
        // later call.
        if (activity == null) {
            return;
        }

        if(displayed){
            return;
        }

        // Removing index 0 tries ids in list order; for example, a queue of three ids allows at
        // most three attempts before the hand-off.
        currentId = pendingIds.remove(0);
        interstitialAd = new MaxInterstitialAd(currentId, activity);
        // Resets the flags so this attempt's callbacks are not treated as late ones.
        timedOut = false;
        loadFinished = false;

        // If no callback sets loadFinished within the delay, InterstitialTimeoutTaskB marks
        // timedOut and calls loadNextAd for the next id.
        new Handler(Looper.getMainLooper()).postDelayed(new InterstitialTimeoutTaskB(this), AdConstants.TIMEOUT_MILLIS);

        Logger.log("applovin interstitial start load currentInterstitialId=" + currentId +
                "， loadActivity = " + activity.toString());

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Returns before loadFinished is set, so the timeout still advances the queue for
                // this attempt.
                if (ad == null) {
                    Logger.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }

                // Reading the network name only feeds the log; an exception is printed and
                // ignored.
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
                // Set ahead of the timedOut check so a pending timeout for this attempt no longer
                // fires its hand-off.
                loadFinished = true;
                // The timeout task already moved on, so this late success is dropped and the flag
                // cleared.
                if (timedOut) {
                    timedOut = false;
                    return;
                }

                if (listener != null) {
                    // Only adSlot is set on the entity here; no unit id is attached.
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
                // A failure arriving after the timeout is dropped so the queue does not advance
                // twice.
                if (timedOut) {
                    timedOut = false;
                    return;
                }

                // Tries the next id before reporting the error; an empty queue hands off to the
                // Sptwo position.
                loadNextAd();

                androidx.activity.TimeAndLogHelper.reportMaxError(error, ErrorReporter.getInstance());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Logger.log("applovin interstitial onAdDisplayed");

                // Prevents loadNextAd from starting a new load while this interstitial is on
                // screen.
                displayed = true;

                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Logger.log("applovin interstitial onAdHidden");

                displayed = false;

                // After closing, the ad object is destroyed and cleared; showing again requires a
                // new load.
                if (interstitialAd != null) {
                    Logger.log("applovin interstitial onAdHidden  destroy");
                    interstitialAd.destroy();
                    interstitialAd = null;
                }

                // 插屏广告被关闭，通过回调返回给用户
                if (listener != null) {
                    listener.onAdClosed(adSlot);
                }

                // Each close, with a listener set, reports onAdClosed and then onReward with
                // amount 0.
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

        // A thrown loadAd counts as a finished attempt and moves straight to the next queued id.
        try {
            interstitialAd.loadAd();
        } catch (Exception exception) {
            loadFinished = true;
            loadNextAd();
        }
    }
}
