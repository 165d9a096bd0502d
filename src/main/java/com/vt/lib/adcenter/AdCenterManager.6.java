package com.vt.lib.adcenter;

import android.app.Activity;
import android.app.Application;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;
import com.vt.lib.adcenter.enumeration.PlatformType;
import com.vt.lib.adcenter.utils.AdConstants;

import adcallback.AdEventListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Picks an ad network per placement and drives the singleton loaders for the independent and solid
 * rewarded placements. Each placement keeps its own entry list and current index; the entry at
 * that index decides which network is asked to load.
 */
public final class AdCenterManager {

    public Activity activity;
    public Application application;

    public final LoadTaskB rewardedCallback;
    public final LoadTaskD rewardedSolidListener;

    /**
     * Entries for the independent rewarded placement, read only at interstitialIndex, so the index
     * must stay below the list size or get() throws.
     */
    public final ArrayList interAdList;
    public int interstitialIndex;

    /**
     * Entries for the solid rewarded placement, read only at appLovinRewardIndex under the same
     * bound.
     */
    public final ArrayList appLovinRewardEntries;
    public int appLovinRewardIndex;

    public final ArrayList activeQueue = new ArrayList<>();
    public int bannerIndex2;

    /**
     * When false, entries of the rewarded interstitial type are skipped and the next entry for the
     * placement is tried.
     */
    public boolean rewardInterEnabled;

    public final HashMap adLoaderMap;
    public final HashMap adIdMap;
    public final ArrayList adSequence;
    public final HashMap adStateMap;

