package com.vt.lib.adcenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import ads.AdDisplayManager;
import ads.AdmobNormalInterstitialManager;
import ads.InterstitialPreloadTask;
import ads.RewardedAdManager3;
import ads.RewardedInterstitialAdManager;
import ads2.AppLovinInterstitialLoaderB;
import ads2.ReloadInterstitialTask;
import ads2.RewardedAdManagerC;
import ads2.RewardedListenerC;
import ads2.RewardedTimeoutC;
import callback.AdCallback;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;
import com.vt.lib.adcenter.enumeration.PlatformType;
import com.vt.lib.adcenter.utils.AdConstants;
import config.AdSettings;
import debug.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Central holder of per-format ad source queues. Each format keeps a list of configured entities
 * plus an index into it; loading starts at the entity at that index and advances it on failure, so
 * the index must stay below the list size.
 */
public final class AdCenterManager {

    public interface AdLifecycleListener {
        void onAdClosed();

        void onAdFailed();

        void onAdClicked();

        void onAdLoaded(AdEntity entity);

        void onAdLoading();

        void onAdFailed2();
    }

    public interface AdListener2 {
        void onAdClosed();

        void onAdFailed();

        void onAdClicked();

        void onAdLoaded(AdEntity entity);

        void onAdLoading();

        void onAdFailed2();
    }

    public interface AdLoadListener {
        void onAdClosed();

        void onAdFailed();

        void onAdClicked();

        void onAdLoaded(AdEntity entity);

        void onAdLoading();

        void onAdFailed2();
    }

    public interface AdEventListener {
        void onAdClosed();

        void onAdFailed();

        void onAdClicked();

        void onAdLoaded(AdEntity entity);

        void onAdLoading();

        void onAdFailed2();
    }

    /**
     * Read by getInstance from other threads; volatile so a fully constructed instance is seen.
     */
    public static volatile AdCenterManager instance;
    public AdLoadListener adLoadListener;
    public AdListener2 adListener2;
    public AdLifecycleListener adLifecycleListener;
    public Application application;
    public Activity activity;
    public AdDisplayManager.DisplayListener displayListener;
    public NativeAd nativeAd;
    public AdSettings adSettings;
    public AdEventListener adEventListener;
    public NativeAd nativeAd2;
    public NativeAd nativeAd3;
    public NativeAd nativeAd4;
    /**
     * Entities are tried in list order; adIndex points at the one currently in use.
     */
    public final ArrayList adEntities = new ArrayList<>();
    public int adIndex = 0;
    public final HashMap adIdMap = new HashMap<>();
    public final HashMap adStateMap = new HashMap<>();
    public final HashMap adCacheMap = new HashMap<>();
    public final ArrayList pendingAdEntities = new ArrayList<>();
    public boolean isInitialized = false;
    public long lastLoadTime;
    public long lastShowTime;
    public final HashMap interstitialAdIdMap;
    public final HashMap interstitialStateMap;
    public final HashMap interstitialCacheMap;
    public final ArrayList interstitialAdEntities;
    public int interstitialAdIndex;
    public final HashMap interstitialSponeAdIdMap;
    public final HashMap interstitialSponeStateMap;
    public final ArrayList interstitialSponeAdEntities;
    public int interstitialSponeAdIndex;
    public final HashMap interstitialSptwoAdIdMap;
    public final HashMap interstitialSptwoStateMap;
    public final ArrayList interstitialSptwoAdEntities;
    public int interstitialSptwoAdIndex;
    public final HashMap rewardedAdIdMap;
    public final HashMap rewardedStateMap;
    public final ArrayList rewardedAdEntities;
    public int rewardedAdIndex;
    public final HashMap rewardedSponeAdIdMap;
    public final HashMap rewardedSponeStateMap;
    public final ArrayList rewardedSponeAdEntities;
    public int rewardedSponeAdIndex;
    public final HashMap rewardedSptwoAdIdMap;
    public final HashMap rewardedSptwoStateMap;
    public final ArrayList rewardedSptwoAdEntities;
    public int rewardedSptwoAdIndex;
    public final HashMap rewardedSpthreeAdIdMap;
    public final HashMap rewardedSpthreeStateMap;
    public final ArrayList rewardedSpthreeAdEntities;
    public int rewardedSpthreeAdIndex;
    public final HashMap rewardedSpfourAdIdMap;
    public final HashMap rewardedSpfourStateMap;
    public final ArrayList rewardedSpfourAdEntities;
    public int rewardedSpfourAdIndex;
    public final HashMap rewardedSpfiveAdIdMap;
    public final HashMap rewardedSpfiveStateMap;
    public final ArrayList rewardedSpfiveAdEntities;
    public int rewardedSpfiveAdIndex;
    public final HashMap rewardedSpsixAdIdMap;
    public final HashMap rewardedSpsixStateMap;
    public final ArrayList rewardedSpsixAdEntities;
    public int rewardedSpsixAdIndex;
    public final HashMap nativeAdIdMap;
    public final ArrayList nativeAdEntities;
    public int nativeAdIndex;
    public boolean isShowingAd;
    public boolean isInterstitialLoaded;
    public boolean isRewardedLoaded;
    public boolean isNativeLoaded;
    public boolean isBannerLoaded;
    public boolean interEnabled;
    public boolean rewardInterEnabled;
    public boolean admobEnabled;
    public boolean isLocked;
    public boolean isLoading;
    public int lastShownType;
    public boolean isAutoShow;
    public int startIndex;
    public final AppOpenAdCallback appOpenAdCallback;
    public final InterstitialAdCallback interstitialAdCallback;
    public final NativeAdCallback nativeAdCallback;
    public final BannerAdCallback bannerAdCallback;
    public final RewardedAdCallback rewardedAdCallback;
    public final RewardedSponeCallback rewardedSponeCallback;
    public final RewardedSptwoCallback rewardedSptwoCallback;
    public final RewardedSpthreeCallback rewardedSpthreeCallback;
    public final RewardedSpfourCallback rewardedSpfourCallback;
    public final RewardedSpfiveCallback rewardedSpfiveCallback;
    public final RewardedSpsixCallback rewardedSpsixCallback;

