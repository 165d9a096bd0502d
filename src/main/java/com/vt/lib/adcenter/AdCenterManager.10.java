package com.vt.lib.adcenter;

import android.app.Activity;
import android.app.Application;
import android.widget.LinearLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.entity.AdEntity;

import app.internal.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * 广告池 AbCenter — 中心管理者
 */
public final class AdCenterManager {
    /**
     * Public and writable, so any caller can replace or clear the instance and bypass getInstance.
     */
    public static volatile AdCenterManager sInstance;

    /**
     * Lazy singleton with double-checked locking: the outer null test skips the lock once built,
     * the inner test keeps two racing threads from both constructing. This relies on sInstance
     * being volatile so a thread never sees a half-built object.
     */
    public static AdCenterManager getInstance(){
        if(sInstance == null){
            synchronized (AdCenterManager.class){
                if (sInstance == null){
                    sInstance = new AdCenterManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The primary reward pool's cache, keyed by reward type and holding the latest loaded entity
     * per type.
     */
    public final HashMap adCache = new HashMap();

    public final HashMap adRequests = new HashMap<>();

    public final adcallback.AdEventListener eventHandler;
    public final adcallback.AdEventListener rewardedSolidListener;
    public final adcallback.AdEventListener pendingLoadCallback;
    public final adcallback.AdEventListener rewardedSpthreeListener;
    public final adcallback.AdEventListener rewardedAdListener;
    public final adcallback.AdEventListener rewardedCallback;
    public final adcallback.AdEventListener rewardedSpfiveListener;
    public final adcallback.AdEventListener rewardedLoadListener;
    public final adcallback.AdEventListener rewardedSptwoListener;
    public final adcallback.AdEventListener rewardedSpsixListener;
    public final adcallback.AdEventListener interLoadCallback;

    public Application application;
    public Activity activity;
    public AdRewardListener rewardCallback;

    /**
     * The working queue of the primary pool and currentIndex, its read position.
     */
    public final ArrayList activeQueue = new ArrayList();
    public int currentIndex = 0;

    public AdLifecycleListener lifecycleListener;
    public AdListener2 adListener2;
    public AdLoadListener adListener;

    /**
     * Start at 3 and 4 from the constructor.
     */
    public long primaryCount;
    public long secondaryCount;

    /**
     * Every map, queue and index field is final or assigned here before the listeners are created,
     * because the listeners read them later through this instance. Each family shares one shape:
     * an id map from reward type to a list of unit ids, a working queue copied from it, an index
     * into that queue, and a cache of loaded entities keyed by reward type.
     */
    public AdCenterManager(){
        // These three results are discarded; the collections actually used are the field
        // initialisers above.
        new HashMap<>();
        new HashMap<>();
        new ArrayList<>();
        primaryCount = 3L;
        secondaryCount = 4L;
        adIdMap = new HashMap();
        adLoaderMap = new HashMap();
        independIdMap = new HashMap();
        independQueue = new ArrayList();
        independIndex = 0;
        cachedEntries = new HashMap();
        standardIdMap = new HashMap();
        standardQueue = new ArrayList();
        standardIndex = 0;
        nativeAdPositions = new HashMap();
        adStateMap = new HashMap();
        appLovinRewardEntries = new ArrayList();
        appLovinRewardIndex = 0;
        appLovinRewardLoaders = new HashMap();
        specificIdMap = new HashMap();
        specificQueue = new ArrayList();
        specificIndex = 0;
        interNativeCache = new HashMap();
        sponeIdMap = new HashMap();
        sponeQueue = new ArrayList();
        sponeIndex = 0;
        entityCache = new HashMap();
        interstitialCache = new HashMap();
        interstitialQueue = new ArrayList();
        currentAdIndex = 0;
        appOpenPositions = new HashMap();
        spthreeIdMap = new HashMap();
        spthreeQueue = new ArrayList();
        spthreeIndex = 0;
        nativeCache = new HashMap();
        rewardedSpfourMap = new HashMap();
        pendingEntities = new ArrayList();
        pendingIndex = 0;
        giftAdPositions = new HashMap();
        giftAdIds = new HashMap();
        giftAdUnitIds = new ArrayList();
        giftIndex = 0;
        exitAdPositions = new HashMap();
        exitAdIds = new HashMap();
        exitAdUnitIds = new ArrayList();
        spsixIndex = 0;
        extraAdPositions = new HashMap();
        extraAdUnitIds = new ArrayList();
        currentInterstitialIndex = 0;
        interstitialFailed = false;
        rewardInterEnabled = false;
        autoRefresh = false;
        isLocked = false;
        aheadLoadPaused = false;
        isAdShowing = false;
        canShowInterstitial = true;
        canShowNative = true;
        hasShownSplash = false;
        isRewardShowing = false;
        // loadBatchSize and showInterval both start at 1; canShowInterstitial and canShowNative
        // start true, while every other flag starts false.
        loadBatchSize = 1;
        appOpenActivityStarted = false;
        showInterval = 1;
        // Listener for the primary reward pool. A successful load caches the entity under its
        // reward type, replacing any entity already held for that type.
        rewardedAdListener = new adcallback.AdEventListener() {
            @Override
            public void onAdLoaded(AdEntity adEntity) {
                Logger.log("centermanager  rewardedListener  onRewardedAdLoaded  start  type = " + adEntity.getRewardedType() + adEntity + adEntity.getAdId());
                Logger.log("centermanager  rewardedListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardedType();
                Logger.log("rewareded cache, rewardType = " + rewardType);
                adCache.put(rewardType, adEntity);
            }

            @Override
            public void onAdFailedWithCode(int code, String rewardType) {
                selectActiveQueue(rewardType);
                loadRewardedAdPosition2(rewardType);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoading() {

            }

            @Override
            public void onAdFailed2(String rewardType) {

            }

        };
        // Listener for the Independ pool; it caches into cachedEntries. Unlike the primary pool,
        // it retries on onAdFailed2, and the coded failure is ignored.
        rewardedCallback  = new adcallback.AdEventListener() {
            @Override
            public void onAdLoaded(AdEntity adEntity) {
                Logger.log("centermanager  rewardedIndependListener  onRewardedAdLoaded  start");
                Logger.log("centermanager  rewardedIndependListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardedType();
                Logger.log("rewareded Independ cache, rewardType = " + rewardType);
                cachedEntries.put(rewardType, adEntity);
            }

            @Override
            public void onAdFailed2(String rewardType) {
                selectSecondaryQueue(rewardType);
                loadRewardedIndependAdPosition(rewardType);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoading() {

            }

            @Override
            public void onAdFailedWithCode(int code, String rewardType) {
            }
        };
        // Listener for the Standard pool. It forwards each event to rewardCallback when one is
        // set, then caches loaded entities into nativeAdPositions for takeRewardStandardAd.
        eventHandler = new adcallback.AdEventListener() {
            @Override
            public void onAdClosed() {
                if(rewardCallback != null) rewardCallback.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                if(rewardCallback != null) rewardCallback.onAdClicked();
            }

            @Override
            public void onAdLoaded(AdEntity adEntity) {
                Logger.log("centermanager  rewardedStandardListener  onRewardedAdLoaded  start");
                // The outside callback hears of the load before the entity is cached, so a take
                // inside that callback will not find it yet.
                if(rewardCallback != null) rewardCallback.onAdLoaded(adEntity);
                Logger.log("centermanager  rewardedStandardListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardedType();
                Logger.log("rewareded Standard cache, rewardType = " + rewardType);
                nativeAdPositions.put(rewardType, adEntity);
            }

            @Override
            public void onAdLoading() {
                if(rewardCallback != null) rewardCallback.onAdLoading();
            }

            @Override
            public void onAdFailed2(String rewardType) {
                // The outside callback is told first, then the queue is reset and a reload starts.
                if(rewardCallback != null) rewardCallback.onAdFailed();
                selectTertiaryQueue(rewardType);
                loadRewardedAdPosition(rewardType);
            }

            @Override
            public void onAdFailedWithCode(int code, String rewardType) {
                if(rewardCallback != null) rewardCallback.onAdFailed2();
            }
        };

        // Listener for the Solid pool, which caches into appLovinRewardLoaders.
        rewardedSolidListener = new adcallback.AdEventListener() {
            @Override
            public void onAdLoaded(AdEntity adEntity) {
                Logger.log("centermanager  rewardedSolidListener  onRewardedAdLoaded  start");
                Logger.log("centermanager  rewardedSolidListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardedType();
                Logger.log("rewareded Solid cache, rewardType = " + rewardType);
                appLovinRewardLoaders.put(rewardType, adEntity);
            }

            @Override
            public void onAdFailed2(String rewardType) {
                // The queue is reset to the configured list only when the type has one; otherwise
                // the old queue and index are kept and the retry goes on from where it stopped.
                // The size check is redundant next to containsKey but harmless.
                if(adStateMap != null && adStateMap.size() != 0 && adStateMap.containsKey(rewardType)){
                    appLovinRewardEntries.clear();
                    // Unchecked cast: the map value must be a Collection, or this throws
                    // ClassCastException.
                    appLovinRewardEntries.addAll((Collection)adStateMap.get(rewardType));
                    appLovinRewardIndex = 0;
                }
                loadRewardedSolidAdPosition(rewardType);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoading() {

            }

            @Override
            public void onAdFailedWithCode(int code, String rewardType) {
            }
        };

        // Listener for the Specific pool; it forwards events to adListener and caches into
        // interNativeCache.
        rewardedLoadListener  = new adcallback.AdEventListener() {
            @Override
            public void onAdClosed() {
                if(adListener != null) adListener.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                if(adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdLoaded(AdEntity adEntity) {
                Logger.log("centermanager  rewardedSpecificListener  onRewardedAdLoaded  start");
                if(adListener != null) adListener.onAdLoaded(adEntity);
                Logger.log("centermanager  rewardedSpecificListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardedType();
                Logger.log("rewareded Specific cache, rewardType = " + rewardType);
                interNativeCache.put(rewardType, adEntity);
            }

            @Override
            public void onAdLoading() {
                if(adListener != null) adListener.onAdLoading();
            }

            @Override
            public void onAdFailed2(String rewardType) {
                if(adListener != null) adListener.onAdFailed();
                selectSpecificQueue(rewardType);
                loadRewardedSpecificAd(rewardType);
            }

            @Override
            public void onAdFailedWithCode(int code, String rewardType) {
                if(adListener != null) adListener.onAdFailed2();
            }
        };

        // Listener for the Spone pool; it forwards events to adListener2 and caches into
        // entityCache.
        pendingLoadCallback = new adcallback.AdEventListener() {
            @Override
            public void onAdClosed() {
                if(adListener2 != null) adListener2.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                if(adListener2 != null) adListener2.onAdClicked();
            }

            @Override
            public void onAdLoaded(AdEntity adEntity) {
                Logger.log("centermanager  rewardedSponeListener  onRewardedAdLoaded  start");
                if(adListener2 != null) adListener2.onAdLoaded(adEntity);
                Logger.log("centermanager  rewardedSponeListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardedType();
                Logger.log("rewareded Spone cache, rewardType = " + rewardType);
                entityCache.put(rewardType, adEntity);
            }

            @Override
            public void onAdLoading() {
                if(adListener2 != null) adListener2.onAdLoading();
            }

            @Override
            public void onAdFailed2(String rewardType) {
                if(adListener2 != null) adListener2.onAdFailed();
                selectSponeQueue(rewardType);
                loadRewardedSponeAdPosition(rewardType);
            }

            @Override
            public void onAdFailedWithCode(int code, String rewardType) {
                if(adListener2 != null) adListener2.onAdFailed2();
            }
        };

        // Listener for the Sptwo pool, which caches into appOpenPositions. On failure it refills
        // interstitialQueue from interstitialCache, under the same conditional reset rule as the
        // Solid pool.
        rewardedSptwoListener = new adcallback.AdEventListener() {
            @Override
            public void onAdLoaded(AdEntity adEntity) {
                Logger.log("centermanager  rewardedSptwoListener  onRewardedAdLoaded  start");
                Logger.log("centermanager  rewardedSptwoListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardedType();
                Logger.log("rewareded Sptwo cache, rewardType = " + rewardType);
                appOpenPositions.put(rewardType, adEntity);
            }

            @Override
            public void onAdFailed2(String rewardType) {
                if(interstitialCache != null && interstitialCache.size() != 0 && interstitialCache.containsKey(rewardType)){
                    interstitialQueue.clear();
                    interstitialQueue.addAll((Collection)interstitialCache.get(rewardType));
                    currentAdIndex = 0;
                }
                loadRewardedSptwoAd(rewardType);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoading() {

            }

            @Override
            public void onAdFailedWithCode(int code, String rewardType) {

            }
        };

        // Listener for the Spthree pool; it forwards events to lifecycleListener and caches into
        // nativeCache.
        rewardedSpthreeListener = new adcallback.AdEventListener() {
            @Override
            public void onAdClosed() {
                if(lifecycleListener != null) lifecycleListener.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                if(lifecycleListener != null) lifecycleListener.onAdClicked();
            }

            @Override
            public void onAdLoaded(AdEntity adEntity) {
                Logger.log("centermanager  rewardedSpthreeListener  onRewardedAdLoaded  start");
                if(lifecycleListener != null) lifecycleListener.onAdLoaded(adEntity);
                Logger.log("centermanager  rewardedSpthreeListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardedType();
                Logger.log("rewareded Spthree cache, rewardType = " + rewardType);
                nativeCache.put(rewardType, adEntity);
            }

            @Override
            public void onAdLoading() {
                if(lifecycleListener != null) lifecycleListener.onAdLoading();
            }

            @Override
            public void onAdFailed2(String rewardType) {
                if(lifecycleListener != null) lifecycleListener.onAdFailed();
                selectInterstitialQueue(rewardType);
                loadRewardedSpthreeAd(rewardType);
            }

            @Override
            public void onAdFailedWithCode(int code, String rewardType) {
                if(lifecycleListener != null) lifecycleListener.onAdFailed2();
            }
        };

        // Listener for the Spfour pool, which caches into giftAdPositions and refills
        // pendingEntities from rewardedSpfourMap on failure.
        interLoadCallback = new adcallback.AdEventListener() {
            @Override
            public void onAdLoaded(AdEntity adEntity) {
                Logger.log("centermanager  rewardedSpfourListener  onRewardedAdLoaded  start");
                Logger.log("centermanager  rewardedSpfourListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardedType();
                Logger.log("rewareded Spfour cache, rewardType = " + rewardType);
                giftAdPositions.put(rewardType, adEntity);
            }

            @Override
            public void onAdFailed2(String rewardType) {
                if(rewardedSpfourMap != null && rewardedSpfourMap.size() != 0 && rewardedSpfourMap.containsKey(rewardType)){
                    pendingEntities.clear();
                    pendingEntities.addAll((Collection)rewardedSpfourMap.get(rewardType));
                    pendingIndex = 0;
                }
                loadRewardedSpfourAdPosition(rewardType);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoading() {

            }

            @Override
            public void onAdFailedWithCode(int code, String rewardType) {

            }
        };
        // Listener for the Spfive pool, which caches into exitAdPositions but refills the gift
        // queue (giftAdIds to giftAdUnitIds, giftIndex) on failure.
        rewardedSpfiveListener  = new adcallback.AdEventListener() {
            @Override
            public void onAdLoaded(AdEntity adEntity) {
                Logger.log("centermanager  rewardedSpfiveListener  onRewardedAdLoaded  start");
                Logger.log("centermanager  rewardedSpfiveListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardedType();
                Logger.log("rewareded Spfive cache, rewardType = " + rewardType);
                exitAdPositions.put(rewardType, adEntity);
            }

            @Override
            public void onAdFailed2(String rewardType) {
                if(giftAdIds != null && giftAdIds.size() != 0 && giftAdIds.containsKey(rewardType)){
                    giftAdUnitIds.clear();
                    giftAdUnitIds.addAll((Collection)giftAdIds.get(rewardType));
                    giftIndex = 0;
                }
                loadRewardedSpecificAdSecondary(rewardType);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoading() {

            }

            @Override
            public void onAdFailedWithCode(int code, String rewardType) {

            }
        };

        // Listener for the Spsix pool, which caches into extraAdPositions and refills
        // exitAdUnitIds from exitAdIds on failure, resetting spsixIndex.
        rewardedSpsixListener  = new adcallback.AdEventListener() {
            @Override
            public void onAdLoaded(AdEntity adEntity) {
                Logger.log("centermanager  rewardedSpsixListener  onRewardedAdLoaded  start");
                Logger.log("centermanager  rewardedSpsixListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardedType();
                Logger.log("rewareded Spsix cache, rewardType = " + rewardType);
                extraAdPositions.put(rewardType, adEntity);
            }

            @Override
            public void onAdFailed2(String rewardType) {
                if(exitAdIds != null && exitAdIds.size() != 0 && exitAdIds.containsKey(rewardType)){
                    exitAdUnitIds.clear();
                    exitAdUnitIds.addAll((Collection)exitAdIds.get(rewardType));
                    spsixIndex = 0;
                }
                loadRewardedSpsixAd(rewardType);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoading() {

            }

            @Override
            public void onAdFailedWithCode(int code, String rewardType) {

            }
        };
    }

    /**
     * Falls back to 0 (fully transparent in ARGB) when no activity is attached, so callers get a
     * color without a null check.
     */
    public final int getWhiteColor() {
        return this.activity != null ? this.activity.getResources().getColor(vpn.secure.vpnproxy.supervpn.R.color.white_color) : 0;
    }

    public final HashMap adIdMap;
    public final HashMap adLoaderMap;

    /**
     * Stores one native ad per id+type key; a second load for the same key replaces the first.
     * Throws if nativeAd is null, since the log line calls getCallToAction before the put.
     */
    public final void cacheNativeAd(String adId, String adType, NativeAd nativeAd) {
        // Key is adId concatenated with adType with no separator, so ("ab","c") and ("a","bc")
        // land on the same slot and the later put overwrites the earlier ad.
        Logger.log("admob native cache, url 1= " + nativeAd.getCallToAction() + "，id = " + nativeAd);
        this.adLoaderMap.put(adId + adType, nativeAd);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; e.g. 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28 px. Needs application to be set first, or this throws.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * this.application.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * One-shot take: a hit removes the ad, so a second call for the same key returns null until
     * another cacheNativeAd. Returns null on a miss rather than throwing.
     */
    public final NativeAd takeNativeAd(String adId, String adType) {
        if (this.adLoaderMap.containsKey(adId + adType)) {
            Logger.log("admob native cache, exist type = " + adId + "，id = " + adType);
            return (NativeAd)this.adLoaderMap.remove(adId + adType);
        } else {
            return null;
        }
    }

    /**
     * Same one-shot rule for the Standard reward cache filled by eventHandler.onAdLoaded: the
     * entity is removed on read, and a miss yields null.
     */
    public final AdEntity takeRewardStandardAd(String rewardType) {
        if (this.nativeAdPositions.containsKey(rewardType)) {
            Logger.log("rewareded Standard cache exist, rewardType = " + rewardType);
            return (AdEntity)this.nativeAdPositions.remove(rewardType);
        } else {
            return null;
        }
    }

    /**
     * Independ pool fields. Each pool from here on follows the same quartet: id map, working
     * queue, index, loaded cache.
     */
    public final HashMap independIdMap;
    public final ArrayList independQueue;
    public int independIndex;
    public final HashMap cachedEntries;

    public final HashMap standardIdMap;
    public final ArrayList standardQueue;
    public int standardIndex;
    public final HashMap nativeAdPositions;

    public final HashMap adStateMap;
    public final ArrayList appLovinRewardEntries;
    public int appLovinRewardIndex;
    public final HashMap appLovinRewardLoaders;

    public final HashMap specificIdMap;
    public final ArrayList specificQueue;
    public int specificIndex;
    public final HashMap interNativeCache;

    public final HashMap sponeIdMap;
    public final ArrayList sponeQueue;
    public int sponeIndex;
    public final HashMap entityCache;

    public final HashMap interstitialCache;
    public final ArrayList interstitialQueue;
    public int currentAdIndex;
    public final HashMap appOpenPositions;

    public final HashMap spthreeIdMap;
    public final ArrayList spthreeQueue;
    public int spthreeIndex;
    public final HashMap nativeCache;

    public final HashMap rewardedSpfourMap;
    public final ArrayList pendingEntities;
    public int pendingIndex;
    public final HashMap giftAdPositions;

    public final HashMap giftAdIds;
    public final ArrayList giftAdUnitIds;
    public int giftIndex;
    public final HashMap exitAdPositions;

    public final HashMap exitAdIds;
    public final ArrayList exitAdUnitIds;
    public int spsixIndex;
    public final HashMap extraAdPositions;

    /**
     * The Spsix pool has no id map field of its own here; its id map is exitAdIds, declared just
     * above.
     */
    public final ArrayList extraAdUnitIds;
    public int currentInterstitialIndex;
    public boolean interstitialFailed;
    public boolean rewardInterEnabled;
    public boolean autoRefresh;
    public boolean isLocked;
    public boolean aheadLoadPaused;
    public boolean isAdShowing;
    public boolean canShowInterstitial;
    public boolean canShowNative;
    public boolean hasShownSplash;
    public boolean isRewardShowing;
    public int loadBatchSize;
    public boolean appOpenActivityStarted;
    public int showInterval;

    /**
     * An empty marker interface with no members.
     */
    public interface AdMarker {
    }

    public interface NativeAdCallback {
        void onAdReady(LinearLayout layout);
        void onAdFailed(LinearLayout layout);
    }

    public interface AdReadyListener {
        void onAdReady();
    }

    /**
     * The callback shape for outside listeners. onAdFailed is sent on the retrying failure path
     * and onAdFailed2 on the coded failure path.
     */
    public interface AdRewardListener {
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

    public interface AdListener2 {
        void onAdClosed();
        void onAdFailed();
        void onAdClicked();
        void onAdLoaded(AdEntity entity);
        void onAdLoading();
        void onAdFailed2();
    }

    public interface AdLifecycleListener {
        void onAdClosed();
        void onAdFailed();
        void onAdClicked();
        void onAdLoaded(AdEntity entity);
        void onAdLoading();
        void onAdFailed2();
    }
}