    /**
     * Starts or reuses a load for the independent placement using the current entry. An empty
     * entry list or a null activity ends the call with no listener callback.
     */
    public final void loadRewardedIndependAdPosition(String adUnit) {
        if (interAdList.size() == 0) {
            return;
        }
        // The activity check comes after the get(), so an out-of-range index still throws even
        // when the activity is null.
        AdEntity adSettings = (AdEntity) interAdList.get(interstitialIndex);
        if (activity == null) return;

        // All networks report back to rewardedCallback, so the caller sees one callback stream
        // whichever network serves the ad.
        AdEventListener ruleCallback = rewardedCallback;
        // Entries of a type matched by no branch, and the FACEBOOK type, end with no load and no
        // callback.
        if (adSettings.getType().equals(PlatformType.ADMOB.getValue())) {

            ads.RewardedAdManager6 manager = ads.RewardedAdManager6.getInstance();
            manager.context = application.getApplicationContext();
            String adId = adSettings.getAdId();
            // The id list is cleared before the add, so only this entry's id is tried. The
            // rewarded interstitial and AdMob interstitial branches add without clearing, so their
            // lists grow by one id per call.
            manager.idList.clear();
            manager.idList.add(adId);
            manager.placement = adUnit;
            // The listener is set on the singleton before any early return below, so later
            // callbacks reach this placement even when the load is skipped.
            ads.RewardedAdManager6.getInstance().listener = ruleCallback;
            manager = ads.RewardedAdManager6.getInstance();
            // The timeout and failure flags are reset first so a timeout left from the previous
            // attempt cannot end this one.
            manager.isTimedOut = false;
            manager.loadFailed = false;
            if (activity == null) return;
            manager.activity = activity;
            manager.idQueue.clear();
            // The queue is rebuilt from the id list on every call, so ids left over from an
            // earlier attempt are dropped.
            manager.idQueue.addAll(manager.idList);
            android.util.Log.i("RewardedAd", "loadRewardedAd.");
            // A loaded ad is reused for up to four hours.
            if ((manager.rewardedAd != null || manager.backupRewardedAd != null)
                    && (androidx.activity.f.b() - manager.loadTime < 4L * 60 * 60 * 1000)) {
                // A cached primary or backup ad younger than four hours (14,400,000 ms) is
                // reported as loaded with no new request.
                manager.notifyLoaded();
            } else {
                androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), manager.isLoading, "RewardedAd");
                // A load already in flight is not restarted; the caller only gets onAdLoading
                // again.
                if (manager.isLoading) {
                    android.util.Log.i("RewardedAd", "onAdLoading.");
                    if (manager.listener != null) {
                        manager.listener.onAdLoading();
                    }
                    return;
                }
                // The loading flag is set before the request so a second call that arrives before
                // the result takes the in-flight branch above.
                manager.isLoading = true;
                android.util.Log.i("RewardedAd", "onAdLoading.");
                if (manager.listener != null) {
                    manager.listener.onAdLoading();
                }
                android.util.Log.i("RewardedAd", "loadAd1.");
                // Takes the first queued id. Because the queue was just filled from a one-id list,
                // it is never empty here.
                manager.currentAdId = (String) manager.idQueue.remove(0);
                manager.isTimedOut = false;
                android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                // The timeout task is posted on the main looper before the request starts, so it
                // runs after TIMEOUT_MILLIS even if the load never calls back.
                handler.postDelayed(new ads.RewardedTimeoutTask4(manager), AdConstants.TIMEOUT_MILLIS);
                androidx.activity.e_2.q(new StringBuilder("admob rewarded start load currentAdId="), manager.currentAdId);
                RewardedAd.load(manager.context, manager.currentAdId, android.support.v4.media.session.a_2.c(),
                        new ads.RewardedAdLoadListener3(manager));
            }
            return;

        } else if (adSettings.getType().equals(PlatformType.FACEBOOK.getValue())) {
            return;

        } else if (adSettings.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {

            if (!rewardInterEnabled) {
                app.internal.Logger.log("centermanager  loadRewardedIndependAdPosition  admob  rewardInter no");
                // Moves on to the next entry for this placement instead of loading a rewarded
                // interstitial.
                loadNextRewardInterstitialAdPosition(adUnit);
                return;
            }
            app.internal.Logger.log("centermanager  loadRewardedIndependAdPosition  admob rewardInter yes");
            ads.RewardedInterstitialManager5 manager =
                    ads.RewardedInterstitialManager5.getInstance();
            manager.context = application.getApplicationContext();
            manager.idList.add(adSettings.getAdId());
            manager.placementId = adUnit;
            ads.RewardedInterstitialManager5.getInstance().listener = ruleCallback;
            manager = ads.RewardedInterstitialManager5.getInstance();
            manager.isTimeOut = false;
            manager.loadFinished = false;
            if (activity == null) return;
            manager.activity = activity;
            manager.preloadIdList.clear();
            manager.preloadIdList.addAll(manager.idList);
            app.internal.Logger.log("RewardedInterstitialIndependAd loadRewardedAd");
            // An existing ad is reported as loaded straight away, with no age check, unlike the
            // AdMob rewarded branch.
            if (manager.rewardedInterstitialAd != null) {
                app.internal.Logger.log("RewardedInterstitialIndependAd onAdLoaded");
                if (manager.listener != null) {
                    AdmobInterstitialAdEntity loadedEntity = new AdmobInterstitialAdEntity();
                    loadedEntity.setRewardedType(manager.placementId);
                    manager.listener.onAdLoaded(loadedEntity);
                }
                app.internal.Logger.log("RewardedInterstitialIndependAd loadRewardedAd ad is exist");
                return;
            }
            androidx.activity.e_2.s(new StringBuilder("RewardedInterstitialIndependAd loadRewardedAd, isLoadingAd = "),
                    manager.isLoading);
            if (manager.isLoading) {
                app.internal.Logger.log("RewardedInterstitialIndependAd onAdLoading");
                if (manager.listener != null) {
                    manager.listener.onAdLoading();
                }
                return;
            }
            manager.isLoading = true;
            app.internal.Logger.log("RewardedInterstitialIndependAd onAdLoading");
            if (manager.listener != null) {
                manager.listener.onAdLoading();
            }
            manager.loadAd();
            return;

        } else if (adSettings.getType().equals(PlatformType.ADMOB_INTER.getValue())) {

            app.internal.Logger.log("centermanager  loadRewardedIndependAdPosition  admob interstitial");
            ads.AdmobInterstitialManager manager = ads.AdmobInterstitialManager.getInstance();
            manager.idList.add(adSettings.getAdId());
            manager.placement = adUnit;
            ads.AdmobInterstitialManager.getInstance().listener = ruleCallback;
            manager = ads.AdmobInterstitialManager.getInstance();
            // The return value is discarded, so this call has no effect.
            System.currentTimeMillis();
            manager.timedOut = false;
            manager.loadFailed = false;
            if (activity != null) {
                manager.activity = activity;
                // Unlike the rewarded branches, the load task is posted even when a load is
                // already running, so two loads can overlap.
                if (!manager.isLoading) {
                    manager.isLoading = true;
                }
                android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                // The load runs on the main looper after a 10 ms delay, not inside this call. With
                // a null activity nothing is posted, but the listener and id have already been
                // changed.
                handler.postDelayed(new ads.AdmobInterstitialLoadTask(manager), 10L);
            }
            return;

        } else if (adSettings.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {

            app.internal.Logger.log("centermanager  loadRewardedIndependAdPosition  applovin interstitial");
            ads2.AppLovinInterstitialLoaderC loader = ads2.AppLovinInterstitialLoaderC.getInstance();
            String adId = adSettings.getAdId();
            loader.idList.clear();
            loader.idList.add(adId);
            loader.placement = adUnit;
            ads2.AppLovinInterstitialLoaderC.getInstance().listener = ruleCallback;
            loader = ads2.AppLovinInterstitialLoaderC.getInstance();
            loader.timedOut = false;
            loader.loadFinished = false;
            android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
            // This branch has no activity check; the reload is posted after 20 ms.
            handler.postDelayed(new ads2.ReloadInterstitialTaskB(loader), 20L);
            return;

        } else if (adSettings.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {

            app.internal.Logger.log("centermanager  loadRewardedIndependAdPosition  applovin reward");
            ads2.AppLovinRewardedManager manager = ads2.AppLovinRewardedManager.getInstance();
            // The result is discarded.
            application.getApplicationContext();
            String adId = adSettings.getAdId();
            manager.pendingIds.clear();
            manager.pendingIds.add(adId);
            manager.placement = adUnit;
            ads2.AppLovinRewardedManager.getInstance().listener = ruleCallback;
            manager = ads2.AppLovinRewardedManager.getInstance();
            manager.timedOut = false;
            manager.loadFinished = false;
            if (activity == null) return;
            manager.activity = activity;
            manager.queue.clear();
            manager.queue.addAll(manager.pendingIds);
            android.util.Log.i("RewardedAd", "loadRewardedAd.");
            MaxRewardedAd maxRewardedAd = manager.rewardedAd;
            // A Max ad is reused only if isReady() is true; a non-null ad that is not ready starts
            // a new load.
            if (maxRewardedAd != null && maxRewardedAd.isReady()) {
                android.util.Log.i("RewardedAd", "onAdLoaded.");
                if (manager.listener != null) {
                    ApplovinRewardedAdEntity loadedEntity = new ApplovinRewardedAdEntity();
                    loadedEntity.setRewardedType(manager.placement);
                    manager.listener.onAdLoaded(loadedEntity);
                }
                return;
            }
            androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), manager.isLoading, "RewardedAd");
            if (manager.isLoading) {
                android.util.Log.i("RewardedAd", "onAdLoading.");
                if (manager.listener != null) {
                    manager.listener.onAdLoading();
                }
                return;
            }
            manager.isLoading = true;
            android.util.Log.i("RewardedAd", "onAdLoading.");
            if (manager.listener != null) {
                manager.listener.onAdLoading();
            }
            android.util.Log.i("RewardedAd", "loadAd1.");
            manager.adId = (String) manager.queue.remove(0);
            manager.timedOut = false;
            android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
            handler.postDelayed(new ads2.RewardedTimeoutTask4(manager), AdConstants.TIMEOUT_MILLIS);
            androidx.activity.e_2.q(new StringBuilder("applovin rewarded start load currentAdId="), manager.adId);
            // A new MaxRewardedAd is requested for the chosen id and this manager's activity. The
            // listener is attached before loadAd() so no callback is missed.
            manager.rewardedAd = MaxRewardedAd.getInstance(manager.adId, manager.activity);
            manager.rewardedAd.setListener(new ads2.RewardedListenerD(manager));
            manager.rewardedAd.loadAd();
        }
    }

    /**
     * Same flow as the independent placement, but for the solid placement: it uses
     * appLovinRewardEntries at appLovinRewardIndex and reports to rewardedSolidListener.
     */
    public final void loadRewardedSolidAdPosition(String adUnit) {
        if (appLovinRewardEntries.size() == 0) {
            return;
        }
        // The activity check comes after the get(), so an out-of-range index still throws even
        // when the activity is null.
        AdEntity adSettings = (AdEntity) appLovinRewardEntries.get(appLovinRewardIndex);
        if (activity == null) return;

        AdEventListener ruleCallback = rewardedSolidListener;
        if (adSettings.getType().equals(PlatformType.ADMOB.getValue())) {

            ads.RewardedAdLoader loader = ads.RewardedAdLoader.getInstance();
            loader.context = application.getApplicationContext();
            String adId = adSettings.getAdId();
            loader.adIds.clear();
            loader.adIds.add(adId);
            loader.adPosition = adUnit;
            ads.RewardedAdLoader.getInstance().listener = ruleCallback;
            loader = ads.RewardedAdLoader.getInstance();
            loader.isTimeOut = false;
            loader.loadFailed = false;
            if (activity == null) return;
            loader.activity = activity;
            loader.adIdQueue.clear();
            loader.adIdQueue.addAll(loader.adIds);
            android.util.Log.i("RewardedAd", "loadRewardedAd.");
            // A loaded ad is reused for up to four hours.
            if ((loader.rewardedAd != null || loader.backupAd != null)
                    && (androidx.activity.f.b() - loader.loadTime < 4L * 60 * 60 * 1000)) {
                loader.notifyLoaded();
            } else {
                androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), loader.isLoading, "RewardedAd");
                if (loader.isLoading) {
                    android.util.Log.i("RewardedAd", "onAdLoading.");
                    if (loader.listener != null) {
                        loader.listener.onAdLoading();
                    }
                    return;
                }
                loader.isLoading = true;
                android.util.Log.i("RewardedAd", "onAdLoading.");
                if (loader.listener != null) {
                    loader.listener.onAdLoading();
                }
                // A synchronous failure in loadAd() moves on to the next entry for this placement
                // through the shared instance. The isLoading flag is left as set above.
                try {
                    loader.loadAd();
                } catch (Exception e) {
                    getInstance().loadNextAppLovinRewardAdPosition(loader.adPosition);
                }
            }
            return;

        } else if (adSettings.getType().equals(PlatformType.FACEBOOK.getValue())) {
            return;

        } else if (adSettings.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {

            if (!rewardInterEnabled) {
                app.internal.Logger.log("centermanager  loadRewardedSolidAdPosition  admob  rewardInter no");
                // Moves on to the next entry for this placement instead of loading a rewarded
                // interstitial.
                loadNextAppLovinRewardAdPosition(adUnit);
                return;
            }
            app.internal.Logger.log("centermanager  loadRewardedSolidAdPosition  admob  rewardInter yes");
            ads.RewardedInterstitialManager6 manager =
                    ads.RewardedInterstitialManager6.getInstance();
            manager.context = application.getApplicationContext();
            // Ids are added to pendingIdList without clearing it, so earlier ids are tried again
            // when the queue is rebuilt below.
            manager.pendingIdList.add(adSettings.getAdId());
            manager.placement = adUnit;
            ads.RewardedInterstitialManager6.getInstance().listener = ruleCallback;
            manager = ads.RewardedInterstitialManager6.getInstance();
            manager.isTimedOut = false;
            manager.loadFailed = false;
            if (activity == null) return;
            manager.activity = activity;
            manager.idQueue.clear();
            manager.idQueue.addAll(manager.pendingIdList);
            app.internal.Logger.log("RewardedInterstitialAd loadRewardedAd");
            if (manager.rewardedAd != null) {
                app.internal.Logger.log("RewardedInterstitialAd onAdLoaded");
                if (manager.listener != null) {
                    AdmobInterstitialAdEntity loadedEntity = new AdmobInterstitialAdEntity();
                    loadedEntity.setRewardedType(manager.placement);
                    manager.listener.onAdLoaded(loadedEntity);
                }
                app.internal.Logger.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                return;
            }
            androidx.activity.e_2.s(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                    manager.isLoading);
            if (manager.isLoading) {
                app.internal.Logger.log("RewardedInterstitialAd onAdLoading");
                if (manager.listener != null) {
                    manager.listener.onAdLoading();
                }
                return;
            }
            manager.isLoading = true;
            app.internal.Logger.log("RewardedInterstitialAd onAdLoading");
            if (manager.listener != null) {
                manager.listener.onAdLoading();
            }
            manager.loadAd();
            return;

        } else if (adSettings.getType().equals(PlatformType.ADMOB_INTER.getValue())) {

            app.internal.Logger.log("centermanager  loadRewardedSolidAdPosition  admob interstitial");
            ads.InterstitialAdManager5 manager = ads.InterstitialAdManager5.getInstance();
            manager.idList.add(adSettings.getAdId());
            manager.placement = adUnit;
            ads.InterstitialAdManager5.getInstance().listener = ruleCallback;
            manager = ads.InterstitialAdManager5.getInstance();
            System.currentTimeMillis();
            manager.timedOut = false;
            manager.loadFailed = false;
            if (activity != null) {
                manager.activity = activity;
                if (!manager.isLoading) {
                    manager.isLoading = true;
                }
                android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                // As in the independent placement, this is posted even while a load is running.
                handler.postDelayed(new ads.InterstitialLoadTask(manager), 10L);
            }
            return;

        } else if (adSettings.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {

            app.internal.Logger.log("centermanager  loadRewardedSolidAdPosition  applovin interstitial");
            ads2.InterstitialAdPool pool = ads2.InterstitialAdPool.getInstance();
            String adId = adSettings.getAdId();
            pool.idList.clear();
            pool.idList.add(adId);
            pool.placement = adUnit;
            ads2.InterstitialAdPool.getInstance().listener = ruleCallback;
            pool = ads2.InterstitialAdPool.getInstance();
            pool.isTimedOut = false;
            pool.loadFailed = false;
            android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
            // This branch has no activity check; the refresh is posted after 20 ms.
            handler.postDelayed(new ads2.InterstitialQueueRefreshTask(pool), 20L);
            return;

        } else if (adSettings.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {

            app.internal.Logger.log("centermanager  loadRewardedSolidAdPosition  applovin reward");
            ads2.AppLovinRewardedManagerBeta manager = ads2.AppLovinRewardedManagerBeta.getInstance();
            application.getApplicationContext();
            String adId = adSettings.getAdId();
            manager.pendingIds.clear();
            manager.pendingIds.add(adId);
            manager.placement = adUnit;
            ads2.AppLovinRewardedManagerBeta.getInstance().listener = ruleCallback;
            manager = ads2.AppLovinRewardedManagerBeta.getInstance();
            manager.timedOut = false;
            manager.loadFinished = false;
            if (activity == null) return;
            manager.activity = activity;
            manager.queue.clear();
            manager.queue.addAll(manager.pendingIds);
            android.util.Log.i("RewardedAd", "loadRewardedAd.");
            MaxRewardedAd maxRewardedAd = manager.rewardedAd;
            // When the ad is ready, the method ends after onAdLoaded with no new request.
            if (maxRewardedAd != null && maxRewardedAd.isReady()) {
                android.util.Log.i("RewardedAd", "onAdLoaded.");
                if (manager.listener != null) {
                    ApplovinRewardedAdEntity loadedEntity = new ApplovinRewardedAdEntity();
                    loadedEntity.setRewardedType(manager.placement);
                    manager.listener.onAdLoaded(loadedEntity);
                }
            } else {
                androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), manager.isLoading, "RewardedAd");
                if (manager.isLoading) {
                    android.util.Log.i("RewardedAd", "onAdLoading.");
                    if (manager.listener != null) {
                        manager.listener.onAdLoading();
                    }
                } else {
                    manager.isLoading = true;
                    android.util.Log.i("RewardedAd", "onAdLoading.");
                    if (manager.listener != null) {
                        manager.listener.onAdLoading();
                    }
                    android.util.Log.i("RewardedAd", "loadAd1.");
                    // The queue was just filled with exactly one id, so remove(0) cannot fail
                    // here.
                    manager.adId = (String) manager.queue.remove(0);
                    manager.timedOut = false;
                    android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                    handler.postDelayed(
                            new ads2.RewardedTimeoutTaskBeta(manager), AdConstants.TIMEOUT_MILLIS);
                    androidx.activity.e_2.q(new StringBuilder("applovin rewarded start load currentAdId="), manager.adId);
                    manager.rewardedAd = MaxRewardedAd.getInstance(manager.adId, manager.activity);
                    manager.rewardedAd.setListener(new ads2.RewardedAdListenerAlt(manager));
                    manager.rewardedAd.loadAd();
                }
            }
        }
    }
}