    /**
     * Loads an ad for the second rewarded slot from whichever platform the current queue entry
     * names. Does nothing when the queue is empty or no activity is attached. The entity's type
     * selects the loader; every branch routes results to rewardedSptwoCallback, and none of them
     * show the ad because autoShow is cleared.
     */
    public final void loadRewardedSptwoAdPosition(String placement) {
        ArrayList queue = rewardedSptwoAdEntities;
        if (queue.size() == 0) {
            return;
        }
        // The index is not range-checked here; callers must keep rewardedSptwoAdIndex within the
        // queue, which the fallback steps below do by stopping at the last entry.
        AdEntity entity = (AdEntity) queue.get(rewardedSptwoAdIndex);
        if (activity == null) {
            return;
        }
        // Type strings are compared against PlatformType values, so an entity with an unknown type
        // falls through every branch and loads nothing.
        boolean isAdmob = entity.getType().equals(PlatformType.ADMOB.getValue());
        AdCallback callback = rewardedSptwoCallback;
        if (isAdmob) {
            RewardedAdManager3 rewardedSetup = RewardedAdManager3.getInstance();
            Context appContext = application;
            rewardedSetup.context = appContext.getApplicationContext();
            String adId = entity.getAdId();
            // The id list is cleared first so the shared manager only holds this slot's id; other
            // slots reuse the same singleton and would otherwise leave their ids behind.
            ArrayList adIds = rewardedSetup.adIds;
            adIds.clear();
            adIds.add(adId);
            rewardedSetup.placement = placement;
            RewardedAdManager3.getInstance().callback = callback;
            RewardedAdManager3 rewardedManager = RewardedAdManager3.getInstance();
            Activity currentActivity = activity;
            // Loading only; showing is left to the caller once onAdLoaded arrives.
            rewardedManager.autoShow = false;
            rewardedManager.isShowAdApplication = false;
            if (currentActivity != null) {
                rewardedManager.activity = currentActivity;
                ArrayList pendingAdIds = rewardedManager.pendingAdIds;
                pendingAdIds.clear();
                // pendingAdIds is refilled from adIds on every call, so each load attempt starts
                // with the full id list.
                pendingAdIds.addAll(rewardedManager.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                // A cached ad younger than four hours is reused instead of loading a new one
                if ((rewardedManager.rewardedAd != null || rewardedManager.cachedAd != null)
                        && androidx.activity.f.b() - rewardedManager.loadTime < 14400000L) {
                    // 14400000 ms is 4 × 60 × 60 × 1000, so an ad loaded three hours ago is
                    // reported as loaded again without a network request.
                    rewardedManager.notifyAdLoaded();
                } else {
                    androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), rewardedManager.isLoadingAd, "RewardedAd");
                    // A load already in flight only reports onAdLoading; starting a second load
                    // would run two requests on the same manager.
                    if (rewardedManager.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdCallback managerCallback = rewardedManager.callback;
                        if (managerCallback != null) {
                            managerCallback.onAdLoading();
                        }
                    } else {
                        // Set before loadAd so a reentrant call during the request sees the load
                        // as in progress.
                        rewardedManager.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdCallback managerCallback = rewardedManager.callback;
                        if (managerCallback != null) {
                            managerCallback.onAdLoading();
                        }
                        try {
                            rewardedManager.loadAd();
                        } catch (Exception e1) {
                            // Move on to the next configured ad source
                            AdCenterManager center = getInstance();
                            String failedPlacement = rewardedManager.placement;
                            // Stops at the last entry: with three entries and index 2, 2 + 1
                            // equals the size, so no further attempt is made and the index stays
                            // valid. The manager's placement is passed on so the retry keeps the
                            // original placement.
                            if (center.rewardedSptwoAdIndex + 1 != center.rewardedSptwoAdEntities.size()) {
                                center.rewardedSptwoAdIndex++;
                                center.loadRewardedSptwoAdPosition(failedPlacement);
                            }
                        }
                    }
                }
            }
        } else if (!entity.getType().equals(PlatformType.FACEBOOK.getValue())) {
            if (entity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
                // When rewarded interstitials are disabled this entry is skipped in favour of the
                // next one, with the same stop at the end of the queue.
                if (!rewardInterEnabled) {
                    DebugLog.log("centermanager  loadRewardedSptwoAdPosition  admob  rewardInter no");
                    if (rewardedSptwoAdIndex + 1 != queue.size()) {
                        rewardedSptwoAdIndex++;
                        loadRewardedSptwoAdPosition(placement);
                    }
                    return;
                }
                DebugLog.log("centermanager  loadRewardedSptwoAdPosition  admob  rewardInter yes");
                RewardedInterstitialAdManager interSetup = RewardedInterstitialAdManager.getInstance();
                Context appContext = application;
                interSetup.context = appContext.getApplicationContext();
                String adId = entity.getAdId();
                // Unlike the other branches, adIds is appended to rather than cleared, so ids from
                // earlier calls stay in the list and are copied into pendingAdIds below.
                interSetup.adIds.add(adId);
                interSetup.placement = placement;
                RewardedInterstitialAdManager.getInstance().callback = callback;
                RewardedInterstitialAdManager interManager = RewardedInterstitialAdManager.getInstance();
                Activity currentActivity = activity;
                interManager.autoShow = false;
                interManager.isShowAdApplication = false;
                if (currentActivity != null) {
                    interManager.activity = currentActivity;
                    ArrayList pendingAdIds = interManager.pendingAdIds;
                    pendingAdIds.clear();
                    pendingAdIds.addAll(interManager.adIds);
                    DebugLog.log("RewardedInterstitialAd loadRewardedAd");
                    // An already loaded ad is reported at once through a fresh entity carrying the
                    // current placement, without any freshness check.
                    if (interManager.rewardedInterstitialAd != null) {
                        DebugLog.log("RewardedInterstitialAd onAdLoaded");
                        if (interManager.callback != null) {
                            AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                            loadedEntity.setPlacement(interManager.placement);
                            interManager.callback.onAdLoaded(loadedEntity);
                        }
                        DebugLog.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                    } else {
                        androidx.activity.e_2.s(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                                interManager.isLoadingAd);
                        if (interManager.isLoadingAd) {
                            DebugLog.log("RewardedInterstitialAd onAdLoading");
                            AdCallback managerCallback = interManager.callback;
                            if (managerCallback != null) {
                                managerCallback.onAdLoading();
                            }
                        } else {
                            interManager.isLoadingAd = true;
                            DebugLog.log("RewardedInterstitialAd onAdLoading");
                            AdCallback managerCallback = interManager.callback;
                            if (managerCallback != null) {
                                managerCallback.onAdLoading();
                            }
                            interManager.loadAd();
                        }
                    }
                }
            } else if (entity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
                DebugLog.log("centermanager  loadRewardedSptwoAdPosition  admob interstitial");
                AdmobNormalInterstitialManager interSetup = AdmobNormalInterstitialManager.getInstance();
                String adId = entity.getAdId();
                // The id is appended here as well, so repeated calls grow this manager's id list.
                interSetup.adIds.add(adId);
                interSetup.placement = placement;
                AdmobNormalInterstitialManager.getInstance().callback = callback;
                AdmobNormalInterstitialManager interManager = AdmobNormalInterstitialManager.getInstance();
                Activity currentActivity = activity;
                System.currentTimeMillis();
                interManager.autoShow = false;
                interManager.isShowAdApplication = false;
                if (currentActivity != null) {
                    interManager.activity = currentActivity;
                    // The preload task is posted 10 ms later on the main thread whether or not a
                    // load was already requested.
                    if (!interManager.loadRequested) {
                        interManager.loadRequested = true;
                    }
                    // Posting to the main looper keeps the load on the UI thread even if this
                    // method runs elsewhere.
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialPreloadTask(interManager), 10L);
                }
            } else if (entity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
                DebugLog.log("centermanager  loadRewardedSptwoAdPosition  applovin interstitial");
                AppLovinInterstitialLoaderB loaderSetup = AppLovinInterstitialLoaderB.getInstance();
                String adId = entity.getAdId();
                ArrayList adIds = loaderSetup.adIds;
                adIds.clear();
                adIds.add(adId);
                loaderSetup.placement = placement;
                AppLovinInterstitialLoaderB.getInstance().callback = callback;
                AppLovinInterstitialLoaderB loader = AppLovinInterstitialLoaderB.getInstance();
                loader.autoShow = false;
                loader.isShowAdApplication = false;
                // This branch does not depend on the activity being set; the reload runs after a
                // 20 ms main-thread delay.
                new Handler(Looper.getMainLooper()).postDelayed(new ReloadInterstitialTask(loader), 20L);
            } else if (entity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
                DebugLog.log("centermanager  loadRewardedSptwoAdPosition  applovin reward");
                RewardedAdManagerC rewardedSetup = RewardedAdManagerC.getInstance();
                Context appContext = application;
                appContext.getApplicationContext();
                String adId = entity.getAdId();
                ArrayList adIds = rewardedSetup.adIds;
                adIds.clear();
                adIds.add(adId);
                rewardedSetup.placement = placement;
                RewardedAdManagerC.getInstance().callback = callback;
                RewardedAdManagerC rewardedManager = RewardedAdManagerC.getInstance();
                Activity currentActivity = activity;
                rewardedManager.autoShow = false;
                rewardedManager.isShowAdApplication = false;
                if (currentActivity != null) {
                    rewardedManager.activity = currentActivity;
                    ArrayList pendingAdIds = rewardedManager.pendingAdIds;
                    pendingAdIds.clear();
                    pendingAdIds.addAll(rewardedManager.adIds);
                    Log.i("RewardedAd", "loadRewardedAd.");
                    MaxRewardedAd rewardedAd = rewardedManager.rewardedAd;
                    // A MaxRewardedAd that exists but is not ready counts as not loaded and goes
                    // on to the loading path.
                    if (rewardedAd != null && rewardedAd.isReady()) {
                        Log.i("RewardedAd", "onAdLoaded.");
                        if (rewardedManager.callback != null) {
                            AdEntity loadedEntity = new ApplovinRewardedAdEntity();
                            loadedEntity.setPlacement(rewardedManager.placement);
                            rewardedManager.callback.onAdLoaded(loadedEntity);
                        }
                    } else {
                        androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), rewardedManager.isLoadingAd, "RewardedAd");
                        if (rewardedManager.isLoadingAd) {
                            Log.i("RewardedAd", "onAdLoading.");
                            AdCallback managerCallback = rewardedManager.callback;
                            if (managerCallback != null) {
                                managerCallback.onAdLoading();
                            }
                        } else {
                            rewardedManager.isLoadingAd = true;
                            Log.i("RewardedAd", "onAdLoading.");
                            AdCallback managerCallback = rewardedManager.callback;
                            if (managerCallback != null) {
                                managerCallback.onAdLoading();
                            }
                            Log.i("RewardedAd", "loadAd1.");
                            // Takes the first pending id. pendingAdIds was just rebuilt from
                            // adIds, which holds exactly one id here, so the list is not empty.
                            rewardedManager.currentAdId = (String) pendingAdIds.remove(0);
                            rewardedManager.autoShow = false;
                            // The timeout task is scheduled before the request starts so it fires
                            // even if the SDK never calls back; it runs after
                            // AdConstants.AD_LOAD_TIMEOUT milliseconds.
                            new Handler(Looper.getMainLooper()).postDelayed(new RewardedTimeoutC(rewardedManager), AdConstants.AD_LOAD_TIMEOUT);
                            androidx.activity.e_2.q(new StringBuilder("applovin rewarded start load currentAdId="),
                                    rewardedManager.currentAdId);
                            (rewardedManager.rewardedAd = MaxRewardedAd.getInstance(rewardedManager.currentAdId, rewardedManager.activity))
                                    .setListener(new RewardedListenerC(rewardedManager));
                            // The listener is attached before loadAd so no load event can arrive
                            // without a receiver.
                            rewardedManager.rewardedAd.loadAd();
                        }
                    }
                }
            }
        }
    }
}
