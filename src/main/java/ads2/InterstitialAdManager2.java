/*
 * Loads MAX interstitials one ad unit at a time through a shared singleton. loadNext takes the
 * next id from pendingIds, starts a load along with a timeout task, and moves on to the following
 * id whenever a load fails, throws or times out. The loaded and timedOut flags are shared with
 * InterstitialManagerTimeoutTask, so whichever of the callback or the timeout comes first decides
 * the outcome and the later one is ignored. showing blocks new loads while an ad is on screen, and
 * the callback receives loaded, shown, closed and reward events.
 */
package ads2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;

public final class InterstitialAdManager2
{
    /**
     * Created lazily by the synchronized getInstance. The fields themselves carry no locking.
     */
    public static InterstitialAdManager2 instance;
    /**
     * allIds is the full list of ad unit ids. pendingIds is the working queue: it is consumed from
     * the front and refilled from allIds by InterstitialRefreshTask.
     */
    public final ArrayList allIds = new ArrayList();
    public final ArrayList pendingIds = new ArrayList();
    public MaxInterstitialAd ad;
    public String currentId;
    public Activity activity;
    public AdEventListener callback;

    public boolean showing;
    public boolean timedOut = false;
    public boolean loaded = false;
    public String placement;

    public static synchronized InterstitialAdManager2 getInstance()
    {
        if (instance == null)
        {
            instance = new InterstitialAdManager2();
        }

        return instance;
    }

    public final void loadNext()
    {
        ArrayList pendingIds = this.pendingIds;
        // Once every id has been tried, control passes to AdCenterManager with the placement
        // instead of loading here.
        if (ListUtils.isEmpty(pendingIds))
        {
            AdCenterManager adCenter = AdCenterManager.getInstance();
            adCenter.loadNextAdmobRewardAdPosition(placement);
            return;
        }

        Activity loadActivity = this.activity;
        if (loadActivity == null)
        {
            return;
        }

        // While an ad is displayed, no new load starts. pendingIds is left untouched, so the next
        // id is still there later.
        if (showing)
        {
            return;

        }

        String adId = (String) pendingIds.remove(0);
        this.currentId = adId;
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adId, loadActivity);
        this.ad = interstitialAd;
        // Reset before the timeout is posted so stale flags cannot swallow this attempt's result.
        this.timedOut = false;
        this.loaded = false;

        Handler handler = new Handler(Looper.getMainLooper());
        Runnable timeoutTask = new InterstitialManagerTimeoutTask(this);
        // The timeout is posted on the main looper before loadAd, with the fixed
        // AdConstants.TIMEOUT_MILLIS delay.
        handler.postDelayed(timeoutTask, AdConstants.TIMEOUT_MILLIS);

        Logger.log("applovin interstitial start load currentInterstitialId=" + adId + "， loadActivity = " + loadActivity.toString());
        ad.setListener(new MaxAdListener()
        {
            @Override
            public final void onAdLoaded(MaxAd ad)
            {
                InterstitialAdManager2 manager = InterstitialAdManager2.this;
                // A null ad returns before loaded is set, so the pending timeout still fires and
                // advances to the next id.
                if (ad == null)
                {
                    Logger.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }

                try
                {
                    String networkName = ad.getNetworkName();
                    String contentMsg;
                    if (!TextUtils.isEmpty(networkName))
                    {
                        contentMsg = "applovin interstitial adapter onAdLoaded getNetworkName = " + networkName + ", id = " + manager.currentId;
                    } else
                    {
                        contentMsg = "applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + manager.currentId;
                    }
                    Logger.log(contentMsg);

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin interstitial onAdLoaded isTimeOut=").append(manager.timedOut)
                        .append(",currentInterstitialId="), manager.currentId);

                manager.loaded = true;
                // The timeout has already moved on to another id, so this late result is dropped
                // without notifying the callback.
                if (manager.timedOut)
                {
                    manager.timedOut = false;
                    return;
                }

                if (manager.callback != null)
                {
                    AdEntity adEntity = new ApplovinInterstitialAdEntity();
                    adEntity.setRewardedType(manager.placement);
                    manager.callback.onAdLoaded(adEntity);
                }
            }

            @Override
            public final void onAdDisplayed(MaxAd ad)
            {
                Logger.log("applovin interstitial onAdDisplayed");
                InterstitialAdManager2 manager = InterstitialAdManager2.this;
                // Keeps loadNext from starting a new load until onAdHidden or onAdDisplayFailed
                // clears the flag.
                manager.showing = true;
                AdEventListener callback = manager.callback;
                if (callback != null)
                {
                    callback.onAdShowed();
                }
            }

            @Override
            public final void onAdHidden(MaxAd ad)
            {
                Logger.log("applovin interstitial onAdHidden");

                InterstitialAdManager2 manager = InterstitialAdManager2.this;
                manager.showing = false;
                if (manager.ad != null)
                {
                    Logger.log("applovin interstitial onAdHidden  destroy");
                    // Each MaxInterstitialAd is used once: it is destroyed after closing, and
                    // loadNext creates a fresh one.
                    manager.ad.destroy();
                    manager.ad = null;
                }
                if (manager.callback != null)
                {
                    manager.callback.onAdClosed(manager.placement);
                }
                AdEventListener callback2 = manager.callback;
                if (callback2 != null)
                {
                    // Close is reported first, then a reward of 0 for the same placement.
                    callback2.onReward(0, manager.placement);
                }
            }

            @Override
            public final void onAdLoadFailed(String adUnitId, MaxError error)
            {
                InterstitialAdManager2 manager = InterstitialAdManager2.this;
                Logger.log("applovin interstitial onAdFailedToLoad isTimeOut=" + manager.timedOut + ",loadAdError=" + error.getMessage());
                Logger.log("applovin interstitial adapter onAdLoadFailed id=" + manager.currentId + ",error = " + error.toString());

                manager.loaded = true;
                if (manager.timedOut)
                {
                    manager.timedOut = false;
                    return;
                }

                // The next id is tried before the error is reported. When pendingIds is empty,
                // this ends in AdCenterManager's fallback.
                manager.loadNext();
                androidx.activity.TimeAndLogHelper.reportMaxError(error, ErrorReporter.getInstance());
            }


            @Override
            public final void onAdClicked(MaxAd ad)
            {
                Logger.log("applovin interstitial onAdClicked");
            }

            @Override
            public final void onAdDisplayFailed(MaxAd ad, MaxError error)
            {
                Logger.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());
                InterstitialAdManager2 manager = InterstitialAdManager2.this;
                manager.showing = false;
                if (manager.ad != null)
                {
                    manager.ad.destroy();
                    manager.ad = null;
                }
                if (manager.callback != null)
                {
                    manager.callback.onAdClosed(manager.placement);
                }
            }
        });

        try
        {
            ad.loadAd();
            return;
        } catch (Exception e)
        {
        }

        // Marks loaded so the already posted timeout returns early, then recurses. Example: with
        // pendingIds [A, B] and both loadAd calls throwing, A and B are each removed in turn, and
        // the third call finds the list empty and hands off to AdCenterManager.
        this.loaded = true;
        loadNext();
    }
}
