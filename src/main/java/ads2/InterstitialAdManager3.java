/*
 * Loads AppLovin MAX interstitials one ad unit id at a time from a queue, through a lazily created
 * single instance. Each loadNext call removes the head id, builds a MaxInterstitialAd on the
 * stored activity, posts InterstitialTimeoutTask3 on the main looper and attaches a listener that
 * reports load, display and close to the AdEventListener. A failed load or a timeout calls
 * loadNext again, so ids are tried in order. Once the queue is empty, AdCenterManager takes over
 * with the same placement. The timedOut and loadFailed flags are shared with the timeout task, and
 * InterstitialRefillTask refills the queue from pending.
 */
package ads2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;

import java.util.ArrayList;

public final class InterstitialAdManager3 {
    public boolean rewarded;
    public static InterstitialAdManager3 instance;
    /**
     * InterstitialRefillTask copies these ids into queue before calling loadNext, so this list is
     * the source for each fresh pass.
     */
    public final ArrayList pending = new ArrayList();
    /**
     * Ids still to try, consumed from the front by loadNext, so earlier entries are tried first
     * and each id is tried once per fill.
     */
    public final ArrayList queue = new ArrayList();
    public MaxInterstitialAd interstitialAd;
    /**
     * Set when an ad is displayed and cleared when it is hidden; loadNext returns early while it
     * is true, so a new load never replaces the ad on screen.
     */
    public boolean showing;
    public String adUnitId;
    public Activity activity;
    public AdEventListener listener;
    public String placement;
    /**
     * Set by InterstitialTimeoutTask3 when the delay runs out first; a listener callback that
     * finds it still set clears it and returns without acting.
     */
    public boolean timedOut = false;
    /**
     * Set by onAdLoaded (for a non-null ad), by onAdLoadFailed and by a loadAd exception, success
     * included; InterstitialTimeoutTask3 does nothing once it is true.
     */
    public boolean loadFailed = false;
    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized InterstitialAdManager3 getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager3();
        }
        return instance;
    }

    /**
     * Tries the next interstitial id in the queue; an empty queue passes control to the next
     * Spfive position.
     */
    public void loadNext() {
        // The empty check comes before the activity check, so an exhausted queue is handed on even
        // when activity is null.
        if (ListUtils.isEmpty(queue)) {
            AdCenterManager.getInstance().loadNextRewardedSpecificAdSecondary(placement);
            return;
        }
        if (activity == null) {
            return;
        }
        if (showing) {
            return;
        }
        // Taking the head means each retry moves on; e.g. queue [a, b]: a fails, loadNext takes b,
        // b fails, the queue is empty and the next call hands off to AdCenterManager.
        adUnitId = (String) queue.remove(0);

        interstitialAd = new MaxInterstitialAd(adUnitId ,activity);

        // Both flags are reset before the timeout is posted, so the new timeout task judges only
        // this load.
        timedOut = false;
        loadFailed = false;
        // The posted task is never removed when the load ends, which is why it checks loadFailed
        // before acting.
        new Handler(Looper.getMainLooper())
                .postDelayed(new InterstitialTimeoutTask3(this), AdConstants.TIMEOUT_MILLIS);
        Logger.systemLogE("applovin interstitial start load currentInterstitialId=" + adUnitId + "， loadActivity = " + activity.toString());
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (ad== null) {
                    Logger.systemLogE("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }
                try {
                    String networkName = ad.getNetworkName();
                    if (!TextUtils.isEmpty(networkName)) {
                        Logger.systemLogE("applovin interstitial adapter onAdLoaded getNetworkName = " + networkName + ", id = " + adUnitId);
                    } else {
                        Logger.systemLogE("applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + adUnitId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.systemLogE("applovin interstitial onAdLoaded isTimeOut=" + timedOut + ",currentInterstitialId=" + adUnitId);
                // Marked before the timeout check so a timeout task that has not run yet sees the
                // load as settled and stays quiet.
                loadFailed = true;

                // A load that arrives after the timeout is ignored
                if (timedOut) {
                    timedOut = false;
                    return;
                }
                if (listener != null) {
                    AdEntity adEntity = new ApplovinInterstitialAdEntity();
                    adEntity.setRewardedType(placement);
                    listener.onAdLoaded(adEntity);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Logger.systemLogE("applovin interstitial onAdFailedToLoad isTimeOut=" + timedOut + ",loadAdError=" + error.getMessage());
                // The callback parameter shadows the field, so the outer instance is named to log
                // the id this manager requested.
                Logger.systemLogE("applovin interstitial adapter onAdLoadFailed id=" + InterstitialAdManager3.this.adUnitId + ",error = " + error.toString());
                loadFailed = true;
                if (timedOut) {
                    timedOut = false;
                    return;
                }

                // The timeout path makes the same call, so the timedOut check above keeps one
                // failed id from advancing the queue twice.
                loadNext();
                ErrorReporter.getInstance();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Logger.systemLogE("applovin interstitial onAdDisplayed");
                // loadNext refuses to start while this is true, until onAdHidden clears it.
                showing = true;
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Logger.systemLogE("applovin interstitial onAdClicked");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Logger.systemLogE("applovin interstitial onAdHidden");
                showing = false;
                // The ad is destroyed and dropped once hidden, so another show needs a new
                // loadNext.
                if (interstitialAd != null) {
                    Logger.systemLogE("applovin interstitial onAdHidden  destroy");
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
                if (listener != null) {
                    listener.onAdClosed(placement);
                }
                // A close is always followed by onReward with amount 0 and the same placement, in
                // that order.
                if(listener!=null){
                    listener.onReward(0, placement);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Logger.systemLogE("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());
            }
        });

        try {
            interstitialAd.loadAd();
        } catch (Exception e) {
            // A synchronous failure is treated like onAdLoadFailed without the timedOut check: it
            // is marked settled for the timeout task, then the next id is tried.
            loadFailed = true;
            loadNext();
        }
    }
}
