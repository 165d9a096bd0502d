package com.vt.lib.adcenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;
import adcallback.AdEventListener;
import app.internal.Logger;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.admob.InterstitialNativeAdLoader;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialNativeAdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;
import com.vt.lib.adcenter.enumeration.PlatformType;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;
import java.util.HashMap;

import ads.InterstitialAdManager;
import ads.InterstitialManager3;
import ads.InterstitialPreloadTask4;
import ads.InterstitialPreloadTask5;
import ads.RewardedAdLoader3;
import ads.RewardedAdManager5;
import ads.RewardedInterstitialManager;
import ads.RewardedInterstitialManager2;
import ads2.AppLovinInterstitialManager;
import ads2.InterstitialAdManager4;
import ads2.InterstitialReloadTask;
import ads2.RewardedAdCallback;
import ads2.RewardedAdLoader;
import ads2.RewardedAdManager2;
import ads2.RewardedAdManagerListener;
import ads2.RewardedLoaderTimeoutTask;
import ads2.RewardedRefillTask;
import ads2.RewardedTimeoutTask3;

/**
 * Central coordinator for ad loading across several networks. It holds the current activity and
 * application context, the entity lists for each rewarded slot, and the callbacks that the
 * per-network singletons report back through.
 */
public final class AdCenterManager {
    public AdListener2 adListener2;
    public Application application;
    public Activity activity;
    public NativeAd nativeAd3;
    /**
     * Entries are the ad entities used for sequential fallback; adEntityIndex points at the one
     * currently being tried.
     */
    public final ArrayList adEntities = new ArrayList<>();
    public int adEntityIndex = 0;
    public final HashMap adCache = new HashMap<>();
    public final HashMap loadedAds = new HashMap<>();
    public final HashMap adRequests = new HashMap<>();
    public final ArrayList adIdQueue = new ArrayList<>();
    public boolean isLoading = false;
    public long lastLoadTime;
    public long lastShowTime;
    public final HashMap appOpenCache;
    public final HashMap adStateMap;
    public final HashMap adIdMap;
    public final ArrayList interAdList;
    public final HashMap adLoaderMap;
    public final ArrayList activeQueue;
    public int currentIndex;
    public final HashMap cachedEntries;
    /**
     * The rewarded entity lists are walked in order. The matching index selects the entity to try
     * next, and a failure moves to the following entry until the list ends.
     */
    public final ArrayList appLovinRewardEntries;
    public final ArrayList rewardedSponeEntities;
    public int rewardedSponeIndex;
    public final HashMap entityCache;
    public final ArrayList rewardedSpfourEntities;
    public int rewardedSpfourIndex;
    /**
     * When rewardInterEnabled is false, rewarded-interstitial entities are skipped and the next
     * entity in the list is tried instead.
     */
    public boolean interstitialFailed;
    public boolean rewardInterEnabled;
    /**
     * These callbacks are installed as the listener on whichever network singleton is asked to
     * load, so results for each slot come back to one handler.
     */
    public final SponeLoadCallback sponeLoadCallback;
    public final SpfourLoadCallback spfourLoadCallback;

    public interface AdLifecycleListener {
        void onAdClicked();

        void onAdClosed();

        void onAdFailed();

        void onAdLoaded(AdEntity adEntity);

        void onAdLoading();

        void onAdShowFailed();
    }

    public interface AdListener2 {
        void onAdClicked();

        void onAdClosed();

        void onAdFailed();

        void onAdLoaded(AdEntity adEntity);

        void onAdLoading();

        void onAdShowFailed();
    }

    public interface AdMarker {}

    public interface NativeAdCallback {
        void onAdReady(LinearLayout adContainer);

        void onAdFailed(LinearLayout adContainer);
    }

    public interface AdReadyListener {
        void onAdReady();
    }

    /**
     * Loads the rewarded ad for the "spfour" slot using the entity at rewardedSpfourIndex. The
     * entity's type selects the network manager, which is given the ad id and adPosition before
     * the load starts. Nothing happens when the list is empty or no activity is set. FACEBOOK
     * entities are ignored, and so is any type not matched below.
     */
    public final void loadRewardedSpfourAdPosition(String adPosition) {
        AdEntity adEntity;
        if (rewardedSpfourEntities.size() == 0) {
            return;
        }
        // The index is not range-checked here. Callers must keep rewardedSpfourIndex below the
        // list size, which the fallback steps below do by stopping at the last entry.
        adEntity = (AdEntity) this.rewardedSpfourEntities.get(this.rewardedSpfourIndex);
        // Every network path needs an activity to load into, so the method returns without loading
        // if there is none.
        if (this.activity == null) {
            return;
        }
        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedAdLoader3 mgr = RewardedAdLoader3.getInstance();
            Context ctx = this.application;
            // The application context is used rather than the activity so the singleton does not
            // hold the activity through its context field.
            mgr.context = ctx.getApplicationContext();
            String key = adEntity.getAdId();
            java.util.ArrayList list = mgr.pendingAdIds;
            // Clearing before adding means only this entity's id is pending, so ids from an
            // earlier call are not retried.
            list.clear();
            list.add(key);
            mgr.adPosition = adPosition;
            RewardedAdLoader3.getInstance().listener = this.spfourLoadCallback;
            RewardedAdLoader3 mgr2 = RewardedAdLoader3.getInstance();
            Activity act = this.activity;
            // These flags are reset before each attempt so a timeout or finish from a previous
            // load does not cut short this one.
            mgr2.isTimeOut = false;
            mgr2.loadFinished = false;
            if (act != null) {
                mgr2.activity = act;
                java.util.ArrayList list2 = mgr2.adIds;
                list2.clear();
                // The working queue is refilled from the pending ids, and loadAd consumes ids from
                // it.
                list2.addAll(mgr2.pendingAdIds);
                android.util.Log.i("RewardedAd", "loadRewardedAd.");
                // A loaded ad is reused for up to four hours
                if ((mgr2.rewardedAd != null || mgr2.loadedAd != null) && androidx.activity.f.b() - mgr2.loadTime < 14400000L) {
                    mgr2.notifyAdLoaded();
                } else {
                    androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), mgr2.isLoading, "RewardedAd");
                    // When a load is already in flight, the listener only hears onAdLoading, and
                    // no second request is started.
                    if (mgr2.isLoading) {
                        android.util.Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener l20 = mgr2.listener;
                        if (l20 != null) {
                            l20.onAdLoading();
                        }
                    } else {
                        mgr2.isLoading = true;
                        android.util.Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener l21 = mgr2.listener;
                        if (l21 != null) {
                            l21.onAdLoading();
                        }
                        try {
                            mgr2.loadAd();
                        } catch (Exception e) {
                            AdCenterManager centerMgr = AdCenterManager.getInstance();
                            String currentPos = mgr2.adPosition;
                            // Example: with 3 entities and index 1, index becomes 2 and the method
                            // recurses. With index 2 it stops, because 2 + 1 equals the size.
                            if (centerMgr.rewardedSpfourIndex + 1 != centerMgr.rewardedSpfourEntities.size()) {
                                centerMgr.rewardedSpfourIndex++;
                                centerMgr.loadRewardedSpfourAdPosition(currentPos);
                            }
                        }
                    }
                }
            }
        } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {
            if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
                if (!this.rewardInterEnabled) {
                    Logger.log("centermanager  loadRewardedSpfourAdPosition  admob  rewardInter no");
                    if (this.rewardedSpfourIndex + 1 != this.rewardedSpfourEntities.size()) {
                        this.rewardedSpfourIndex++;
                        loadRewardedSpfourAdPosition(adPosition);
                    }
                } else {
                    Logger.log("centermanager  loadRewardedSpfourAdPosition  admob  rewardInter yes");
                    RewardedInterstitialManager rim = RewardedInterstitialManager.getInstance();
                    Context ctx = this.application;
                    rim.context = ctx.getApplicationContext();
                    String key = adEntity.getAdId();
                    // Unlike the ADMOB path, this list is appended to and not cleared, so ids from
                    // earlier calls stay in the queue that is copied below.
                    rim.adIds.add(key);
                    rim.adPosition = adPosition;
                    RewardedInterstitialManager.getInstance().listener = this.spfourLoadCallback;
                    RewardedInterstitialManager rim2 = RewardedInterstitialManager.getInstance();
                    Activity act = this.activity;
                    rim2.isTimeOut = false;
                    rim2.loadFailed = false;
                    if (act != null) {
                        rim2.activity = act;
                        java.util.ArrayList list2 = rim2.adIdQueue;
                        list2.clear();
                        list2.addAll(rim2.adIds);
                        Logger.log("RewardedInterstitialAd loadRewardedAd");
                        // An already loaded rewarded interstitial is reported right away through
                        // an AdmobInterstitialAdEntity tagged with the position. No age limit is
                        // checked on this path.
                        if (rim2.rewardedInterstitialAd != null) {
                            Logger.log("RewardedInterstitialAd onAdLoaded");
                            if (rim2.listener != null) {
                                AdEntity entity = new AdmobInterstitialAdEntity();
                                entity.setRewardedType(rim2.adPosition);
                                rim2.listener.onAdLoaded(entity);
                            }
                            Logger.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                        } else {
                            androidx.activity.e_2.s(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                                    rim2.isLoading);
                            if (rim2.isLoading) {
                                Logger.log("RewardedInterstitialAd onAdLoading");
                                AdEventListener l21 = rim2.listener;
                                if (l21 != null) {
                                    l21.onAdLoading();
                                }
                            } else {
                                rim2.isLoading = true;
                                Logger.log("RewardedInterstitialAd onAdLoading");
                                AdEventListener l22 = rim2.listener;
                                if (l22 != null) {
                                    l22.onAdLoading();
                                }
                                rim2.loadAd();
                            }
                        }
                    }
                }
            } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSpfourAdPosition  admob interstitial");
                InterstitialManager3 im3 = InterstitialManager3.getInstance();
                String key = adEntity.getAdId();
                // The id is appended here as well, so earlier ids remain in the list.
                im3.adIdList.add(key);
                im3.currentPositionId = adPosition;
                InterstitialManager3.getInstance().listener = this.spfourLoadCallback;
                InterstitialManager3 im = InterstitialManager3.getInstance();
                Activity act = this.activity;
                // The returned timestamp is discarded, so this call has no effect.
                System.currentTimeMillis();
                im.isTimeOut = false;
                im.isLoaded = false;
                if (act != null) {
                    im.activity = act;
                    // For this manager the isShowing flag is set before the preload runs. It is
                    // not reset here.
                    if (!im.isShowing) {
                        im.isShowing = true;
                    }
                    // The preload runs on the main looper after 10 ms, so the manager's load
                    // starts on the UI thread after this method returns.
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialPreloadTask4(im), 10L);
                }
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSpfourAdPosition  applovin interstitial");
                InterstitialAdManager4 iam = InterstitialAdManager4.getInstance();
                String key = adEntity.getAdId();
                java.util.ArrayList list = iam.allIds;
                list.clear();
                list.add(key);
                iam.placement = adPosition;
                InterstitialAdManager4.getInstance().callback = this.spfourLoadCallback;
                InterstitialAdManager4 iam2 = InterstitialAdManager4.getInstance();
                iam2.timedOut = false;
                iam2.loadDone = false;
                // The AppLovin interstitial load is posted to the main looper with a 20 ms delay.
                // Unlike the other paths, it does not check activity or assign it to the manager.
                new Handler(Looper.getMainLooper()).postDelayed(new RewardedRefillTask(iam2), 20L);
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
                Logger.log("centermanager  loadRewardedSpfourAdPosition  applovin reward");
                RewardedAdLoader rl = RewardedAdLoader.getInstance();
                Context ctx = this.application;
                // The returned context is discarded. This manager gets no context field.
                ctx.getApplicationContext();
                String key = adEntity.getAdId();
                java.util.ArrayList list = rl.allIds;
                list.clear();
                list.add(key);
                rl.placement = adPosition;
                RewardedAdLoader.getInstance().callback = this.spfourLoadCallback;
                RewardedAdLoader rl2 = RewardedAdLoader.getInstance();
                Activity act = this.activity;
                rl2.timedOut = false;
                rl2.loadFailed = false;
                if (act != null) {
                    rl2.activity = act;
                    java.util.ArrayList list2 = rl2.queue;
                    list2.clear();
                    list2.addAll(rl2.allIds);
                    android.util.Log.i("RewardedAd", "loadRewardedAd.");
                    MaxRewardedAd maxRewardedAd = rl2.rewardedAd;
                    // The MAX rewarded ad is reused only when isReady() reports true. An instance
                    // that exists but is not ready leads to a new load.
                    if (maxRewardedAd != null && maxRewardedAd.isReady()) {
                        android.util.Log.i("RewardedAd", "onAdLoaded.");
                        if (rl2.callback != null) {
                            AdEntity entity = new ApplovinRewardedAdEntity();
                            entity.setRewardedType(rl2.placement);
                            rl2.callback.onAdLoaded(entity);
                        }
                    } else {
                        androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), rl2.isLoading, "RewardedAd");
                        if (rl2.isLoading) {
                            android.util.Log.i("RewardedAd", "onAdLoading.");
                            AdEventListener l22 = rl2.callback;
                            if (l22 != null) {
                                l22.onAdLoading();
                            }
                        } else {
                            rl2.isLoading = true;
                            android.util.Log.i("RewardedAd", "onAdLoading.");
                            AdEventListener l23 = rl2.callback;
                            if (l23 != null) {
                                l23.onAdLoading();
                            }
                            android.util.Log.i("RewardedAd", "loadAd1.");
                            // Takes the first queued id, which is the only one because the queue
                            // was just filled from the single-element allIds.
                            rl2.adId = (String) list2.remove(0);
                            rl2.timedOut = false;
                            // A timeout task is armed before loadAd so that a load which never
                            // calls back still ends after AdConstants.TIMEOUT_MILLIS. timedOut was
                            // cleared just above for this purpose.
                            new Handler(Looper.getMainLooper()).postDelayed(new RewardedLoaderTimeoutTask(rl2), AdConstants.TIMEOUT_MILLIS);
                            androidx.activity.e_2.q(new StringBuilder("applovin rewarded start load currentAdId="),
                                    rl2.adId);
                            // MaxRewardedAd.getInstance returns the SDK's instance for this ad
                            // unit and activity. The listener is attached before loadAd so no
                            // callback is missed.
                            MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(rl2.adId, rl2.activity);
                            rl2.rewardedAd = rewardedAd;
                            rewardedAd.setListener(new RewardedAdCallback(rl2));
                            rl2.rewardedAd.loadAd();
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the rewarded ad for the "spone" slot using the entity at rewardedSponeIndex. It
     * mirrors the spfour method, but on failure or skip it calls loadNextAppOpenAdPosition instead
     * of advancing its own index. It also supports ADMOB_INTER_NATIVE entities.
     */
    public final void loadRewardedSponeAdPosition(String adPosition) {
        AdEntity adEntity;
        if (rewardedSponeEntities.size() == 0) {
            return;
        }
        // No range check is made on rewardedSponeIndex, and this method never changes it. The
        // caller must keep it valid.
        adEntity = (AdEntity) this.rewardedSponeEntities.get(this.rewardedSponeIndex);
        if (this.activity == null) {
            return;
        }
        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedAdManager5 mgr = RewardedAdManager5.getInstance();
            Context ctx = this.application;
            mgr.context = ctx.getApplicationContext();
            String key = adEntity.getAdId();
            java.util.ArrayList list = mgr.idList;
            list.clear();
            list.add(key);
            mgr.placementId = adPosition;
            RewardedAdManager5.getInstance().listener = this.sponeLoadCallback;
            RewardedAdManager5 mgr2 = RewardedAdManager5.getInstance();
            Activity act = this.activity;
            mgr2.isTimeOut = false;
            mgr2.loadFinished = false;
            if (act != null) {
                mgr2.activity = act;
                java.util.ArrayList list2 = mgr2.preloadIdList;
                list2.clear();
                list2.addAll(mgr2.idList);
                android.util.Log.i("RewardedAd", "loadRewardedAd.");
                // A loaded ad is reused for up to four hours
                if ((mgr2.rewardedAd != null || mgr2.backupAd != null) && androidx.activity.f.b() - mgr2.lastLoadTime < 14400000L) {
                    mgr2.notifyAdLoaded();
                } else {
                    androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), mgr2.isLoading, "RewardedAd");
                    if (mgr2.isLoading) {
                        android.util.Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener l2 = mgr2.listener;
                        if (l2 != null) {
                            l2.onAdLoading();
                        }
                    } else {
                        mgr2.isLoading = true;
                        android.util.Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener l22 = mgr2.listener;
                        if (l22 != null) {
                            l22.onAdLoading();
                        }
                        try {
                            mgr2.loadAd();
                        } catch (Exception e) {
                            AdCenterManager centerMgr = AdCenterManager.getInstance();
                            String currentPos = mgr2.placementId;
                            centerMgr.loadNextAppOpenAdPosition(currentPos);
                        }
                    }
                }
            }
        } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {
            if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
                if (!this.rewardInterEnabled) {
                    Logger.log("centermanager  loadRewardedSponeAdPosition  admob  rewardInter no");
                    // With rewarded interstitials disabled, this entity is skipped by passing the
                    // position to the next-position loader.
                    loadNextAppOpenAdPosition(adPosition);
                } else {
                    Logger.log("centermanager  loadRewardedSponeAdPosition  admob  rewardInter yes");
                    RewardedInterstitialManager2 ri2m = RewardedInterstitialManager2.getInstance();
                    Context ctx = this.application;
                    ri2m.context = ctx.getApplicationContext();
                    String key = adEntity.getAdId();
                    // Ids accumulate in adIdCache across calls because it is never cleared here.
                    ri2m.adIdCache.add(key);
                    ri2m.placementId = adPosition;
                    RewardedInterstitialManager2.getInstance().listener = this.sponeLoadCallback;
                    RewardedInterstitialManager2 ri2m2 = RewardedInterstitialManager2.getInstance();
                    Activity act = this.activity;
                    ri2m2.isTimeOut = false;
                    ri2m2.isLoadFailed = false;
                    if (act != null) {
                        ri2m2.activity = act;
                        java.util.ArrayList list2 = ri2m2.pendingAdIds;
                        list2.clear();
                        list2.addAll(ri2m2.adIdCache);
                        Logger.log("RewardedInterstitialAd loadRewardedAd");
                        if (ri2m2.rewardedInterstitialAd != null) {
                            Logger.log("RewardedInterstitialAd onAdLoaded");
                            if (ri2m2.listener != null) {
                                AdEntity entity = new AdmobInterstitialAdEntity();
                                entity.setRewardedType(ri2m2.placementId);
                                ri2m2.listener.onAdLoaded(entity);
                            }
                            Logger.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                        } else {
                            androidx.activity.e_2.s(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                                    ri2m2.isShowing);
                            // This manager uses isShowing as its in-flight flag. When it is true,
                            // only onAdLoading is reported and no new load starts.
                            if (ri2m2.isShowing) {
                                Logger.log("RewardedInterstitialAd onAdLoading");
                                AdEventListener l2 = ri2m2.listener;
                                if (l2 != null) {
                                    l2.onAdLoading();
                                }
                            } else {
                                ri2m2.isShowing = true;
                                Logger.log("RewardedInterstitialAd onAdLoading");
                                AdEventListener l22 = ri2m2.listener;
                                if (l22 != null) {
                                    l22.onAdLoading();
                                }
                                ri2m2.loadAd();
                            }
                        }
                    }
                }
            } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSponeAdPosition  admob interstitial");
                InterstitialAdManager im = InterstitialAdManager.getInstance();
                String key = adEntity.getAdId();
                // The id is appended without clearing, and adPosition is stored in the field named
                // adUnitId.
                im.idList.add(key);
                im.adUnitId = adPosition;
                InterstitialAdManager.getInstance().listener = this.sponeLoadCallback;
                InterstitialAdManager im2 = InterstitialAdManager.getInstance();
                Activity act = this.activity;
                System.currentTimeMillis();
                im2.timedOut = false;
                im2.loadFinished = false;
                if (act != null) {
                    im2.activity = act;
                    if (!im2.shown) {
                        im2.shown = true;
                    }
                    // The preload is posted to the main looper after 10 ms, as on the spfour path.
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialPreloadTask5(im2), 10L);
                }
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSponeAdPosition  applovin interstitial");
                AppLovinInterstitialManager ami = AppLovinInterstitialManager.getInstance();
                String key = adEntity.getAdId();
                java.util.ArrayList list = ami.pendingIds;
                list.clear();
                list.add(key);
                ami.placement = adPosition;
                AppLovinInterstitialManager.getInstance().listener = this.sponeLoadCallback;
                AppLovinInterstitialManager ami2 = AppLovinInterstitialManager.getInstance();
                ami2.timedOut = false;
                ami2.loadFailed = false;
                // Posted after 20 ms, with no activity check, just like the spfour AppLovin
                // interstitial path.
                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialReloadTask(ami2), 20L);
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
                Logger.log("centermanager  loadRewardedSponeAdPosition  applovin reward");
                RewardedAdManager2 rm = RewardedAdManager2.getInstance();
                Context ctx = this.application;
                // The returned context is unused.
                ctx.getApplicationContext();
                String key = adEntity.getAdId();
                java.util.ArrayList history = rm.history;
                history.clear();
                history.add(key);
                rm.placement = adPosition;
                RewardedAdManager2.getInstance().callback = this.sponeLoadCallback;
                RewardedAdManager2 rm2 = RewardedAdManager2.getInstance();
                Activity act = this.activity;
                rm2.timedOut = false;
                rm2.loaded = false;
                if (act != null) {
                    rm2.activity = act;
                    java.util.ArrayList list2 = rm2.queue;
                    list2.clear();
                    list2.addAll(rm2.history);
                    android.util.Log.i("RewardedAd", "loadRewardedAd.");
                    MaxRewardedAd maxRewardedAd = rm2.rewardedAd;
                    // An existing MAX ad is reported as loaded only when isReady() is true.
                    // Otherwise a new load is started.
                    if (maxRewardedAd != null && maxRewardedAd.isReady()) {
                        android.util.Log.i("RewardedAd", "onAdLoaded.");
                        if (rm2.callback != null) {
                            AdEntity entity = new ApplovinRewardedAdEntity();
                            entity.setRewardedType(rm2.placement);
                            rm2.callback.onAdLoaded(entity);
                        }
                    } else {
                        androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), rm2.loading, "RewardedAd");
                        if (rm2.loading) {
                            android.util.Log.i("RewardedAd", "onAdLoading.");
                            AdEventListener l23 = rm2.callback;
                            if (l23 != null) {
                                l23.onAdLoading();
                            }
                        } else {
                            rm2.loading = true;
                            android.util.Log.i("RewardedAd", "onAdLoading.");
                            AdEventListener l24 = rm2.callback;
                            if (l24 != null) {
                                l24.onAdLoading();
                            }
                            android.util.Log.i("RewardedAd", "loadAd1.");
                            rm2.adId = (String) list2.remove(0);
                            rm2.timedOut = false;
                            // The timeout is armed before loading so a silent SDK still ends the
                            // attempt after AdConstants.TIMEOUT_MILLIS.
                            new Handler(Looper.getMainLooper()).postDelayed(new RewardedTimeoutTask3(rm2), AdConstants.TIMEOUT_MILLIS);
                            androidx.activity.e_2.q(new StringBuilder("applovin rewarded start load currentAdId="),
                                    rm2.adId);
                            MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(rm2.adId, rm2.activity);
                            rm2.rewardedAd = rewardedAd;
                            rewardedAd.setListener(new RewardedAdManagerListener(rm2));
                            rm2.rewardedAd.loadAd();
                        }
                    }
                }
            } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getValue())) {
                // The native-as-interstitial path does not go through sponeLoadCallback. Success
                // is sent straight to adListener2, and the ad is stored in nativeAd3.
                InterstitialNativeAdLoader loader = new InterstitialNativeAdLoader(adEntity.getAdId());
                loader.requestNativeAd(new InterstitialNativeAdLoader.InterstitialNativeLoadCallback() {
                    @Override
                    public final void onNativeAdLoaded(NativeAd ad) {
                        NativeAd ad2 = ad;
                        AdCenterManager.this.nativeAd3 = ad2;
                        AdEntity nativeEntity = new AdmobInterstitialNativeAdEntity();
                        nativeEntity.setRewardedType(adPosition);
                        AdListener2 listener = AdCenterManager.this.adListener2;
                        if (listener != null) {
                            listener.onAdLoaded(nativeEntity);
                        }
                        Logger.log("centermanager  loadRewardedSponeAdPosition  InterstitialNativeAdLoader  adEntity is not null");
                        String spk = nativeEntity.getRewardedType();
                        Logger.log("rewareded Spone cache, rewardType = " + spk);
                        // The entity is cached under its rewarded type, which is adPosition. A
                        // later load for the same position replaces the earlier entry.
                        AdCenterManager.this.entityCache.put(spk, nativeEntity);
                    }

                    @Override
                    public final void onLoadFailed() {
                        // On failure the position moves to the next fallback loader through the
                        // singleton, not through this instance.
                        AdCenterManager.getInstance().loadNextAppOpenAdPosition(adPosition);
                    }
                });
            }
        }
    }
}
