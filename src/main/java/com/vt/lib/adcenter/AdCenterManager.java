/*
 * Runs every ad format from one lazily built instance. parseConfig turns a JSON document into an
 * open/interstitial list, native entities and, for each of eleven rewarded slots, a map from
 * reward type to a fallback list of ad entities. A select step copies one list into the slot's
 * working queue and zeroes its index, and the slot's load method hands the entity at that index to
 * a platform singleton chosen by entity type. The slot's listener caches loaded entities by reward
 * type or re-selects and reloads on failure, and show methods remove a cached entity and display
 * it. Native, banner and MREC loaders run from loaderMap into caller containers.
 */
package com.vt.lib.adcenter;

import adcore.AdBase;
import adcallback.AdEventListener;
import ads.AdaptiveBannerLoadTask;
import ads.AdaptiveBannerPreloadTask;
import ads.AdmobInterstitialManager;
import ads.AdmobNormalInterstitialManager;
import ads.RewardedInterstitialLoader;
import ads.AppOpenAdManager;
import ads.BannerAdManager;
import ads.InterstitialPreloadTask2;
import ads.LoadNextTask;
import ads.InterstitialAdManager6;
import ads.InterstitialLoadRunnable;
import ads.InterstitialLoadTask;
import ads.InterstitialManager;
import ads.InterstitialManager2;
import ads.InterstitialManager3;
import ads.InterstitialPreloadTask;
import ads.InterstitialPreloadTask3;
import ads.InterstitialPreloadTask4;
import ads.InterstitialPreloadTask5;
import ads.NormalInterstitialPreloadTask;
import ads.RewardEarnedListener2;
import ads.RewardedInterstitialManager5;
import ads.RewardTimeoutTask;
import ads.RewardedAdEarnedListener2;
import ads.RewardedAdEarnedListener3;
import ads.RewardedAdEarnedListenerAlt;
import ads.RewardedAdLoader2;
import ads.RewardedAdLoader3;
import ads.RewardedAdLoader4;
import ads.RewardedAdManager5;
import ads.RewardedAdManager6;
import ads.RewardedEarnedListener;
import ads.RewardedFirstLoadCallback;
import ads.RewardedInterstitialAdLoader;
import ads.RewardedInterstitialAdManager;
import ads.RewardedInterstitialLoader;
import ads.RewardedInterstitialManager;
import ads.RewardedInterstitialManager2;
import ads.RewardedInterstitialManager3;
import ads.RewardedInterstitialManager4;
import ads.RewardedInterstitialStandardAd;
import ads.RewardedManager;
import ads.RewardedSecondEarnedListener;
import ads.RewardedAdManager4;
import ads2.AheadBannerLoadTask;
import ads2.AdQueueRefreshTask;
import ads2.AppLovinInterstitialLoader;
import ads2.AppLovinInterstitialLoaderB;
import ads2.AppLovinInterstitialLoaderC;
import ads2.AppLovinInterstitialManager;
import ads2.AppLovinInterstitialManagerAlt;
import ads2.AppLovinRewardedManager;
import ads2.AppLovinRewardedManagerAlt;
import ads2.ReloadInterstitialTaskC;
import ads2.InterstitialAdLoader;
import ads2.BannerAd;
import ads2.MrecAd;
import ads2.BannerLoadTask;
import ads2.InterstitialAdManager4;
import ads2.InterstitialRefillTask;
import ads2.InterstitialRefreshTask;
import ads2.InterstitialReloadTask;
import ads2.InterstitialReloadTask2;
import ads2.InterstitialReloadTaskAlt;
import ads2.MrecLoadTask;
import ads2.MrecLoadTask2;
import ads2.ReloadInterstitialTask;
import ads2.RewardedAdCallback;
import ads2.RewardedAdListener;
import ads2.RewardedAdListener2;
import ads2.RewardedAdListener3;
import ads2.RewardedAdListener4;
import ads2.RewardedAdLoader;
import ads2.RewardedAdManagerA;
import ads2.RewardedAdManagerB;
import ads2.RewardedAdManagerC;
import ads2.RewardedAdManagerListener;
import ads2.RewardedAdSlotListener;
import ads2.RewardedAdState;
import ads2.RewardedAdTimeoutTask;
import ads2.RewardedListenerA;
import ads2.RewardedListenerC;
import ads2.RewardedLoadTimeoutTask;
import ads2.RewardedLoaderTimeoutTask;
import ads2.RewardedRefillTask;
import ads2.RewardedTimeoutA;
import ads2.RewardedTimeoutC;
import ads2.RewardedTimeoutTask;
import ads2.RewardedTimeoutTask2;
import ads2.RewardedTimeoutTask3;
import ads2.RewardedTimeoutTaskAlt;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import app.internal.Logger;
import app.nativead.ApplovinAdContainer;
import app.nativead.FacebookAdContainer;
import app.nativead.NativeBannerAdView;
import app.nativead.NativeBigAdView;
import app.nativead.NativeMvmBigAdView;
import app.nativead.TemplateNativeAdView;
import collectionutil.ListUtils;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.adcenter.activity.AppOpenNativeActivity;
import com.vt.lib.adcenter.activity.InterstitialNativeActivity;
import com.vt.lib.adcenter.activity.RewardedDialogActivity;
import com.vt.lib.adcenter.activity.RewardedPrepareActivity;
import com.vt.lib.adcenter.admob.AppopenNativeAdLoader;
import com.vt.lib.adcenter.admob.InterstitialNativeAdLoader;
import com.vt.lib.adcenter.admob.NativeAdLoader;
import com.vt.lib.adcenter.applovin.ApplovinNativeAdLoader;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.entity.AdCenterDataEntity;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialNativeAdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.entity.ApplovinInterstitialAdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;
import com.vt.lib.adcenter.entity.FacebookAdEntity;
import com.vt.lib.adcenter.entity.NativeEntity;
import com.vt.lib.adcenter.entity.RewardEntity;
import com.vt.lib.adcenter.enumeration.PlatformType;
import com.vt.lib.adcenter.facebook.FacebookNativeAdLoader;
import com.vt.lib.adcenter.utils.AdConstants;
import adcore.AdConfig;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import app.nativead.DefaultNativeAdView;
import app.nativead.SmallNativeAdView;

/**
 * All state lives in public fields that the anonymous listeners below and the catch paths change
 * directly, the catch paths reaching the manager through getInstance(). A field's meaning is set
 * only by how these methods use it, so check every reader before changing what a field holds.
 */
public final class AdCenterManager {
    /** Remote-config switches for the rewarded dialog and the rewarded prepare screen. */
    public boolean rewardedDialogEnabled;
    /**
     * Read by showRewardedSpecific and showRewardedSponeAd: while true, a loaded AdMob rewarded
     * interstitial goes to RewardedPrepareActivity with the slot's type code instead of being
     * shown directly. rewardedDialogEnabled does the same for plain AdMob rewarded ads through
     * RewardedDialogActivity, including in showRewardedSpthreeAd.
     */
    public boolean rewardedPrepareEnabled;


    /**
     * Receives the Spthree slot's events. rewardedSpthreeListener forwards each callback here, and
     * a native-interstitial load reports onAdLoaded here directly. loadNextRewardedVideoAdPosition
     * calls onAdClosed once the slot's queue has no entry left to try.
     */
    public interface AdLifecycleListener {
        void onAdClosed();
        void onAdFailed();
        void onAdClicked();
        void onAdLoaded(AdEntity entity);
        void onAdLoading();
        void onAdFailed2();
    }

    /**
     * Receives the Spone slot's events from pendingLoadCallback and from its native-interstitial
     * loads. loadNextAppOpenAdPosition calls onAdClosed after the last entry of inlineQueue has
     * been tried.
     */
    public interface AdListener2 {
        void onAdClosed();
        void onAdFailed();
        void onAdClicked();
        void onAdLoaded(AdEntity entity);
        void onAdLoading();
        void onAdFailed2();
    }

    /**
     * Receives the Specific slot's events from rewardedLoadListener and from its
     * native-interstitial loads. loadNextAdmobRewardAdPosition calls onAdClosed when
     * bannerAdUnitIds has no further entry.
     */
    public interface AdLoadListener {
        void onAdClosed();
        void onAdFailed();
        void onAdClicked();
        void onAdLoaded(AdEntity entity);
        void onAdLoading();
        void onAdFailed2();
    }

    /**
     * Has the same six callbacks as the other listener interfaces. Inside this class the nested
     * name hides the imported adcallback.AdEventListener, so every listener field and local below
     * names the adcallback type in full.
     */
    public interface AdEventListener {
        void onAdClosed();

        void onAdFailed();

        void onAdClicked();

        void onAdLoaded(AdEntity entity);

        void onAdLoading();

        void onAdFailed2();
    }

    /**
     * Receives the Standard slot's events through eventHandler and is kept in rewardCallback.
     * loadNextRewardedInterstitialAdPosition calls onAdClosed when adSequence is exhausted.
     */
    public interface AdRewardListener {
        void onAdClosed();
        void onAdFailed();
        void onAdClicked();
        void onAdLoaded(AdEntity entity);
        void onAdLoading();
        void onAdFailed2();
    }

    /**
     * Supplied once through registerActivityLifecycleCallbacks and kept in vipCheck. Until then,
     * isVip() on the manager answers false.
     */
    public interface AdMarker {
        /** Whether the user is VIP; a VIP user gets no foreground ad. */
        boolean isVip();
    }

    /**
     * Reports the result of native loading for one container. startNativeAd calls onAdReady with
     * the container when a cached NativeAd is bound, and loadNextNativeAd calls onAdFailed when no
     * untried loader remains for the name. The container passed back is null for ahead-of-time
     * loads.
     */
    public interface NativeAdCallback {
        void onAdReady(LinearLayout layout);
        void onAdFailed(LinearLayout layout);
    }

    /**
     * One-shot continuation for the Specific and Spone show paths. It is called at once when
     * nothing is cached; otherwise it is parked in shownAdListener and run by onShownAdClosed.
     */
    public interface AdReadyListener {
        void onAdReady();
    }

    /**
     * Written only by getInstance(). The callbacks and catch paths in this class reach the manager
     * through getInstance() rather than through a captured reference.
     */
    public static volatile AdCenterManager instance;

    /**
     * Loaded entities of the first rewarded slot, keyed by reward type. rewardedAdListener puts
     * into this map. loadRewardedAdPosition2 returns early while a key equal to the entity's
     * placement is present, so a filled entry blocks further loads for that key.
     */
    public final HashMap<String, AdEntity> adCache = new HashMap();

    /**
     * Native fallback state per name. loadNativeAd stores the configured loader list minus the
     * loader it starts, and loadNextNativeAd removes and starts one loader per call until the list
     * is empty.
     */
    public final HashMap adRequests = new HashMap<>();

    /**
     * Standard-slot listener. It forwards each event to rewardCallback, caches loaded entities in
     * nativeAdPositions, and on onAdFailed2 re-selects the adSequence list and reloads from its
     * head.
     */
    public final adcallback.AdEventListener eventHandler;
    /**
     * Solid-slot listener. It caches loaded entities in appLovinRewardLoaders and, on onAdFailed2,
     * reloads from the head of the adStateMap list for that type. It forwards nothing outward.
     */
    public final adcallback.AdEventListener rewardedSolidListener;
    /**
     * Spone-slot listener. It forwards to adListener2, caches in sponeAdMap, runs the parked
     * shown-ad continuation when an ad closes, and reloads on onAdFailed2.
     */
    public final adcallback.AdEventListener pendingLoadCallback;
    /**
     * Spthree-slot listener. It forwards to lifecycleListener, caches in nativeCache, and reloads
     * the slot both on onAdFailed2 and when a shown ad closes with a reward type.
     */
    public final adcallback.AdEventListener rewardedSpthreeListener;
    /**
     * First-slot listener. It caches loaded entities in adCache and reloads from the head of the
     * adIdMap list on onAdFailedWithCode; every other slot listener reloads on onAdFailed2
     * instead.
     */
    public final adcallback.AdEventListener rewardedAdListener;
    /**
     * Independ-slot listener. It caches loaded entities in cachedEntries and, on onAdFailed2,
     * re-selects from appOpenCache and reloads from the head.
     */
    public final adcallback.AdEventListener rewardedCallback;
    /**
     * Spfive-slot listener. It caches in exitAdPositions and, on onAdFailed2, reloads from the
     * head of the giftAdIds list for the type.
     */
    public final adcallback.AdEventListener rewardedSpfiveListener;
    /**
     * Specific-slot listener. It forwards to adListener, caches in rewardedAdMap, runs the parked
     * continuation on close, and reloads on onAdFailed2.
     */
    public final adcallback.AdEventListener rewardedLoadListener;
    /**
     * Sptwo-slot listener. It caches in appOpenPositions and, on onAdFailed2, reloads from the
     * head of the interstitialCache list for the type.
     */
    public final adcallback.AdEventListener rewardedSptwoListener;
    /**
     * Spsix-slot listener. It caches in extraAdPositions and, on onAdFailed2, reloads from the
     * head of the exitAdIds list for the type.
     */
    public final adcallback.AdEventListener rewardedSpsixListener;
    /**
     * Spfour-slot listener. It caches in giftAdPositions and, on onAdFailed2, reloads from the
     * head of the rewardedSpfourMap list for the type.
     */
    public final adcallback.AdEventListener interLoadCallback;

    /**
     * Set by registerActivityLifecycleCallbacks. The load methods pass its application context to
     * the AdMob managers, and dpToPx reads its density, so registration must come before any load
     * or size conversion.
     */
    public Application application;
    /**
     * Activity passed to every platform manager. Each rewarded load method and
     * loadInterstitialAdPosition returns without loading while this is null, so nothing is
     * requested before an activity is available.
     */
    public Activity activity;
    /**
     * Outer listener for the Standard slot. eventHandler forwards to it when it is non-null, and
     * loadNextRewardedInterstitialAdPosition tells it onAdClosed at the end of adSequence.
     */
    public AdRewardListener rewardCallback;

    /**
     * Working fallback list of the first rewarded slot, copied from adIdMap by selectActiveQueue.
     * loadRewardedAdPosition2 reads the entry at currentIndex.
     */
    public final ArrayList<AdEntity> activeQueue = new ArrayList();
    /**
     * Position in activeQueue. loadNextRewardedAdPosition steps it by one and stops at the last
     * entry; selectActiveQueue and parseConfig put it back to 0.
     */
    public int currentIndex = 0;

    /**
     * Outer listener for the Spthree slot, called by rewardedSpthreeListener and by
     * native-interstitial loads.
     */
    public AdLifecycleListener lifecycleListener;
    /**
     * Outer listener for the Spone slot, called by pendingLoadCallback and by native-interstitial
     * loads.
     */
    public AdListener2 adListener2;
    /**
     * Outer listener for the Specific slot, called by rewardedLoadListener and by
     * native-interstitial loads.
     */
    public AdLoadListener adListener;
    /** The next step of the caller whose Specific or Spone ad is on screen; it runs once that ad closes. */
    public AdReadyListener shownAdListener;

    public long primaryCount;
    public long secondaryCount;

    /**
     * Each rewarded slot uses four members in the same pattern: a config map from reward type to
     * entity list filled by parseConfig, a working list copied from it by a select step, the index
     * of the entity being tried, and a map of loaded entities keyed by reward type. This map is
     * the first slot's config; that slot's working list, index and cache are activeQueue,
     * currentIndex and adCache.
     */
    public final HashMap<String, List<AdEntity>> adIdMap;
    /**
     * Cached AdMob native ads keyed by the two strings given to cacheNativeAd, joined together.
     * takeNativeAd removes an entry when it is used.
     */
    public final HashMap adLoaderMap;

    /**
     * Config of the Independ slot, filled from the rewardIndepend section. selectSecondaryQueue
     * copies a list from it into interAdList.
     */
    public final HashMap<String, List<AdEntity>> appOpenCache;
    /**
     * Independ working list. loadRewardedIndependAdPosition loads its entry at interstitialIndex.
     */
    public final ArrayList<AdEntity> interAdList;
    /**
     * Index into interAdList, advanced by loadNextRewardInterstitialAdPosition.
     */
    public int interstitialIndex;
    /**
     * Loaded Independ entities keyed by reward type. showRewardedIndependAd removes the entry it
     * shows.
     */
    public final HashMap<String, AdEntity> cachedEntries;

    /**
     * Config of the Standard slot, filled from the rewardStandard section. selectTertiaryQueue
     * copies a list from it into adSequence.
     */
    public final HashMap<String, List<AdEntity>> bannerCache;
    /**
     * Standard working list, read at bannerIndex2 by loadRewardedStandardAdPosition.
     */
    public final ArrayList<AdEntity> adSequence;
    /**
     * Index into adSequence, advanced by loadNextRewardedInterstitialAdPosition.
     */
    public int bannerIndex2;
    /**
     * Loaded Standard entities keyed by reward type. eventHandler fills this map, and
     * takeRewardStandardAd empties it one key at a time.
     */
    public final HashMap<String, AdEntity> nativeAdPositions;

    /**
     * Config of the Solid slot, filled from the rewardSolid section. rewardedSolidListener copies
     * a list from it into appLovinRewardEntries on failure.
     */
    public final HashMap<String, List<AdEntity>> adStateMap;
    /**
     * Solid working list, read at appLovinRewardIndex by loadRewardedSolidAdPosition.
     */
    public final ArrayList<AdEntity> appLovinRewardEntries;
    /**
     * Index into appLovinRewardEntries, advanced by loadNextAppLovinRewardAdPosition.
     */
    public int appLovinRewardIndex;
    /**
     * Loaded Solid entities keyed by reward type, filled by rewardedSolidListener.
     */
    public final HashMap<String, AdEntity> appLovinRewardLoaders;

    /**
     * Config of the Specific slot, filled from the rewardSpecific section. selectSpecificQueue
     * copies from it.
     */
    public final HashMap<String, List<AdEntity>> bannerAdIds;
    /**
     * Specific working list, read at bannerIndex by loadRewardedSpecificAd.
     */
    public final ArrayList<AdEntity> bannerAdUnitIds;
    /**
     * Index into bannerAdUnitIds, advanced by loadNextAdmobRewardAdPosition.
     */
    public int bannerIndex;
    /**
     * Loaded Specific entities keyed by reward type. showRewardedSpecific removes the entry it
     * shows.
     */
    public final HashMap<String, AdEntity> rewardedAdMap;

    /**
     * Config of the Spone slot, filled from the rewardSpone section. selectSponeQueue copies from
     * it.
     */
    public final HashMap<String, List<AdEntity>> inlineCache;
    /**
     * Spone working list, read at inlineIndex by loadRewardedSponeAdPosition.
     */
    public final ArrayList<AdEntity> inlineQueue;
    /**
     * Index into inlineQueue, advanced by loadNextAppOpenAdPosition.
     */
    public int inlineIndex;
    /**
     * Loaded Spone entities keyed by reward type. showRewardedSponeAd removes the entry it shows.
     */
    public final HashMap<String, AdEntity> sponeAdMap;

    /**
     * Config of the Sptwo slot, filled from the rewardSptwo section. rewardedSptwoListener copies
     * from it on failure.
     */
    public final HashMap<String, List<AdEntity>> interstitialCache;
    /**
     * Sptwo working list, read at currentAdIndex by loadRewardedSptwoAdPosition.
     */
    public final ArrayList<AdEntity> interstitialQueue;
    /**
     * Index into interstitialQueue. It is advanced by loadNextRewardedSptwoAdPosition and by the
     * skip and catch paths of the Sptwo load.
     */
    public int currentAdIndex;
    /**
     * Loaded Sptwo entities keyed by reward type, filled by rewardedSptwoListener.
     */
    public final HashMap<String, AdEntity> appOpenPositions;

    /**
     * Config of the Spthree slot, filled from the rewardSpthree section. selectInterstitialQueue
     * copies from it into nativeQueue and resets appOpenIndex.
     */
    public final HashMap<String, List<AdEntity>> admobNativeLoaders;
    /**
     * Spthree working list, read at appOpenIndex by loadRewardedSpthreeAd.
     */
    public final ArrayList<AdEntity> nativeQueue;
    public int spthreeIndex;
    /**
     * Loaded Spthree entities keyed by reward type. showRewardedSpthreeAd removes the entry it
     * shows.
     */
    public final HashMap<String, AdEntity> nativeCache;

    /**
     * Config of the Spfour slot, filled from the rewardSpfour section. interLoadCallback copies
     * from it on failure.
     */
    public final HashMap<String, List<AdEntity>> rewardedSpfourMap;
    /**
     * Spfour working list, read at pendingIndex by loadRewardedSpfourAdPosition.
     */
    public final ArrayList<AdEntity> pendingEntities;
    /**
     * Index into pendingEntities. The Spfour load advances it on skips and load exceptions, and
     * loadNextRewardedSpfourAdPosition also steps it.
     */
    public int pendingIndex;
    /**
     * Loaded Spfour entities keyed by reward type, filled by interLoadCallback.
     */
    public final HashMap<String, AdEntity> giftAdPositions;

    /**
     * Config of the Spfive slot, filled from the rewardSpfive section. rewardedSpfiveListener
     * copies from it on failure.
     */
    public final HashMap<String, List<AdEntity>> giftAdIds;
    /**
     * Spfive working list, read at giftIndex by loadRewardedSpecificAdSecondary.
     */
    public final ArrayList<AdEntity> giftAdUnitIds;
    /**
     * Index into giftAdUnitIds. It is advanced on skips and load exceptions, and by
     * loadNextRewardedSpecificAdSecondary.
     */
    public int giftIndex;
    /**
     * Loaded Spfive entities keyed by reward type, filled by rewardedSpfiveListener.
     */
    public final HashMap<String, AdEntity> exitAdPositions;

    /**
     * Config of the Spsix slot, filled from the rewardSpsix section. rewardedSpsixListener copies
     * from it on failure.
     */
    public final HashMap<String, List<AdEntity>> exitAdIds;
    /**
     * Spsix working list, read at spsixIndex by loadRewardedSpsixAd.
     */
    public final ArrayList<AdEntity> exitAdUnitIds;
    /**
     * Index into exitAdUnitIds. It is advanced on skips and load exceptions, and by
     * loadNextRewardedSpsixAd.
     */
    public int spsixIndex;
    /**
     * Loaded Spsix entities keyed by reward type, filled by rewardedSpsixListener.
     */
    public final HashMap extraAdPositions;

    /**
     * Open and interstitial entities from the interstitial section of the config.
     * startOpenAdsMultiple reads the first one, and loadInterstitialAdPosition reads the one at
     * currentInterstitialIndex.
     */
    public final ArrayList<AdEntity> extraAdUnitIds;
    /**
     * Index into extraAdUnitIds. startOpenAdsMultiple and initInterstitialAd reset it to 0, and
     * loadNextInterstitialAdPosition steps it by one.
     */
    public int currentInterstitialIndex;
    /**
     * Read and cleared by the open native callback on a cold start. While it is set, the next
     * loaded native ad is dropped once instead of being shown.
     */
    public boolean interstitialFailed;
    /**
     * While false, every rewarded load method skips ADMOB_REWARD_INTER entities and moves to the
     * next entry of its queue instead of loading them.
     */
    public boolean rewardInterEnabled;
    /**
     * When true, showRewardedIndependAd hands a loaded AdMob rewarded interstitial to
     * RewardedPrepareActivity with type 1 instead of showing it.
     */
    public boolean autoRefresh;
    /**
     * When true, showRewardedIndependAd hands a loaded AdMob rewarded ad to RewardedDialogActivity
     * with type 1 instead of showing it.
     */
    public boolean isLocked;
    /**
     * When false, startNativeAd turns AdMob native style types of 3 or more back into style 0. The
     * small, Mvm, second big and template layouts therefore appear only while this is true.
     */
    public boolean aheadLoadPaused;
    public boolean isAdShowing;
    public boolean canShowInterstitial;
    public boolean canShowNative;
    public boolean hasShownSplash;
    public boolean isRewardShowing;
    public int loadBatchSize;
    /**
     * Set the first time the open native callback starts AppOpenNativeActivity. Later callbacks
     * see it and return before starting the activity again.
     */
    public boolean appOpenActivityStarted;
    public int showInterval;
    /**
     * Open-ad listener handed to AppOpenAdManager. startOpenAdsMultiple replaces it and, when no
     * activity is given, reports a false hot-start result on it.
     */
    public AppOpenAdManager.AppOpenListener adLoadListener;
    /**
     * Native open ad stored by the open native callback just before AppOpenNativeActivity is
     * started.
     */
    public NativeAd nativeAd;
    public AdConfig adConfig;
    /**
     * Native ad loaded for the Specific slot's ADMOB_INTER_NATIVE entries.
     */
    public NativeAd nativeAd2;
    /**
     * Native ad loaded for the Spone slot's ADMOB_INTER_NATIVE entries.
     */
    public NativeAd nativeAd3;
    public NativeAd nativeAd4;
    public final ArrayList adEntities = new ArrayList<>();
    public long lastLoadTime;
    public boolean isShowingAd;
    /**
     * Set once the open native callback accepts an ad. While it is true, later callbacks of that
     * kind return without storing or showing anything. isInterEnabled() reads it.
     */
    public boolean interEnabled;
    public boolean admobEnabled;
    public boolean isLoading;
    /**
     * Kind of ad last shown by a Specific, Spone or Spthree show call: 1 for AdMob rewarded, 2 for
     * AdMob interstitial, 3 for AdMob rewarded interstitial, 4 for native interstitial. AppLovin
     * branches leave it unchanged.
     */
    public int lastShownType;
    /**
     * Native, banner and MREC loaders per name. loadNativeAd starts the first loader of a name's
     * list, and releaseNativeLayout walks the whole list. No method in this class removes a list
     * from the map.
     */
    public final HashMap<String, List<AdBase>> loaderMap = new HashMap<>();
    /**
     * Index into nativeQueue for the Spthree slot. selectInterstitialQueue and parseConfig reset
     * it, and loadNextRewardedVideoAdPosition steps it.
     */
    public int appOpenIndex;
    /**
     * Native entities from the config's native section. The whole list is replaced whenever a
     * config with a non-empty native section is parsed.
     */
    public final ArrayList<NativeEntity> nativeEntities = new ArrayList<>();
    public long lastLoadTime2;
    /**
     * Chooses the branch of the open native callback: false takes the cold-start checks, true
     * takes the hot-start guard.
     */
    public boolean appOpenHot;
    /**
     * Hot-start guard. The first accepted hot callback sets it, and later hot callbacks return at
     * once while it stays set.
     */
    public boolean hotRequestPending;
    /**
     * Native ad loaded for the Spthree slot's ADMOB_INTER_NATIVE entries.
     */
    public NativeAd interstitialNativeAd;

    /**
     * Lazy singleton with double-checked locking: the outer null test skips the lock once built,
     * the inner test keeps two racing threads from both constructing. This relies on instance
     * being volatile so a thread never sees a half-built object.
     */
    /** Set by the application: log switch, test ads, preloading and the number of load retries. */
    public boolean debugMode;
    public boolean testMode;
    public boolean preloadEnabled;
    public int retryCount;
    /** The splash asked for the open ad to be shown (not only loaded). */
    public boolean isShowOpen;
    /** True until the remote config has been applied. */
    public boolean isRemoteConfigPending = true;
    /**
     * Set by initApplovinAd before the SDK is started, so every later call returns at once.
     */
    public boolean applovinInitialized;
    /**
     * Optional VIP test given at registration. isVip() treats a null value as not VIP.
     */
    public AdMarker vipCheck;

    /**
     * Hooks the ad center into the app: the current activity is tracked for the loaders, and the
     * process lifecycle decides about the foreground ad. vipCheck tells a VIP user apart.
     */
    public final void registerActivityLifecycleCallbacks(Application app, AdMarker vipCheck) {
        this.application = app;
        this.vipCheck = vipCheck;
        // The tracker receives this manager and the VIP check. Registering it on the Application
        // lets it observe every activity of the process.
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this, vipCheck));
        // ProcessLifecycleOwner reports foreground and background for the process as a whole, not
        // per activity. addObserver must be called on the main thread, so this registration has to
        // run there.
        androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this));
    }

    public final boolean isVip() {
        // A missing vipCheck counts as not VIP, so this method can be called before registration.
        return vipCheck != null && vipCheck.isVip();
    }

    /** Loads the open-ad positions without showing them (first start). */
    public final void loadOpenAds() {
        // Reads extraAdUnitIds at currentInterstitialIndex, so a config with a non-empty
        // interstitial list must be parsed first. The false argument loads the open ad and keeps
        // it instead of showing it.
        loadInterstitialAdPosition(false);
    }

    /** Starts the AppLovin SDK once. */
    public final void initApplovinAd(Activity activity, boolean debug) {
        Logger.log("centermanager initApplovinAd initialized=" + applovinInitialized + " debug=" + debug);
        // A repeated call returns here, so the SDK is initialized and the completion listener
        // registered only once per process.
        if (applovinInitialized) {
            return;
        }
        // The flag is raised before the SDK call, so a call that arrives while initialization is
        // still running also returns early.
        applovinInitialized = true;
        // The application context is passed instead of the activity, so the SDK does not hold a
        // reference to an activity that may later be destroyed.
        com.applovin.sdk.AppLovinSdk.initializeSdk(activity.getApplicationContext(), new AppLovinInitListener());
    }

    public final boolean isInterEnabled() {
        return interEnabled;
    }

    public final void setAdLoadListener(AppOpenAdManager.AppOpenListener listener) {
        this.adLoadListener = listener;
    }

    /**
     * Read and cleared by the open native callback in loadInterstitialAdPosition during a cold
     * start.
     */
    public final void setInterstitialFailed(boolean failed) {
        this.interstitialFailed = failed;
    }

    /**
     * Returns the process-wide manager, creating it on first use. The first null test skips the
     * lock once the instance exists. The second test, made under the class lock, stops two threads
     * that both saw null from each building an instance.
     */
    public static AdCenterManager getInstance(){
        if(instance == null){
            synchronized (AdCenterManager.class){
                if (instance == null){
                    instance = new AdCenterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds empty config maps, working lists and caches, zeroes every index, and creates the
     * eleven slot listeners. Each listener writes into the maps of the instance being built, so a
     * listener and the maps it fills always belong to the same manager.
     */
    public AdCenterManager(){
        new HashMap<>();
        new HashMap<>();
        new ArrayList<>();
        primaryCount = 3L;
        secondaryCount = 4L;
        adIdMap = new HashMap();
        adLoaderMap = new HashMap();
        appOpenCache = new HashMap();
        interAdList = new ArrayList();
        interstitialIndex = 0;
        cachedEntries = new HashMap();
        bannerCache = new HashMap();
        adSequence = new ArrayList();
        bannerIndex2 = 0;
        nativeAdPositions = new HashMap();
        adStateMap = new HashMap();
        appLovinRewardEntries = new ArrayList();
        appLovinRewardIndex = 0;
        appLovinRewardLoaders = new HashMap();
        bannerAdIds = new HashMap();
        bannerAdUnitIds = new ArrayList();
        bannerIndex = 0;
        rewardedAdMap = new HashMap();
        inlineCache = new HashMap();
        inlineQueue = new ArrayList();
        inlineIndex = 0;
        sponeAdMap = new HashMap();
        interstitialCache = new HashMap();
        interstitialQueue = new ArrayList();
        currentAdIndex = 0;
        appOpenPositions = new HashMap();
        admobNativeLoaders = new HashMap();
        nativeQueue = new ArrayList();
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
        loadBatchSize = 1;
        appOpenActivityStarted = false;
        showInterval = 1;
        rewardedAdListener = new adcallback.AdEventListener() {
            @Override
            public void onAdLoaded(AdEntity adEntity) {
                Logger.log("centermanager  rewardedListener  onRewardedAdLoaded  start  type = " + adEntity.getRewardedType() + adEntity + adEntity.getAdId());
                Logger.log("centermanager  rewardedListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardedType();
                Logger.log("rewareded cache, rewardType = " + rewardType);
                // A later load for the same reward type replaces the cached entity, so only one ad
                // per type is kept.
                adCache.put(rewardType, adEntity);
            }

            @Override
            public void onAdFailedWithCode(int code, String rewardType) {
                // Re-selects the list configured for the type, which moves currentIndex back to 0,
                // then loads from the head. With a list [A, B] and a failure reported while B was
                // current, the next request is for A again. If the type has no config entry, the
                // entity at the current index is requested again.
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
        rewardedCallback  = new adcallback.AdEventListener() {
            @Override
            public void onAdLoaded(AdEntity adEntity) {
                Logger.log("centermanager  rewardedIndependListener  onRewardedAdLoaded  start");
                Logger.log("centermanager  rewardedIndependListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardedType();
                Logger.log("rewareded Independ cache, rewardType = " + rewardType);
                // Keyed by the loaded entity's reward type. showRewardedIndependAd removes entries
                // from this map.
                cachedEntries.put(rewardType, adEntity);
            }

            @Override
            public void onAdFailed2(String rewardType) {
                // Re-selects from appOpenCache, resetting interstitialIndex to 0, then restarts
                // the Independ load from the head of that list.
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
                // The outer listener hears onAdLoaded before the entity is cached, so a call to
                // takeRewardStandardAd from inside that callback still finds nothing for this
                // type.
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
                // The outer listener is told of the failure first; only then is the list
                // re-selected and the load restarted from its head.
                if(rewardCallback != null) rewardCallback.onAdFailed();
                selectTertiaryQueue(rewardType);
                loadRewardedStandardAdPosition(rewardType);
            }

            @Override
            public void onAdFailedWithCode(int code, String rewardType) {
                // This failure variant is only forwarded; it does not start a reload.
                if(rewardCallback != null) rewardCallback.onAdFailed2();
            }
        };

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
                // Inline select step for the Solid slot. The adStateMap list for the type replaces
                // appLovinRewardEntries and the index returns to 0; a missing key leaves both
                // unchanged.
                if(adStateMap != null && adStateMap.size() != 0 && adStateMap.containsKey(rewardType)){
                    appLovinRewardEntries.clear();
                    appLovinRewardEntries.addAll((Collection)adStateMap.get(rewardType));
                    appLovinRewardIndex = 0;
                }
                // Runs even when the type had no config entry, in which case the entity at the
                // current index is requested again.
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
        // rewardedAdMap.
        rewardedLoadListener  = new adcallback.AdEventListener() {
            @Override
            public void onAdClosed() {
                if(adListener != null) adListener.onAdClosed();
                // After the outer listener hears the close, the continuation parked by
                // showRewardedSpecific runs. onShownAdClosed clears it first, so it runs only
                // once.
                onShownAdClosed();
            }

            @Override
            public void onAdClicked() {
                if(adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdLoaded(AdEntity adEntity) {
                Logger.log("centermanager  rewardedSpecificListener  onRewardedAdLoaded  start");
                // Forwarded before caching, so a showRewardedSpecific call made inside this
                // callback misses the cache, calls its listener at once and starts another load.
                if(adListener != null) adListener.onAdLoaded(adEntity);
                Logger.log("centermanager  rewardedSpecificListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardedType();
                Logger.log("rewareded Specific cache, rewardType = " + rewardType);
                rewardedAdMap.put(rewardType, adEntity);
            }

            @Override
            public void onAdLoading() {
                if(adListener != null) adListener.onAdLoading();
            }

            @Override
            public void onAdFailed2(String rewardType) {
                // The outer listener hears the failure before the list is re-selected and reloaded
                // from index 0.
                if(adListener != null) adListener.onAdFailed();
                selectSpecificQueue(rewardType);
                loadRewardedSpecificAd(rewardType);
            }

            @Override
            public void onAdFailedWithCode(int code, String rewardType) {
                // Forwarded only; this failure variant does not reload.
                if(adListener != null) adListener.onAdFailed2();
            }
        };

        // Listener for the Spone pool; it forwards events to adListener2 and caches into
        // sponeAdMap.
        pendingLoadCallback = new adcallback.AdEventListener() {
            @Override
            public void onAdClosed() {
                if(adListener2 != null) adListener2.onAdClosed();
                // Runs the continuation parked by showRewardedSponeAd, after the outer listener
                // has heard the close.
                onShownAdClosed();
            }

            @Override
            public void onAdClicked() {
                if(adListener2 != null) adListener2.onAdClicked();
            }

            @Override
            public void onAdLoaded(AdEntity adEntity) {
                Logger.log("centermanager  rewardedSponeListener  onRewardedAdLoaded  start");
                // Forwarded before caching, as in the Specific listener, so a showRewardedSponeAd
                // call made from here finds no entry yet.
                if(adListener2 != null) adListener2.onAdLoaded(adEntity);
                Logger.log("centermanager  rewardedSponeListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardedType();
                Logger.log("rewareded Spone cache, rewardType = " + rewardType);
                sponeAdMap.put(rewardType, adEntity);
            }

            @Override
            public void onAdLoading() {
                if(adListener2 != null) adListener2.onAdLoading();
            }

            @Override
            public void onAdFailed2(String rewardType) {
                // The outer listener hears the failure first; then the Spone list is re-selected
                // and loaded from its head.
                if(adListener2 != null) adListener2.onAdFailed();
                selectSponeQueue(rewardType);
                loadRewardedSponeAdPosition(rewardType);
            }

            @Override
            public void onAdFailedWithCode(int code, String rewardType) {
                if(adListener2 != null) adListener2.onAdFailed2();
            }
        };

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
                // Inline select step for the Sptwo slot. The interstitialCache list for the type
                // replaces interstitialQueue and currentAdIndex returns to 0; an unknown type
                // leaves both as they were before the reload.
                if(interstitialCache != null && interstitialCache.size() != 0 && interstitialCache.containsKey(rewardType)){
                    interstitialQueue.clear();
                    interstitialQueue.addAll((Collection)interstitialCache.get(rewardType));
                    currentAdIndex = 0;
                }
                loadRewardedSptwoAdPosition(rewardType);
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

        rewardedSpthreeListener = new adcallback.AdEventListener() {
            @Override
            public void onAdClosed() {
                // The plain close only informs the outer listener; the overload below also
                // reloads.
                if(lifecycleListener != null) lifecycleListener.onAdClosed();
            }

            // after a shown Spthree ad closes, the next one loads
            @Override
            public void onAdClosed(String rewardType) {
                // Informs the outer listener first, then re-selects the Spthree list and loads
                // from its head, so the slot is refilled after each shown ad.
                onAdClosed();
                selectInterstitialQueue(rewardType);
                loadRewardedSpthreeAd(rewardType);
            }

            @Override
            public void onAdClicked() {
                if(lifecycleListener != null) lifecycleListener.onAdClicked();
            }

            @Override
            public void onAdLoaded(AdEntity adEntity) {
                Logger.log("centermanager  rewardedSpthreeListener  onRewardedAdLoaded  start");
                // The outer listener hears onAdLoaded before nativeCache holds the entity.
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
                // The outer listener hears the failure first, then the slot is re-selected and
                // reloaded, the same steps taken after a close.
                if(lifecycleListener != null) lifecycleListener.onAdFailed();
                selectInterstitialQueue(rewardType);
                loadRewardedSpthreeAd(rewardType);
            }

            @Override
            public void onAdFailedWithCode(int code, String rewardType) {
                if(lifecycleListener != null) lifecycleListener.onAdFailed2();
            }
        };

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
                // Inline select step for the Spfour slot. When the type is configured, the
                // rewardedSpfourMap list replaces pendingEntities and pendingIndex returns to 0.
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
                // Inline select step for the Spfive slot. When the type is configured, the
                // giftAdIds list replaces giftAdUnitIds and giftIndex returns to 0.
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
                // Inline select step for the Spsix slot. When the type is configured, the
                // exitAdIds list replaces exitAdUnitIds and spsixIndex returns to 0.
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

    public final int getWhiteColor() {
        // Returns 0 while no activity is attached. As an ARGB colour int, 0 is fully transparent
        // black, so callers get an invisible colour rather than an exception.
        return this.activity != null ? this.activity.getResources().getColor(vpn.secure.vpnproxy.supervpn.R.color.white_color) : 0;
    }

    public final void cacheNativeAd(String adId, String adType, NativeAd nativeAd) {
        Logger.log("admob native cache, url 1= " + nativeAd.getCallToAction() + "，id = " + nativeAd);
        // Stores one ad per key; a second ad cached under the same pair replaces the first. The
        // key is the two strings joined with no separator, so home and big give homebig.
        this.adLoaderMap.put(adId + adType, nativeAd);
    }

    public final int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. For
        // example, 3 dp at density 2.625 is 7.875, plus 0.5 is 8.375, which casts to 8, where a
        // plain cast would give 7.
        return (int) (dp * this.application.getResources().getDisplayMetrics().density + 0.5F);
    }

    public final NativeAd takeNativeAd(String adId, String adType) {
        // Removal hands each cached ad out once. A second call for the same pair returns null, and
        // the caller then falls back to a remote load.
        if (this.adLoaderMap.containsKey(adId + adType)) {
            Logger.log("admob native cache, exist type = " + adId + "，id = " + adType);
            return (NativeAd)this.adLoaderMap.remove(adId + adType);
        } else {
            return null;
        }
    }

    public final AdEntity takeRewardStandardAd(String rewardType) {
        // The entity is removed as it is returned, so each cached Standard ad can be taken only
        // once. A miss returns null without starting a load.
        if (this.nativeAdPositions.containsKey(rewardType)) {
            Logger.log("rewareded Standard cache exist, rewardType = " + rewardType);
            return this.nativeAdPositions.remove(rewardType);
        } else {
            return null;
        }
    }

    /**
     * Loads an ad for the second rewarded slot from whichever platform the current queue entry
     * names. Does nothing when the queue is empty or no activity is attached. The entity's type
     * selects the loader; every branch routes results to rewardedSptwoListener, and none of them
     * show the ad because autoShow is cleared.
     */
    public final void loadRewardedSptwoAdPosition(String placement) {
        ArrayList queue = interstitialQueue;
        if (queue.size() == 0) {
            return;
        }
        // The index is not range-checked here; callers must keep currentAdIndex within the
        // queue, which the fallback steps below do by stopping at the last entry.
        AdEntity entity = (AdEntity) queue.get(currentAdIndex);
        if (activity == null) {
            return;
        }
        // The AdMob rewarded branch is tested first. FACEBOOK entities fall through every branch,
        // and nothing is loaded for them.
        boolean isAdmob = entity.getType().equals(PlatformType.ADMOB.getValue());
        adcallback.AdEventListener callback = rewardedSptwoListener;
        if (isAdmob) {
            // The manager is a shared singleton, and this call overwrites its context, id pool,
            // placement and listener each time it runs.
            ads.RewardedAdManager3 rewardedSetup = ads.RewardedAdManager3.getInstance();
            rewardedSetup.context = application.getApplicationContext();
            String adId = entity.getAdId();
            ArrayList adIds = rewardedSetup.adIdPool;
            // Cleared before adding, so the manager's pool holds exactly this entity's id.
            adIds.clear();
            adIds.add(adId);
            rewardedSetup.placementId = placement;
            // Set before any load, so that even an ad the manager already holds and reports at
            // once reaches rewardedSptwoListener.
            ads.RewardedAdManager3.getInstance().eventListener = callback;
            ads.RewardedAdManager3 rewardedManager = ads.RewardedAdManager3.getInstance();
            Activity currentActivity = activity;
            // autoShow and isShowAdApplication are cleared so the manager only loads; showing is
            // left to a later show call.
            rewardedManager.autoShow = false;
            rewardedManager.isShowAdApplication = false;
            if (currentActivity != null) {
                rewardedManager.activity = currentActivity;
                ArrayList pendingAdIds = rewardedManager.pendingIds;
                pendingAdIds.clear();
                // The pending list is refilled from the pool, giving the load a single id to try.
                pendingAdIds.addAll(rewardedManager.adIdPool);
                Log.i("RewardedAd", "loadRewardedAd.");
                // A cached ad younger than four hours is reused instead of loading a new one
                if ((rewardedManager.rewardedAd != null || rewardedManager.cachedAd != null)
                        && androidx.activity.TimeAndLogHelper.now() - rewardedManager.loadTime < 14400000L) {
                    // Reports the held ad instead of loading a new one. Loaded 3 h 59 min ago, its
                    // age is still under 14,400,000 ms and it is reported; at exactly 4 h the
                    // check fails and a new load starts.
                    rewardedManager.notifyAdLoaded();
                } else {
                    androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), rewardedManager.isLoading, "RewardedAd");
                    // A load already in flight is not duplicated; the listener only hears
                    // onAdLoading again.
                    if (rewardedManager.isLoading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener managerCallback = rewardedManager.eventListener;
                        if (managerCallback != null) {
                            managerCallback.onAdLoading();
                        }
                    } else {
                        // Marked as loading before loadAd, so that a re-entrant call made during
                        // the request takes the branch above.
                        rewardedManager.isLoading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener managerCallback = rewardedManager.eventListener;
                        if (managerCallback != null) {
                            managerCallback.onAdLoading();
                        }
                        // An exception from starting the load moves to the next queue entry. On
                        // the last entry nothing more is tried and no failure is reported.
                        try {
                            rewardedManager.loadAd();
                        } catch (Exception e1) {
                            // Move on to the next configured ad source
                            AdCenterManager center = getInstance();
                            String failedPlacement = rewardedManager.placementId;
                            if (center.currentAdIndex + 1 != center.interstitialQueue.size()) {
                                center.currentAdIndex++;
                                // Uses the placement stored in the manager, which equals this
                                // call's placement because it was assigned above.
                                center.loadRewardedSptwoAdPosition(failedPlacement);
                            }
                        }
                    }
                }
            }
        } else if (!entity.getType().equals(PlatformType.FACEBOOK.getValue())) {
            if (entity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
                // While rewarded interstitials are switched off, the entry is skipped. With three
                // entries and the index at 0, the method moves to 1 and calls itself; at the last
                // entry it just returns.
                if (!rewardInterEnabled) {
                    Logger.log("centermanager  loadRewardedSptwoAdPosition  admob  rewardInter no");
                    if (currentAdIndex + 1 != queue.size()) {
                        currentAdIndex++;
                        loadRewardedSptwoAdPosition(placement);
                    }
                    return;
                }
                Logger.log("centermanager  loadRewardedSptwoAdPosition  admob  rewardInter yes");
                RewardedInterstitialAdManager interSetup = RewardedInterstitialAdManager.getInstance();
                interSetup.context = application.getApplicationContext();
                String adId = entity.getAdId();
                // Appended without clearing, so the id list keeps ids added by earlier calls, and
                // the retry list copied below contains all of them.
                interSetup.idList.add(adId);
                interSetup.adId = placement;
                RewardedInterstitialAdManager.getInstance().listener = callback;
                RewardedInterstitialAdManager interManager = RewardedInterstitialAdManager.getInstance();
                Activity currentActivity = activity;
                interManager.autoShow = false;
                interManager.isShowAdApplication = false;
                if (currentActivity != null) {
                    interManager.activity = currentActivity;
                    ArrayList pendingAdIds = interManager.retryIdList;
                    pendingAdIds.clear();
                    pendingAdIds.addAll(interManager.idList);
                    Logger.log("RewardedInterstitialAd loadRewardedAd");
                    // An ad the manager already holds is reported at once through the listener,
                    // with a new entity carrying the placement; no request is made.
                    if (interManager.rewardedInterstitialAd != null) {
                        Logger.log("RewardedInterstitialAd onAdLoaded");
                        if (interManager.listener != null) {
                            AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                            loadedEntity.setPlacement(interManager.adId);
                            interManager.listener.onAdLoaded(loadedEntity);
                        }
                        Logger.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                    } else {
                        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                                interManager.isLoadingAd);
                        // A load already running only produces another onAdLoading.
                        if (interManager.isLoadingAd) {
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            adcallback.AdEventListener managerCallback = interManager.listener;
                            if (managerCallback != null) {
                                managerCallback.onAdLoading();
                            }
                        } else {
                            interManager.isLoadingAd = true;
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            adcallback.AdEventListener managerCallback = interManager.listener;
                            if (managerCallback != null) {
                                managerCallback.onAdLoading();
                            }
                            interManager.loadAd();
                        }
                    }
                }
            } else if (entity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSptwoAdPosition  admob interstitial");
                AdmobNormalInterstitialManager interSetup = AdmobNormalInterstitialManager.getInstance();
                String adId = entity.getAdId();
                // Also appended without clearing. The load itself runs from the task posted below.
                interSetup.adIdPool.add(adId);
                interSetup.placementId = placement;
                AdmobNormalInterstitialManager.getInstance().eventListener = callback;
                AdmobNormalInterstitialManager interManager = AdmobNormalInterstitialManager.getInstance();
                Activity currentActivity = activity;
                System.currentTimeMillis();
                interManager.autoShow = false;
                interManager.isShowAdApplication = false;
                if (currentActivity != null) {
                    interManager.activity = currentActivity;
                    // loadRequested ends up true whatever value it had before.
                    if (!interManager.loadRequested) {
                        interManager.loadRequested = true;
                    }
                    // The load runs 10 ms later on the main thread through LoadNextTask. This
                    // method returns before the request starts, and nothing is reported
                    // synchronously.
                    new Handler(Looper.getMainLooper()).postDelayed(new LoadNextTask(interManager), 10L);
                }
            } else if (entity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSptwoAdPosition  applovin interstitial");
                AppLovinInterstitialLoaderB loaderSetup = AppLovinInterstitialLoaderB.getInstance();
                String adId = entity.getAdId();
                ArrayList adIds = loaderSetup.allIds;
                // Cleared first so the AppLovin loader holds only this entity's id.
                adIds.clear();
                adIds.add(adId);
                loaderSetup.adSlot = placement;
                AppLovinInterstitialLoaderB.getInstance().listener = callback;
                AppLovinInterstitialLoaderB loader = AppLovinInterstitialLoaderB.getInstance();
                loader.autoShow = false;
                loader.isShowAdApplication = false;
                // Assigned without a null test; the early return at the top of the method already
                // ensured an activity.
                loader.activity = this.activity;
                // ReloadInterstitialTask runs 20 ms later on the main looper and performs the
                // actual request.
                new Handler(Looper.getMainLooper()).postDelayed(new ReloadInterstitialTask(loader), 20L);
            } else if (entity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
                Logger.log("centermanager  loadRewardedSptwoAdPosition  applovin reward");
                RewardedAdManagerC rewardedSetup = RewardedAdManagerC.getInstance();
                Context appContext = application;
                appContext.getApplicationContext();
                String adId = entity.getAdId();
                ArrayList adIds = rewardedSetup.allIds;
                adIds.clear();
                adIds.add(adId);
                rewardedSetup.placement = placement;
                RewardedAdManagerC.getInstance().callback = callback;
                RewardedAdManagerC rewardedManager = RewardedAdManagerC.getInstance();
                Activity currentActivity = activity;
                rewardedManager.autoShow = false;
                rewardedManager.isShowAdApplication = false;
                // The pending ids are copied and a load considered only when an activity is
                // present.
                if (currentActivity != null) {
                    rewardedManager.activity = currentActivity;
                    ArrayList pendingAdIds = rewardedManager.remainingIds;
                    pendingAdIds.clear();
                    pendingAdIds.addAll(rewardedManager.allIds);
                    Log.i("RewardedAd", "loadRewardedAd.");
                    MaxRewardedAd rewardedAd = rewardedManager.rewardedAd;
                    // A ready MaxRewardedAd is reported as loaded with a new entity. isReady() is
                    // tested because the object can exist before its ad has arrived.
                    if (rewardedAd != null && rewardedAd.isReady()) {
                        Log.i("RewardedAd", "onAdLoaded.");
                        if (rewardedManager.callback != null) {
                            AdEntity loadedEntity = new ApplovinRewardedAdEntity();
                            loadedEntity.setPlacement(rewardedManager.placement);
                            rewardedManager.callback.onAdLoaded(loadedEntity);
                        }
                    } else {
                        androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), rewardedManager.loading, "RewardedAd");
                        // A load already in flight only re-reports onAdLoading.
                        if (rewardedManager.loading) {
                            Log.i("RewardedAd", "onAdLoading.");
                            adcallback.AdEventListener managerCallback = rewardedManager.callback;
                            if (managerCallback != null) {
                                managerCallback.onAdLoading();
                            }
                        } else {
                            rewardedManager.loading = true;
                            Log.i("RewardedAd", "onAdLoading.");
                            adcallback.AdEventListener managerCallback = rewardedManager.callback;
                            if (managerCallback != null) {
                                managerCallback.onAdLoading();
                            }
                            Log.i("RewardedAd", "loadAd1.");
                            // Takes the single pending id as the current one. The list holds
                            // exactly one id because allIds was cleared and given one id above.
                            rewardedManager.adId = (String) pendingAdIds.remove(0);
                            rewardedManager.autoShow = false;
                            // Resets the per-attempt flags before the new request starts.
                            rewardedManager.loadDone = false;
                            // The timeout task is scheduled before the request starts so it fires
                            // even if the SDK never calls back; it runs after
                            // AdConstants.TIMEOUT_MILLIS milliseconds.
                            new Handler(Looper.getMainLooper()).postDelayed(new RewardedTimeoutC(rewardedManager), AdConstants.TIMEOUT_MILLIS);
                            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin rewarded start load currentAdId="),
                                    rewardedManager.adId);
                            (rewardedManager.rewardedAd = MaxRewardedAd.getInstance(rewardedManager.adId, rewardedManager.activity))
                                    .setListener(new RewardedListenerC(rewardedManager));
                            // The listener is attached before loadAd, so the first callback of
                            // this request already reaches RewardedListenerC.
                            rewardedManager.rewardedAd.loadAd();
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the rewarded-slot ad for the entity at bannerIndex2. It returns silently if the
     * sequence is empty or no activity is set, so no listener callback fires in either case. Each
     * branch sets the same singleton fields before loading: ad id, rewardType, listener, and
     * cleared loadTimedOut and userRewarded flags.
     */
    public final void loadRewardedStandardAdPosition(String rewardType) {
        ArrayList sequence = adSequence;
        if (sequence.size() == 0) {
            return;
        }
        // bannerIndex2 is not bounds-checked here. It must stay below adSequence.size(), or
        // get() throws IndexOutOfBoundsException.
        AdEntity entity = (AdEntity) sequence.get(bannerIndex2);
        if (activity == null) {
            return;
        }
        // eventHandler forwards to rewardCallback and caches into nativeAdPositions, so every
        // branch below reports through both.
        adcallback.AdEventListener listener = eventHandler;
        if (entity.getType().equals(PlatformType.ADMOB.getValue())) {
            // The AdMob branch returns at its end; the branches after it are tried only for other
            // types.
            RewardedAdManager4 rewardedAd = RewardedAdManager4.getInstance();
            rewardedAd.context = application.getApplicationContext();
            String adId = entity.getAdId();
            // Cleared before the id is added, so this manager tries only the current entity's id.
            rewardedAd.idList.clear();
            rewardedAd.idList.add(adId);
            // The manager's adId field receives the reward type, not the ad unit id. The catch
            // below passes that value on as the position for the next attempt.
            rewardedAd.adId = rewardType;
            RewardedAdManager4.getInstance().listener = listener;
            RewardedAdManager4 standardAd = RewardedAdManager4.getInstance();
            Activity currentActivity = activity;
            // The timeout and reward flags of the previous attempt are cleared before a new one
            // starts.
            standardAd.isTimeOut = false;
            standardAd.userRewarded = false;
            if (currentActivity != null) {
                standardAd.activity = currentActivity;
                // The retry list is refilled from the id list, so the manager starts from the
                // first configured id.
                standardAd.retryIdList.clear();
                standardAd.retryIdList.addAll(standardAd.idList);
                Log.i("RewardedAd", "loadRewardedAd.");
                // A loaded ad is reused for up to four hours
                boolean adAvailable = (standardAd.primaryRewardedAd != null || standardAd.secondaryRewardedAd != null)
                        && androidx.activity.TimeAndLogHelper.now() - standardAd.loadTime < 14400000L;
                if (adAvailable) {
                    // An ad reused within the last four hours is reported at once, and
                    // eventHandler caches it again in nativeAdPositions.
                    standardAd.notifyAdLoaded();
                } else {
                    androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), standardAd.isLoadingAd, "RewardedAd");
                    // While a load is running, a second request only re-reports onAdLoading.
                    if (standardAd.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener loadingListener = standardAd.listener;
                        if (loadingListener != null) {
                            loadingListener.onAdLoading();
                        }
                    } else {
                        standardAd.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener loadingListener = standardAd.listener;
                        if (loadingListener != null) {
                            loadingListener.onAdLoading();
                        }
                        try {
                            standardAd.loadAd1();
                        } catch (Exception e) {
                            // A failure to start the request moves the Standard slot to its next
                            // entry. At the last entry, loadNextRewardedInterstitialAdPosition
                            // tells rewardCallback onAdClosed instead.
                            getInstance().loadNextRewardedInterstitialAdPosition(standardAd.adId);
                        }
                    }
                }
            }
            return;
        }

        if (entity.getType().equals(PlatformType.FACEBOOK.getValue())) {
            // FACEBOOK entities can sit in the list, but nothing is loaded for them.
            return;
        }

        if (entity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
            if (!rewardInterEnabled) {
                Logger.log("centermanager  loadRewardedStandardAdPosition  admob  rewardInter no");
                // When rewarded interstitials are switched off, the slot skips to the next entry,
                // or closes through rewardCallback at the end of the list.
                loadNextRewardedInterstitialAdPosition(rewardType);
                return;
            }
            Logger.log("centermanager  loadRewardedStandardAdPosition  admob  rewardInter yes");
            RewardedInterstitialStandardAd interstitialAd = RewardedInterstitialStandardAd.getInstance();
            interstitialAd.context = application.getApplicationContext();
            // Appended without clearing, so ids from earlier calls stay in the list that is copied
            // into pendingAdIds.
            interstitialAd.adIds.add(entity.getAdId());
            interstitialAd.adPosition = rewardType;
            RewardedInterstitialStandardAd.getInstance().listener = listener;
            RewardedInterstitialStandardAd standardAd = RewardedInterstitialStandardAd.getInstance();
            Activity currentActivity = activity;
            standardAd.isTimeOut = false;
            standardAd.userRewarded = false;
            if (currentActivity != null) {
                standardAd.activity = currentActivity;
                standardAd.pendingAdIds.clear();
                standardAd.pendingAdIds.addAll(standardAd.adIds);
                Logger.log("RewardedInterstitialStandardAd loadRewardedAd");
                // An ad already held is reported with an entity whose reward type is the manager's
                // stored position, which eventHandler then uses as the cache key.
                if (standardAd.rewardedInterstitialAd != null) {
                    Logger.log("RewardedInterstitialStandardAd onAdLoaded");
                    if (standardAd.listener != null) {
                        AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                        loadedEntity.setRewardedType(standardAd.adPosition);
                        standardAd.listener.onAdLoaded(loadedEntity);
                    }
                    Logger.log("RewardedInterstitialStandardAd loadRewardedAd ad is exist");
                } else {
                    androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialStandardAd loadRewardedAd, isLoadingAd = "),
                            standardAd.isLoading);
                    if (standardAd.isLoading) {
                        Logger.log("RewardedInterstitialStandardAd onAdLoading");
                        adcallback.AdEventListener loadingListener = standardAd.listener;
                        if (loadingListener != null) {
                            loadingListener.onAdLoading();
                        }
                    } else {
                        standardAd.isLoading = true;
                        Logger.log("RewardedInterstitialStandardAd onAdLoading");
                        adcallback.AdEventListener loadingListener = standardAd.listener;
                        if (loadingListener != null) {
                            loadingListener.onAdLoading();
                        }
                        standardAd.loadAd();
                    }
                }
            }
        } else if (entity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
            Logger.log("centermanager  loadRewardedStandardAdPosition  admob interstitial");
            // Interstitials in this slot reuse the per-attempt flags and start their request from
            // NormalInterstitialPreloadTask, posted 10 ms later on the main looper.
            ads.InterstitialAdManager4 interstitialTask = ads.InterstitialAdManager4.getInstance();
            interstitialTask.idList.add(entity.getAdId());
            interstitialTask.adUnitId = rewardType;
            ads.InterstitialAdManager4.getInstance().listener = listener;
            ads.InterstitialAdManager4 standardAd = ads.InterstitialAdManager4.getInstance();
            Activity currentActivity = activity;
            System.currentTimeMillis();
            standardAd.isTimeOut = false;
            standardAd.userRewarded = false;
            if (currentActivity != null) {
                standardAd.activity = currentActivity;
                // started ends up true whatever it was before.
                if (!standardAd.started) {
                    standardAd.started = true;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new NormalInterstitialPreloadTask(standardAd), 10L);
            }
        } else if (entity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
            Logger.log("centermanager  loadRewardedStandardAdPosition  applovin interstitial");
            InterstitialAdLoader interstitialAd = InterstitialAdLoader.getInstance();
            String adId = entity.getAdId();
            // Cleared before adding, unlike the AdMob interstitial list above, so only this id is
            // tried.
            interstitialAd.allIds.clear();
            interstitialAd.allIds.add(adId);
            interstitialAd.placement = rewardType;
            InterstitialAdLoader.getInstance().callback = listener;
            InterstitialAdLoader standardAd = InterstitialAdLoader.getInstance();
            standardAd.isTimedOut = false;
            standardAd.userRewarded = false;
            // Assigned without the null test that other branches make; the early return at the top
            // already ensured an activity.
            standardAd.activity = this.activity;
            // ReloadInterstitialTaskC runs the request 20 ms later on the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(new ReloadInterstitialTaskC(standardAd), 20L);
        } else if (entity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
            Logger.log("centermanager  loadRewardedStandardAdPosition  applovin reward");
            AppLovinRewardedManagerAlt rewardedManager = AppLovinRewardedManagerAlt.getInstance();
            Context context = application;
            context.getApplicationContext();
            String adId = entity.getAdId();
            // The queue is cleared and given one id, then copied into pendingIds, from which that
            // id is taken below.
            rewardedManager.queue.clear();
            rewardedManager.queue.add(adId);
            rewardedManager.placement = rewardType;
            AppLovinRewardedManagerAlt.getInstance().listener = listener;
            AppLovinRewardedManagerAlt standardAd = AppLovinRewardedManagerAlt.getInstance();
            Activity currentActivity = activity;
            standardAd.timedOut = false;
            standardAd.userRewarded = false;
            if (currentActivity != null) {
                standardAd.activity = currentActivity;
                ArrayList pendingAdIds = standardAd.pendingIds;
                pendingAdIds.clear();
                pendingAdIds.addAll(standardAd.queue);
                Log.i("RewardedAd", "loadRewardedAd.");
                MaxRewardedAd rewardedAd = standardAd.rewardedAd;
                // A ready ad is reported instead of loading a new one.
                if (rewardedAd != null && rewardedAd.isReady()) {
                    Log.i("RewardedAd", "onAdLoaded.");
                    if (standardAd.listener != null) {
                        AdEntity loadedEntity = new ApplovinRewardedAdEntity();
                        loadedEntity.setRewardedType(standardAd.placement);
                        standardAd.listener.onAdLoaded(loadedEntity);
                    }
                } else {
                    androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), standardAd.isLoading, "RewardedAd");
                    if (standardAd.isLoading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener loadingListener = standardAd.listener;
                        if (loadingListener != null) {
                            loadingListener.onAdLoading();
                        }
                    } else {
                        standardAd.isLoading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener loadingListener = standardAd.listener;
                        if (loadingListener != null) {
                            loadingListener.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        // pendingIds holds exactly one id here, so remove(0) takes it and leaves
                        // the list empty.
                        standardAd.adId = (String) pendingAdIds.remove(0);
                        standardAd.timedOut = false;
                        standardAd.loadFinished = false;
                        // Timeout watchdog for this load attempt
                        new Handler(Looper.getMainLooper()).postDelayed(new RewardedTimeoutTaskAlt(standardAd), AdConstants.TIMEOUT_MILLIS);
                        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin rewarded start load currentAdId="),
                                standardAd.adId);
                        // A MaxRewardedAd is obtained for the id and wired to RewardedAdListener4
                        // before loadAd, so its callbacks reach this manager.
                        standardAd.rewardedAd = MaxRewardedAd.getInstance(standardAd.adId, standardAd.activity);
                        standardAd.rewardedAd.setListener(new RewardedAdListener4(standardAd));
                        standardAd.rewardedAd.loadAd();
                    }
                }
            }
        }
    }

    /**
     * Detaches and releases every loader stored under adkey. The list itself stays in loaderMap,
     * so a later call on the same key walks the same loaders again. A missing key or an empty list
     * does nothing.
     */
    public final void releaseNativeLayout(String adkey) {

        Logger.log("centermanager releaseNativeLayout start type=" + adkey);

        HashMap loaderMap = this.loaderMap;
        // An unknown name ends the call after the start log.
        if (!loaderMap.containsKey(adkey)) return;

        List list = (List) loaderMap.get(adkey);
        // An empty list ends the call as well.
        if (ListUtils.isEmpty(list)) return;

        // Any element that is not BaseAdLoader, BannerAd or BannerAdManager is cast to
        // MrecAd. Other AdBase types therefore throw ClassCastException here before reaching
        // the fallback log below.
        for (AdBase loader : (List<AdBase>) list) {
            ViewGroup layout;

            // First pass for each loader: find the container it draws into, empty it, and drop the
            // loader's references to the container and to the caller's callback.
            if (loader instanceof BaseAdLoader) {
                layout = ((BaseAdLoader) loader).getLayout();
            } else if (loader instanceof BannerAd) {
                layout = ((BannerAd) loader).container;
            } else if (loader instanceof BannerAdManager) {
                layout = ((BannerAdManager) loader).bannerContainer;
            } else {
                layout = ((MrecAd) loader).container;
            }

            // Loaders with no container skip to the release step below.
            if (layout != null) {
                layout.removeAllViews();
                // removeAllViews above has already emptied the container, so the type branches
                // mainly clear references.
                if (loader instanceof BaseAdLoader) {
                    ((BaseAdLoader) loader).setLayout(null);
                    ((BaseAdLoader) loader).setCallback(null);
                } else if (loader instanceof BannerAd) {
                    BannerAd bannerAd = (BannerAd) loader;
                    if (bannerAd.container != null) {
                        bannerAd.container.removeAllViews();
                    }
                    bannerAd.container = null;
                    // Dropping the listener stops this loader from reporting to a caller whose
                    // layout is gone.
                    bannerAd.listener = null;
                } else if (loader instanceof BannerAdManager) {
                    BannerAdManager bannerAdManager = (BannerAdManager) loader;
                    if (bannerAdManager.bannerContainer != null) {
                        bannerAdManager.bannerContainer.removeAllViews();
                        // For BannerAdManager the container reference is cleared only inside the
                        // null test, while the listener is cleared either way.
                        bannerAdManager.bannerContainer = null;
                    }
                    bannerAdManager.listener = null;
                } else if (loader instanceof MrecAd) {
                    MrecAd bannerAdd = (MrecAd) loader;
                    if (bannerAdd.container != null) {
                        bannerAdd.container.removeAllViews();
                    }
                    bannerAdd.container = null;
                    bannerAdd.callback = null;
                } else {
                    Logger.log("centermanager releaseNativeLayout releaselayout failed class="
                            .concat(loader.getClass().getName()));
                }
                Logger.log("centermanager releaseNativeLayout releaselayout success type=" + adkey);
            }

            // Second pass: release the ad resources themselves, chosen by loader type.
            if (loader != null) {
                // Native loaders only drop their NativeAd; their views were removed in the first
                // pass.
                if (loader instanceof NativeAdLoader) {
                    ((NativeAdLoader) loader).clearNativeAd();
                    continue;
                }
                if (loader instanceof FacebookNativeAdLoader) {
                    ((FacebookNativeAdLoader) loader).clearNativeAd();
                    continue;
                }
                // Adaptive banners destroy their BaseAdView and drop the activity and container.
                // Any exception during this is logged and does not stop the loop.
                if (loader instanceof BannerAdManager) {
                    BannerAdManager bannerAdManager = (BannerAdManager) loader;

                    Logger.log("AdaptiveBannersAd  release");
                    try {
                        if (bannerAdManager.activity != null) {
                            bannerAdManager.activity = null;
                        }
                        BaseAdView adView = bannerAdManager.adView;
                        if (adView != null) {
                            // destroy() frees the SDK view, and the field is cleared so a later
                            // release does not destroy it again.
                            adView.destroy();
                            bannerAdManager.adView = null;
                        }
                        if (bannerAdManager.bannerContainer != null) {
                            bannerAdManager.bannerContainer.removeAllViews();
                            bannerAdManager.bannerContainer = null;
                        }
                    } catch (Exception e) {
                        Logger.log("AdaptiveBannersAd  release  e = " + e.getLocalizedMessage());
                    }
                    continue;
                }
                if (loader instanceof ApplovinNativeAdLoader) {
                    ((ApplovinNativeAdLoader) loader).clearNativeAd();
                    continue;
                }
                // AppLovin banners are released the same way as adaptive banners, destroying their
                // MaxAdView.
                if (loader instanceof BannerAd) {
                    BannerAd bannerAd = (BannerAd) loader;

                    try {
                        Logger.log("ApplovinBannersAd release start  adId = " + bannerAd.adUnitId);
                        if (bannerAd.activity != null) {
                            bannerAd.activity = null;
                        }
                        MaxAdView adView = bannerAd.adView;
                        if (adView != null) {
                            adView.destroy();
                            bannerAd.adView = null;
                        }
                        if (bannerAd.container != null) {
                            bannerAd.container.removeAllViews();
                            bannerAd.container = null;
                        }
                    } catch (Exception e2) {
                        Logger.log("ApplovinBannersAd release e = " + e2.getLocalizedMessage());
                    }
                    continue;
                }
                // MREC loaders release through their own release method.
                if (loader instanceof MrecAd) {
                    ((MrecAd) loader).release();
                    continue;
                }

                // Reached only for loader types none of the branches above handle; the loader is
                // logged and left as it was.
                Logger.log("centermanager releaseAdLoader failed  loader = ".concat(loader.getClass().getName()));
            }
        }
    }

    /**
     * Shows the Independ ad cached under rewardType and removes it from cachedEntries. When
     * nothing is cached, the slot list is re-selected, a load starts from its head, and nothing is
     * shown. The cached entity's class picks the manager that shows it. rewardAdPosition is passed
     * only to AppLovin shows, and an empty value makes them show without a placement.
     */
    public final void showRewardedIndependAd(String rewardType, String rewardAdPosition) {

        AdEntity adEntity = null;
        HashMap cache = this.cachedEntries;
        if (cache.containsKey(rewardType)) {
            Logger.log("rewareded Independ cache exist, rewardType = " + rewardType);
            // Removal on lookup means a show that then fails still uses up the entry; the next
            // show needs a new load.
            adEntity = (AdEntity) cache.remove(rewardType);
        }

        if (adEntity == null) {
            selectSecondaryQueue(rewardType);
            loadRewardedIndependAdPosition(rewardType);
            return;
        }

        if (adEntity instanceof AdmobAdEntity) {
            Logger.log("centermanager  showRewardedIndependAdWithType  admob AdmobAdEntity");
            RewardedAdManager6 rewardedAdManager6 = RewardedAdManager6.getInstance();
            androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("showRewardedAd, isShowingAd = "), rewardedAdManager6.isShowing, "RewardedAd");
            // Nothing is shown while the manager reports an ad already on screen.
            if (!rewardedAdManager6.isShowing) {

                Log.i("RewardedAd", "showRewardedAd, rewardedAd1 = " + rewardedAdManager6.rewardedAd);
                Log.i("RewardedAd", "showRewardedAd, rewardedAd2 = " + rewardedAdManager6.backupRewardedAd);
                // The primary ad is preferred; the backup ad is used only when the primary is
                // null.
                if (rewardedAdManager6.rewardedAd != null) {
                    // With isLocked set, the ad is handed to RewardedDialogActivity with type 1
                    // instead of being shown from here.
                    if (AdCenterManager.getInstance().isLocked) {
                        RewardedDialogActivity.start(rewardedAdManager6.activity, 1);
                    } else {
                        rewardedAdManager6.rewardedAd.show(rewardedAdManager6.activity, new RewardedEarnedListener(rewardedAdManager6));
                    }
                } else {
                    RewardedAd secondAd = rewardedAdManager6.backupRewardedAd;
                    if (secondAd != null) {
                        secondAd.show(rewardedAdManager6.activity, new RewardedSecondEarnedListener(rewardedAdManager6));
                    }
                }
            }

            return;
        }

        // FACEBOOK entities are cached like other entities, but nothing is shown for them.
        if (adEntity instanceof FacebookAdEntity) {

            return;
        }

        if (adEntity instanceof AdmobInterstitialAdEntity) {
            Logger.log("centermanager  showRewardedIndependAdWithType  AdmobInterstitialAdEntity");
            RewardedInterstitialManager5 interstitialManager = RewardedInterstitialManager5.getInstance();
            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialIndependAd showRewardedAd isShowingAd = "),
                    interstitialManager.isShowing);
            // Skips when a rewarded interstitial is already showing. Exceptions from starting the
            // show are logged and swallowed.
            if (!interstitialManager.isShowing) {
                if (interstitialManager.rewardedInterstitialAd != null) {
                    try {
                        // With autoRefresh set, the show goes through RewardedPrepareActivity with
                        // type 1.
                        if (AdCenterManager.getInstance().autoRefresh) {
                            RewardedPrepareActivity.start2(interstitialManager.activity, 1);
                        } else {
                            interstitialManager.showAd();
                        }
                    } catch (Exception e) {
                        Logger.log("RewardedInterstitialIndependAd  showRewardedAd  e =" + e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                } else {
                    Logger.log("RewardedInterstitialIndependAd  showRewardedAd  rewardedInterstitialAd is null");
                }
            }

            return;
        }

        if (adEntity instanceof AdmobNormalInterstitialAdEntity) {
            Logger.log("centermanager  showRewardedIndependAdWithType  AdmobNormalInterstitialAdEntity");
            AdmobInterstitialManager admobInterstitialManager = AdmobInterstitialManager.getInstance();
            Logger.log("InterstitialAd show, interstitialAd = " + admobInterstitialManager.interstitialAd);
            Logger.log("InterstitialAd show, mainActivity = " + admobInterstitialManager.activity);
            InterstitialAd interstitialAd = admobInterstitialManager.interstitialAd;
            Activity mainActivity;
            // Shows only when both the ad and the manager's activity exist. The activity is
            // assigned inside the condition, so the show uses the same value that was tested.
            if (interstitialAd != null && (mainActivity = admobInterstitialManager.activity) != null) {
                interstitialAd.show(mainActivity);
                Logger.log("admob interstitial show success");
                return;
            }
            Logger.log("admob interstitial show failed");

            return;
        }

        if (adEntity instanceof ApplovinInterstitialAdEntity) {
            Logger.log("centermanager  showRewardedIndependAdWithType  ApplovinInterstitialAdEntity");
            AppLovinInterstitialLoaderC interstitialLoader = AppLovinInterstitialLoaderC.getInstance();
            MaxInterstitialAd applovinInterstitialAd = interstitialLoader.interstitialAd;
            // A missing or not-ready AppLovin interstitial ends the call with a log; the readiness
            // test after it repeats the one made here.
            if (applovinInterstitialAd == null || !applovinInterstitialAd.isReady()) {
                Logger.log("applovin interstitial show failed");
                return;
            }
            if (interstitialLoader.interstitialAd.isReady()) {
                // A non-empty rewardAdPosition is passed to the SDK as the show placement; a null
                // or empty value shows without one.
                if (!TextUtils.isEmpty(rewardAdPosition)) {
                    interstitialLoader.interstitialAd.showAd(rewardAdPosition);
                    Logger.log("applovin interstitial show placement = " + rewardAdPosition);
                } else {
                    interstitialLoader.interstitialAd.showAd();
                    Logger.log("applovin interstitial show placement is null");
                }
            } else {
                Logger.log("applovin interstitial show is not ready");
            }
            Logger.log("applovin interstitial show success finish");

            return;
        }

        if (adEntity instanceof ApplovinRewardedAdEntity) {
            Logger.log("centermanager  showRewardedIndependAdWithType  ApplovinRewardedAdEntity");
            AppLovinRewardedManager rewardedManager = AppLovinRewardedManager.getInstance();
            androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("showRewardedAd, isShowingAd = "), rewardedManager.isShowing, "RewardedAd");
            // AppLovin rewarded ads follow the same placement rule and are skipped while another
            // is showing or the ad is not ready.
            if (!rewardedManager.isShowing) {
                Log.i("RewardedAd", "showRewardedAd, rewardedAd = " + rewardedManager.rewardedAd);
                MaxRewardedAd rewardedAd = rewardedManager.rewardedAd;
                if (rewardedAd != null && rewardedAd.isReady()) {
                    if (!TextUtils.isEmpty(rewardAdPosition)) {
                        rewardedManager.rewardedAd.showAd(rewardAdPosition);
                        Logger.log("applovin interstitial show placement = " + rewardAdPosition);
                    } else {
                        rewardedManager.rewardedAd.showAd();
                        Logger.log("applovin interstitial show placement is null");
                    }
                }
            }
        }
    }

    
    /**
     * Shows the ad cached for rewardType, or starts loading one when nothing is cached. The cached
     * entity is removed on use, so each cached ad is shown at most once. Type code 4 passed to the
     * helper activities marks this path; the Spone path uses 5. The listener goes on at once on a
     * miss or when the cached ad cannot be shown, or when the shown ad closes.
     */
    public final void showRewardedSpecific(String rewardType, String placement, AdReadyListener adReadyListener) {
        AdEntity adEntity = null;
        if (rewardedAdMap.containsKey(rewardType)) {
            Logger.log("rewareded Specific cache exist, rewardType = " + rewardType);
            // Removed as it is read, so the same cached ad is never handed out twice.
            adEntity = rewardedAdMap.remove(rewardType);
        }
        if (adEntity == null) {
            // On a miss the continuation runs before the reload starts, so the caller goes on
            // without waiting for any ad.
            adReadyListener.onAdReady();
            selectSpecificQueue(rewardType);
            loadRewardedSpecificAd(rewardType);
        } else {
            // Parked for onShownAdClosed; any continuation parked earlier is overwritten without
            // being run.
            shownAdListener = adReadyListener;
            if (adEntity instanceof AdmobAdEntity) {
                Logger.log("centermanager  showRewardedSpecificAdWithType  admob AdmobAdEntity");
                RewardedManager rewardedManager = RewardedManager.getInstance();
                androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("showRewardedAd, isShowingAd = "), rewardedManager.isShown, "RewardedAd");
                // If an ad is already on screen, the continuation runs at once and nothing new is
                // shown.
                if (!rewardedManager.isShown) {
                    Log.i("RewardedAd", "showRewardedAd, rewardedAd1 = " + rewardedManager.loadedAd);
                    Log.i("RewardedAd", "showRewardedAd, rewardedAd2 = " + rewardedManager.fallbackAd);
                    if (rewardedManager.loadedAd != null) {
                        // With rewardedDialogEnabled set, the ad is handed to
                        // RewardedDialogActivity with type 4, and the continuation stays parked
                        // until onShownAdClosed runs.
                        if (getInstance().rewardedDialogEnabled) {
                            RewardedDialogActivity.start(rewardedManager.activity, 4);
                        } else {
                            rewardedManager.loadedAd.show(rewardedManager.activity, new RewardedAdEarnedListener2(rewardedManager));
                        }
                    } else {
                        // The fallback ad is shown only when the primary is null; with neither ad
                        // present, the continuation runs at once.
                        RewardedAd rewardedAd2 = rewardedManager.fallbackAd;
                        if (rewardedAd2 != null) {
                            rewardedAd2.show(rewardedManager.activity, new RewardedAdEarnedListenerAlt(rewardedManager));
                        } else {
                            onShownAdClosed();
                        }
                    }
                } else {
                    onShownAdClosed();
                }
                // Recorded as kind 1 whether or not an ad was actually shown.
                lastShownType = 1;
            } else if (adEntity instanceof FacebookAdEntity) {
                // FACEBOOK entities are not shown, and the continuation runs immediately.
                onShownAdClosed();
                return;
            } else if (adEntity instanceof AdmobInterstitialAdEntity) {
                Logger.log("centermanager  showRewardedSpecificAdWithType  AdmobInterstitialAdEntity");
                RewardedInterstitialLoader rewardedInterstitialLoader = RewardedInterstitialLoader.getInstance();
                androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd showRewardedAd isShowingAd = "),
                        rewardedInterstitialLoader.isShowed);
                if (!rewardedInterstitialLoader.isShowed) {
                    if (rewardedInterstitialLoader.rewardedAd != null) {
                        try {
                            // With rewardedPrepareEnabled set, the ad goes through
                            // RewardedPrepareActivity with type 4; otherwise the loader shows it
                            // directly.
                            if (getInstance().rewardedPrepareEnabled) {
                                RewardedPrepareActivity.start2(rewardedInterstitialLoader.activity, 4);
                            } else {
                                rewardedInterstitialLoader.showAd();
                            }
                        } catch (Exception e) {
                            Logger.log("RewardedInterstitialAd  showRewardedAd  Exception =" + e.getLocalizedMessage());
                            e.printStackTrace();
                            // A failed start releases the continuation, so the caller is not left
                            // waiting.
                            onShownAdClosed();
                        }
                    } else {
                        Logger.log("RewardedInterstitialAd  showRewardedAd  rewardedInterstitialAd is null");
                        onShownAdClosed();
                    }
                } else {
                    onShownAdClosed();
                }
                lastShownType = 3;
            } else if (adEntity instanceof AdmobNormalInterstitialAdEntity) {
                Logger.log("centermanager  showRewardedSpecificAdWithType  AdmobNormalInterstitialAdEntity");
                InterstitialAdManager6 interstitialAdManager = InterstitialAdManager6.getInstance();
                Logger.log("InterstitialAd show, interstitialAd = " + interstitialAdManager.interstitialAd);
                Logger.log("InterstitialAd show, mainActivity = " + interstitialAdManager.activity);
                InterstitialAd interstitialAd = interstitialAdManager.interstitialAd;
                Activity mainActivity;
                String result;
                // The activity is captured inside the condition, so the show uses the activity
                // that was tested. A missing ad or activity releases the continuation.
                if (interstitialAd != null && (mainActivity = interstitialAdManager.activity) != null) {
                    interstitialAd.show(mainActivity);
                    result = "admob interstitial show success";
                } else {
                    result = "admob interstitial show failed";
                    onShownAdClosed();
                }
                Logger.log(result);
                // Recorded as kind 2 even when the show failed.
                lastShownType = 2;
            } else if (adEntity instanceof ApplovinInterstitialAdEntity) {
                Logger.log("centermanager  showRewardedSpecificAdWithType  ApplovinInterstitialAdEntity");
                String message = "applovin interstitial show placement is null";
                ads2.InterstitialAdManager2 interstitialManager = ads2.InterstitialAdManager2.getInstance();
                MaxInterstitialAd interstitialAd = interstitialManager.ad;
                String result;
                // The inner readiness test repeats the outer one. With a non-empty placement the
                // SDK shows under that placement; otherwise it shows without one.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    if (interstitialManager.ad.isReady()) {
                        boolean empty = TextUtils.isEmpty(placement);
                        MaxInterstitialAd readyAd = interstitialManager.ad;
                        if (!empty) {
                            readyAd.showAd(placement);
                            message = "applovin interstitial show placement = " + placement;
                        } else {
                            readyAd.showAd();
                        }
                    } else {
                        message = "applovin interstitial show is not ready";
                        onShownAdClosed();
                    }
                    Logger.log(message);
                    result = "applovin interstitial show success finish";
                } else {
                    result = "applovin interstitial show failed";
                    onShownAdClosed();
                }
                Logger.log(result);
            } else if (adEntity instanceof ApplovinRewardedAdEntity) {
                Logger.log("centermanager  showRewardedSpecificAdWithType  ApplovinRewardedAdEntity");
                String message = "applovin interstitial show placement is null";
                RewardedAdState rewardedAdState = RewardedAdState.getInstance();
                androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("showRewardedAd, isShowingAd = "), rewardedAdState.showing, "RewardedAd");
                // When another AppLovin rewarded ad is on screen, this one is not shown and the
                // continuation runs now.
                if (rewardedAdState.showing) {
                    onShownAdClosed();
                    return;
                }
                Log.i("RewardedAd", "showRewardedAd, rewardedAd = " + rewardedAdState.rewardedAd);
                MaxRewardedAd rewardedAd = rewardedAdState.rewardedAd;
                if (rewardedAd != null && rewardedAd.isReady()) {
                    boolean empty = TextUtils.isEmpty(placement);
                    MaxRewardedAd readyAd = rewardedAdState.rewardedAd;
                    if (!empty) {
                        readyAd.showAd(placement);
                        message = "applovin interstitial show placement = " + placement;
                    } else {
                        readyAd.showAd();
                    }
                    Logger.log(message);
                } else {
                    // A missing or not-ready ad releases the continuation immediately.
                    onShownAdClosed();
                }
            } else if (adEntity instanceof AdmobInterstitialNativeAdEntity) {
                Logger.log("centermanager  showRewardedSpecificAdWithType  AdmobInterstitialNativeAdEntity");
                // The native interstitial is shown by starting InterstitialNativeActivity with
                // type 4 from the current activity, and the continuation stays parked.
                Activity currentActivity = activity;
                Intent intent = new Intent(currentActivity, InterstitialNativeActivity.class);
                intent.putExtra("type", 4);
                currentActivity.startActivity(intent);
                lastShownType = 4;
            }
        }
    }

    /**
     * Shows the Spthree ad cached for rewardType (the home's floating ad) as showRewardedSponeAd
     * shows the admob rewarded ad; helper activities receive type 7. When none is cached, the next one loads.
     */
    public final void showRewardedSpthreeAd(String rewardType) {
        // remove returns null both for a missing key and for a null value, so either case starts a
        // load instead of a show.
        AdEntity adEntity = nativeCache.remove(rewardType);
        if (adEntity == null) {
            selectInterstitialQueue(rewardType);
            loadRewardedSpthreeAd(rewardType);
        } else if (adEntity instanceof AdmobAdEntity) {
            Logger.log("centermanager  showRewardedSpthreeAd  admob AdmobAdEntity");
            ads.RewardedAdManager2 manager = ads.RewardedAdManager2.getInstance();
            // Nothing is shown while another ad from this manager is on screen.
            if (!manager.isShowing) {
                if (manager.loadedAd != null) {
                    // With rewardedDialogEnabled set, the primary ad goes through
                    // RewardedDialogActivity with type 7.
                    if (rewardedDialogEnabled) {
                        RewardedDialogActivity.start(manager.activity, 7);
                    } else {
                        manager.loadedAd.show(manager.activity, new ads.ThirdRewardListener(manager));
                    }
                } else if (manager.preloadedAd != null) {
                    manager.preloadedAd.show(manager.activity, new ads.SecondRewardListener(manager));
                }
            }
            lastShownType = 1;
        } else if (adEntity instanceof ApplovinRewardedAdEntity) {
            Logger.log("centermanager  showRewardedSpthreeAd  ApplovinRewardedAdEntity");
            RewardedAdManagerA manager = RewardedAdManagerA.getInstance();
            // AppLovin rewarded ads are shown without a placement, and only when no other is
            // showing and the ad is ready. Entities of other classes are removed from the cache
            // without being shown.
            if (!manager.showing && manager.rewardedAd != null && manager.rewardedAd.isReady()) {
                manager.rewardedAd.showAd();
            }
        }
    }

    /** The ad shown by showRewardedSpecific or showRewardedSponeAd closed: its caller goes on. */
    final void onShownAdClosed() {
        AdReadyListener listener = shownAdListener;
        // Cleared before the call, so a continuation runs at most once even if a close is reported
        // twice, and a show started inside it can park its own continuation.
        shownAdListener = null;
        if (listener != null) listener.onAdReady();
    }

    /**
     * Same flow as showRewardedSpecific, but it uses sponeAdMap, the Spone queue and a separate
     * set of ad managers. Helper activities receive type 5.
     */
    public final void showRewardedSponeAd(String rewardType, AdReadyListener delayedAdActionCallback) {
        AdEntity adEntity = null;
        if (sponeAdMap.containsKey(rewardType)) {
            Logger.log("rewareded Spone cache exist, rewardType = " + rewardType);
            // Removed on lookup, so each cached Spone ad is handed out once.
            adEntity = sponeAdMap.remove(rewardType);
        }
        if (adEntity == null) {
            // On a miss the caller goes on at once, and a load from the head of the re-selected
            // list starts afterward.
            delayedAdActionCallback.onAdReady();
            selectSponeQueue(rewardType);
            loadRewardedSponeAdPosition(rewardType);
        } else {
            // Parked until pendingLoadCallback reports a close, replacing any continuation parked
            // earlier.
            shownAdListener = delayedAdActionCallback;
            if (adEntity instanceof AdmobAdEntity) {
                Logger.log("centermanager  showRewardedSponeAdWithType  admob AdmobAdEntity");
                RewardedAdManager5 rewardedAdManager5 = RewardedAdManager5.getInstance();
                androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("showRewardedAd, isShowingAd = "), rewardedAdManager5.isShowing, "RewardedAd");
                // Nothing is shown while an ad from this manager is on screen.
                if (!rewardedAdManager5.isShowing) {
                    Log.i("RewardedAd", "showRewardedAd, rewardedAd1 = " + rewardedAdManager5.rewardedAd);
                    Log.i("RewardedAd", "showRewardedAd, rewardedAd2 = " + rewardedAdManager5.backupAd);
                    if (rewardedAdManager5.rewardedAd != null) {
                        // With rewardedDialogEnabled set, the primary ad goes through
                        // RewardedDialogActivity with type 5.
                        if (getInstance().rewardedDialogEnabled) {
                            RewardedDialogActivity.start(rewardedAdManager5.activity, 5);
                        } else {
                            rewardedAdManager5.rewardedAd.show(rewardedAdManager5.activity, new RewardEarnedListener2(rewardedAdManager5));
                        }
                    } else {
                        // The backup ad is shown only when the primary is null.
                        RewardedAd rewardedAd2 = rewardedAdManager5.backupAd;
                        if (rewardedAd2 != null) {
                            rewardedAd2.show(rewardedAdManager5.activity, new RewardedAdEarnedListener3(rewardedAdManager5));
                        }
                    }
                }
                lastShownType = 1;
            } else if (adEntity instanceof FacebookAdEntity) {
                return;
            } else if (adEntity instanceof AdmobInterstitialAdEntity) {
                Logger.log("centermanager  showRewardedSponeAdWithType  AdmobInterstitialAdEntity");
                RewardedInterstitialManager2 rewardedInterstitialManager2 = RewardedInterstitialManager2.getInstance();
                androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd showRewardedAd isShowingAd = "),
                        rewardedInterstitialManager2.isShowing);
                if (!rewardedInterstitialManager2.isShowing) {
                    if (rewardedInterstitialManager2.rewardedInterstitialAd != null) {
                        try {
                            // With rewardedPrepareEnabled set, the rewarded interstitial goes
                            // through RewardedPrepareActivity with type 5; exceptions when
                            // starting are logged.
                            if (getInstance().rewardedPrepareEnabled) {
                                RewardedPrepareActivity.start2(rewardedInterstitialManager2.activity, 5);
                            } else {
                                rewardedInterstitialManager2.showAd();
                            }
                        } catch (Exception e) {
                            Logger.log("RewardedInterstitialAd  showRewardedAd  Exception =" + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    } else {
                        Logger.log("RewardedInterstitialAd  showRewardedAd  rewardedInterstitialAd is null");
                    }
                }
                lastShownType = 3;
            } else if (adEntity instanceof AdmobNormalInterstitialAdEntity) {
                Logger.log("centermanager  showRewardedSponeAdWithType  AdmobNormalInterstitialAdEntity");
                ads.InterstitialAdManager interstitialAdManager = ads.InterstitialAdManager.getInstance();
                Logger.log("InterstitialAd show, interstitialAd = " + interstitialAdManager.interstitialAd);
                Logger.log("InterstitialAd show, mainActivity = " + interstitialAdManager.activity);
                InterstitialAd interstitialAd = interstitialAdManager.interstitialAd;
                Activity mainActivity;
                String result;
                // Shows only when both the ad and the activity are present. The result is logged
                // either way, and kind 2 is recorded.
                if (interstitialAd != null && (mainActivity = interstitialAdManager.activity) != null) {
                    interstitialAd.show(mainActivity);
                    result = "admob interstitial show success";
                } else {
                    result = "admob interstitial show failed";
                }
                Logger.log(result);
                lastShownType = 2;
            } else if (adEntity instanceof ApplovinInterstitialAdEntity) {
                Logger.log("centermanager  showRewardedSponeAdWithType  ApplovinInterstitialAdEntity");
                String message = "applovin interstitial show placement = ";
                AppLovinInterstitialManager interstitialManager = AppLovinInterstitialManager.getInstance();
                MaxInterstitialAd interstitialAd = interstitialManager.interstitialAd;
                String result;
                if (interstitialAd != null && interstitialAd.isReady()) {
                    if (interstitialManager.interstitialAd.isReady()) {
                        // The placement here is the empty string, so TextUtils.isEmpty is true and
                        // the ad is shown without a placement.
                        boolean empty = TextUtils.isEmpty("");
                        MaxInterstitialAd readyAd = interstitialManager.interstitialAd;
                        if (!empty) {
                            readyAd.showAd("");
                        } else {
                            readyAd.showAd();
                            message = "applovin interstitial show placement is null";
                        }
                    } else {
                        message = "applovin interstitial show is not ready";
                    }
                    Logger.log(message);
                    result = "applovin interstitial show success finish";
                } else {
                    result = "applovin interstitial show failed";
                }
                Logger.log(result);
            } else if (adEntity instanceof ApplovinRewardedAdEntity) {
                Logger.log("centermanager  showRewardedSponeAdWithType  ApplovinRewardedAdEntity");
                String message = "applovin interstitial show placement = ";
                ads2.RewardedAdManager2 rewardedAdManager2 = ads2.RewardedAdManager2.getInstance();
                androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("showRewardedAd, isShowingAd = "), rewardedAdManager2.showing, "RewardedAd");
                // Another AppLovin rewarded ad on screen ends the call.
                if (rewardedAdManager2.showing) {
                    return;
                }
                Log.i("RewardedAd", "showRewardedAd, rewardedAd = " + rewardedAdManager2.rewardedAd);
                MaxRewardedAd rewardedAd = rewardedAdManager2.rewardedAd;
                if (rewardedAd != null && rewardedAd.isReady()) {
                    // Follows the same empty-placement rule as the interstitial branch, so the
                    // no-placement showAd() runs.
                    boolean empty = TextUtils.isEmpty("");
                    MaxRewardedAd readyAd = rewardedAdManager2.rewardedAd;
                    if (!empty) {
                        readyAd.showAd("");
                    } else {
                        readyAd.showAd();
                        message = "applovin interstitial show placement is null";
                    }
                    Logger.log(message);
                }
            } else if (adEntity instanceof AdmobInterstitialNativeAdEntity) {
                Logger.log("centermanager  showRewardedSponeAd  InterstitialNativeActivity");
                Activity currentActivity = activity;
                Intent intent = new Intent(currentActivity, InterstitialNativeActivity.class);
                // Type 5 tells InterstitialNativeActivity which slot it serves. The activity is
                // started from the current activity.
                intent.putExtra("type", 5);
                currentActivity.startActivity(intent);
                lastShownType = 4;
            }
        }
    }

    /**
     * Starts the open-ad sequence for a splash screen. A timeout task is scheduled first, then the
     * first entry of extraAdUnitIds picks the path. OPENADS fetches and shows an app-open ad
     * through AppOpenAdManager, ADMOB and APPLOVIN entries move on to the next entry, and
     * OPENADS_NATIVE requests a native open ad. A null activity reports a failed hot start at
     * once, while the timeout is still pending.
     */
    public final void startOpenAdsMultiple(Activity activity, long delayMillis, AppOpenAdManager.AppOpenListener splashRemoteConfigListener) {
        this.adLoadListener = splashRemoteConfigListener;
        // Looper.myLooper() is the calling thread's looper, so this must run on a thread that has
        // one, such as the main thread. The task runs after delayMillis whether or not an ad
        // arrives.
        new Handler(Looper.myLooper()).postDelayed(new AppOpenTimeoutTask(this, delayMillis), delayMillis);
        if (activity == null) {
            // The listener stored just above receives the failed result, so on this path the
            // listener argument must not be null.
            this.adLoadListener.onHotStartAdResult(false);
            return;
        }
        // The sequence starts again from the first entry, which get(0) requires to exist.
        this.currentInterstitialIndex = 0;
        AdEntity adEntity = this.extraAdUnitIds.get(0);
        if (adEntity.getType().equals(PlatformType.OPENADS.getValue())) {
            Logger.log("centermanager openadmulti optOpenAdsMultipleByType admob openad");
            AppOpenAdManager appOpenAdsManager = AppOpenAdManager.getInstance();
            Application applicationContext = this.application;
            // pendingShow marks that a fetched ad is to be shown, not only loaded. It is set again
            // below on the second lookup of the same singleton.
            appOpenAdsManager.pendingShow = true;
            appOpenAdsManager.application = applicationContext;
            String id = adEntity.getAdId();
            // Appended to the manager's ids, so ids from the config parse or from earlier calls
            // are kept alongside it.
            appOpenAdsManager.adIds.add(id);
            AppOpenAdManager appOpenAdsManager2 = AppOpenAdManager.getInstance();
            AppOpenAdManager.AppOpenListener adMultipleOpenListener = this.adLoadListener;
            Logger.log("adcenter  AppOpenAdsManager  startOpenAds  isNeedShow = true");
            ArrayList<String> arrayList = appOpenAdsManager2.adIds;
            // An empty id list moves on to the next interstitial entry. Otherwise the ids are
            // copied into pendingIds and fetchAd starts from them.
            if (ListUtils.isEmpty(arrayList)) {
                getInstance().loadNextInterstitialAdPosition(true);
            } else {
                Logger.log("adcenter  AppOpenAdsManager  startOpenAds  activity = " + activity);
                appOpenAdsManager2.currentActivity = activity;
                appOpenAdsManager2.listener = adMultipleOpenListener;
                appOpenAdsManager2.pendingShow = true;
                Logger.log("adcenter  AppOpenAdsManager  startOpenAds  start");
                ArrayList<String> arrayList2 = appOpenAdsManager2.pendingIds;
                arrayList2.clear();
                arrayList2.addAll(arrayList);
                appOpenAdsManager2.fetchAd(false);
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            Logger.log("centermanager openadmulti optOpenAdsMultipleByType admob inter");
            // Entries of this type are not loaded here. loadNextInterstitialAdPosition steps to
            // index 1 and loads that entry with showing requested, or returns when the list holds
            // a single entry.
            getInstance().loadNextInterstitialAdPosition(true);
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN.getValue())) {
            Logger.log("centermanager openadmulti optOpenAdsMultipleByType applovin inter");
            getInstance().loadNextInterstitialAdPosition(true);
        } else if (adEntity.getType().equals(PlatformType.OPENADS_NATIVE.getValue())) {
            // The native open ad is requested with an AppOpenNativeAdListener that receives this
            // manager and the activity.
            new AppopenNativeAdLoader(adEntity.getAdId()).requestNativeAd(new AppOpenNativeAdListener(this, activity));
        }
    }

    /**
     * Copies the first slot's configured list for key into activeQueue and moves currentIndex to
     * 0. An empty config or an unknown key changes nothing, so loading goes on with the previous
     * list at its previous index. For example, with the config {video: [A, B]} and key video, the
     * queue becomes [A, B] at index 0.
     */
    public final void selectActiveQueue(String key) {
        if (adIdMap != null && adIdMap.size() != 0) {
            if (!adIdMap.containsKey(key)) {
                return;
            }
            activeQueue.clear();
            // addAll copies the references, so later changes to activeQueue leave the config list
            // intact.
            activeQueue.addAll(adIdMap.get(key));
            currentIndex = 0;
        }
    }

    /**
     * The same step for the Independ slot: appOpenCache is copied into interAdList and
     * interstitialIndex is reset.
     */
    public final void selectSecondaryQueue(String key) {
        if (appOpenCache != null && appOpenCache.size() != 0) {
            if (!appOpenCache.containsKey(key)) {
                return;
            }
            interAdList.clear();
            interAdList.addAll(appOpenCache.get(key));
            interstitialIndex = 0;
        }
    }

    /**
     * The same step for the Specific slot: bannerAdIds is copied into bannerAdUnitIds and
     * bannerIndex is reset.
     */
    public final void selectSpecificQueue(String key) {
        if (bannerAdIds != null && bannerAdIds.size() != 0) {
            if (!bannerAdIds.containsKey(key)) {
                return;
            }
            bannerAdUnitIds.clear();
            bannerAdUnitIds.addAll(bannerAdIds.get(key));
            bannerIndex = 0;
        }
    }

    /**
     * The same step for the Spone slot: inlineCache is copied into inlineQueue and inlineIndex is
     * reset.
     */
    public final void selectSponeQueue(String key) {
        if (inlineCache != null && inlineCache.size() != 0) {
            if (!inlineCache.containsKey(key)) {
                return;
            }
            inlineQueue.clear();
            inlineQueue.addAll(inlineCache.get(key));
            inlineIndex = 0;
        }
    }

    /**
     * The same step for the Spthree slot: admobNativeLoaders is copied into nativeQueue, and the
     * index reset is appOpenIndex, the index loadRewardedSpthreeAd reads.
     */
    public final void selectInterstitialQueue(String key) {
        if (admobNativeLoaders != null && admobNativeLoaders.size() != 0) {
            if (!admobNativeLoaders.containsKey(key)) {
                return;
            }
            nativeQueue.clear();
            nativeQueue.addAll(admobNativeLoaders.get(key));
            appOpenIndex = 0;
        }
    }

    /**
     * The same step for the Standard slot: bannerCache is copied into adSequence and bannerIndex2
     * is reset.
     */
    public final void selectTertiaryQueue(String key) {
        if (bannerCache != null && bannerCache.size() != 0) {
            if (!bannerCache.containsKey(key)) {
                return;
            }
            adSequence.clear();
            adSequence.addAll(bannerCache.get(key));
            bannerIndex2 = 0;
        }
    }

    /**
     * Renders or requests one loader's ad into a container, choosing the view by loader class and,
     * for AdMob natives, by style type. A null container means ahead-of-time loading: views are
     * flagged for it and not attached, and banner and MREC loads go through their preload tasks. A
     * cached AdMob native is bound at once and reported through callback; otherwise the loader is
     * asked to deliver one. Unknown loader classes are only logged.
     */
    public final void startNativeAd(final AdBase adBase, final LinearLayout nativeAdContainer, final NativeAdCallback callback) {

        if (adBase instanceof NativeAdLoader) {
            Logger.log("centermanager  startNativeAd  NativeAdLoader");
            NativeAdLoader nativeAdLoaderTmp = (NativeAdLoader) adBase;
            // Style values of 3 and above fall back to 0 unless aheadLoadPaused is set. With style
            // 4 and the flag clear, the loader becomes style 0 and the default view is built.
            if (nativeAdLoaderTmp.getStyleType() >= 3 && !aheadLoadPaused) nativeAdLoaderTmp.setStyleType(0);
            if (nativeAdLoaderTmp.getStyleType() == 1) {
                NativeBigAdView nativeBigAdView = new NativeBigAdView(application.getApplicationContext());
                // Without a container the view is built for ahead loading and, after the request
                // below, is not attached.
                if (nativeAdContainer == null) nativeBigAdView.setAheadLoad(true);
                nativeBigAdView.setHeight(nativeAdLoaderTmp.getHeight());
                nativeBigAdView.setNativeAdLoader(nativeAdLoaderTmp);
                // A cached native ad for this loader's pair is taken out of adLoaderMap, so it is
                // shown in this view only.
                NativeAd nativeAd = takeNativeAd(nativeAdLoaderTmp.getType(), nativeAdLoaderTmp.getNativeAdIdOne());
                if (nativeAd != null) {
                    Logger.log("admob native cache, load local cache");
                    nativeBigAdView.renderAd(nativeAd);
                    if (callback != null) {
                        // The callback receives the container, which is null for ahead-of-time
                        // loads.
                        callback.onAdReady(nativeAdContainer);
                    }
                } else {
                    Logger.log("admob native cache, load remote ad");
                    try {
                        if (nativeBigAdView.nativeAdLoader != null) {
                            // With no cached ad, the view's loader is asked for one. Exceptions
                            // are printed, and the view is still attached.
                            nativeBigAdView.nativeAdLoader.deliverNativeAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Ahead loading stops before addView, which keeps the view detached.
                if (nativeAdContainer == null) return;
                nativeAdContainer.addView(nativeBigAdView);
            } else if (nativeAdLoaderTmp.getStyleType() == 2) {
                // Style 2 uses the banner-shaped native view with the same cache-or-request steps.
                NativeBannerAdView nativeBannerAdView = new NativeBannerAdView(application.getApplicationContext());
                if (nativeAdContainer == null) nativeBannerAdView.setAheadLoad(true);
                nativeBannerAdView.setHeight(nativeAdLoaderTmp.getHeight());
                nativeBannerAdView.setNativeAdLoader(nativeAdLoaderTmp);
                NativeAd nativeAd = takeNativeAd(nativeAdLoaderTmp.getType(), nativeAdLoaderTmp.getNativeAdIdOne());
                if (nativeAd != null) {
                    Logger.log("admob native cache, load local cache");
                    nativeBannerAdView.renderAd(nativeAd);
                    if (callback != null) {
                        callback.onAdReady(nativeAdContainer);
                    }
                } else {
                    Logger.log("admob native cache, load remote ad");
                    try {
                        if (nativeBannerAdView.nativeAdLoader != null) {
                            nativeBannerAdView.nativeAdLoader.deliverNativeAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (nativeAdContainer == null) return;
                nativeAdContainer.addView(nativeBannerAdView);

            } else if (nativeAdLoaderTmp.getStyleType() == 3) {
                // Style 3 builds the small view, which binds cached ads through bindAd instead of
                // renderAd.
                SmallNativeAdView admobNativeSmallView = new SmallNativeAdView(application.getApplicationContext());
                if (nativeAdContainer == null) admobNativeSmallView.setAheadLoad(true);
                admobNativeSmallView.setHeight(nativeAdLoaderTmp.getHeight());
                admobNativeSmallView.setNativeAdLoader(nativeAdLoaderTmp);
                NativeAd nativeAd = takeNativeAd(nativeAdLoaderTmp.getType(), nativeAdLoaderTmp.getNativeAdIdOne());
                if (nativeAd != null) {
                    Logger.log("admob native cache, load local cache");
                    admobNativeSmallView.bindAd(nativeAd);
                    if (callback != null) {
                        callback.onAdReady(nativeAdContainer);
                    }
                } else {
                    Logger.log("admob native cache, load remote ad");
                    try {
                        if (admobNativeSmallView.nativeAdLoader != null) {
                            admobNativeSmallView.nativeAdLoader.deliverNativeAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (nativeAdContainer == null) return;
                nativeAdContainer.addView(admobNativeSmallView);
            } else if (nativeAdLoaderTmp.getStyleType() == 5) {
                // Style 5 builds the same big view as style 1.
                NativeBigAdView admobNativeBigView = new NativeBigAdView(application.getApplicationContext());
                if (nativeAdContainer == null) admobNativeBigView.setAheadLoad(true);
                admobNativeBigView.setHeight(nativeAdLoaderTmp.getHeight());
                admobNativeBigView.setNativeAdLoader(nativeAdLoaderTmp);
                NativeAd nativeAd = takeNativeAd(nativeAdLoaderTmp.getType(), nativeAdLoaderTmp.getNativeAdIdOne());
                if (nativeAd != null) {
                    Logger.log("admob native cache, load local cache");
                    admobNativeBigView.renderAd(nativeAd);
                    if (callback != null) {
                        callback.onAdReady(nativeAdContainer);
                    }
                } else {
                    Logger.log("admob native cache, load remote ad");
                    try {
                        if (admobNativeBigView.nativeAdLoader != null) {
                            admobNativeBigView.nativeAdLoader.deliverNativeAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (nativeAdContainer == null) return;
                nativeAdContainer.addView(admobNativeBigView);
            } else if (nativeAdLoaderTmp.getStyleType() == 4) {
                // Style 4 uses the Mvm big view.
                NativeMvmBigAdView nativeMvmBigAdView = new NativeMvmBigAdView(application.getApplicationContext());
                if (nativeAdContainer == null) nativeMvmBigAdView.setAheadLoad(true);
                nativeMvmBigAdView.setHeight(nativeAdLoaderTmp.getHeight());
                nativeMvmBigAdView.setNativeAdLoader(nativeAdLoaderTmp);
                NativeAd nativeAd = takeNativeAd(nativeAdLoaderTmp.getType(), nativeAdLoaderTmp.getNativeAdIdOne());
                if (nativeAd != null) {
                    Logger.log("admob native cache, load local cache");
                    nativeMvmBigAdView.renderAd(nativeAd);
                    if (callback != null) {
                        callback.onAdReady(nativeAdContainer);
                    }
                } else {
                    Logger.log("admob native cache, load remote ad");
                    try {
                        if (nativeMvmBigAdView.nativeAdLoader != null) {
                            nativeMvmBigAdView.nativeAdLoader.deliverNativeAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (nativeAdContainer == null) return;
                nativeAdContainer.addView(nativeMvmBigAdView);
            } else if (nativeAdLoaderTmp.getStyleType() == 6) {
                // Style 6 uses the template view, which also binds through bindAd.
                TemplateNativeAdView admobNativeDefaultView = new TemplateNativeAdView(application.getApplicationContext());
                if (nativeAdContainer == null) admobNativeDefaultView.setAheadLoad(true);
                admobNativeDefaultView.setHeight(nativeAdLoaderTmp.getHeight());
                admobNativeDefaultView.setNativeAdLoader(nativeAdLoaderTmp);
                NativeAd nativeAd = takeNativeAd(nativeAdLoaderTmp.getType(), nativeAdLoaderTmp.getNativeAdIdOne());
                if (nativeAd != null) {
                    Logger.log("admob native cache, load local cache");
                    admobNativeDefaultView.bindAd(nativeAd);
                    if (callback != null) {
                        callback.onAdReady(nativeAdContainer);
                    }
                } else {
                    Logger.log("admob native cache, load remote ad");
                    try {
                        if (admobNativeDefaultView.nativeAdLoader != null) {
                            admobNativeDefaultView.nativeAdLoader.deliverNativeAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (nativeAdContainer == null) return;
                nativeAdContainer.addView(admobNativeDefaultView);
            } else {
                // Style 0 and any value not matched above use the default view.
                DefaultNativeAdView admobNativeDefaultView = new DefaultNativeAdView(application.getApplicationContext());
                if (nativeAdContainer == null) admobNativeDefaultView.setAheadLoad(true);
                admobNativeDefaultView.setHeight(nativeAdLoaderTmp.getHeight());
                admobNativeDefaultView.setNativeAdLoader(nativeAdLoaderTmp);
                NativeAd nativeAd = takeNativeAd(nativeAdLoaderTmp.getType(), nativeAdLoaderTmp.getNativeAdIdOne());
                if (nativeAd != null) {
                    Logger.log("admob native cache, load local cache");
                    admobNativeDefaultView.bindAd(nativeAd);
                    if (callback != null) {
                        callback.onAdReady(nativeAdContainer);
                    }
                } else {
                    Logger.log("admob native cache, load remote ad");
                    try {
                        if (admobNativeDefaultView.nativeAdLoader != null) {
                            admobNativeDefaultView.nativeAdLoader.deliverNativeAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (nativeAdContainer == null) return;
                nativeAdContainer.addView(admobNativeDefaultView);
            }
        } else if (adBase instanceof FacebookNativeAdLoader) {
            Logger.log("centermanager  startNativeAd  FacebookNativeAdLoader");
            // Facebook natives are not taken from the cache; loadNextAd requests an ad before the
            // container is attached.
            FacebookAdContainer facebookAdContainer = new FacebookAdContainer(application.getApplicationContext());
            FacebookNativeAdLoader facebookNativeAdLoader = (FacebookNativeAdLoader) adBase;
            facebookAdContainer.setFacebookNativeAdLoader(facebookNativeAdLoader);
            facebookAdContainer.setHeight(facebookNativeAdLoader.getHeight());
            FacebookNativeAdLoader facebookNativeAdLoader2 = facebookAdContainer.adLoader;
            if (facebookNativeAdLoader2 != null) {
                facebookNativeAdLoader2.loadNextAd();
            }
            if (nativeAdContainer == null) return;
            nativeAdContainer.addView(facebookAdContainer);

        } else if (adBase instanceof ApplovinNativeAdLoader) {
            Logger.log("centermanager  startNativeAd  ApplovinNativeAdLoader");
            ApplovinAdContainer applovinAdContainer = new ApplovinAdContainer(application.getApplicationContext());
            ApplovinNativeAdLoader facebookNativeAdLoader = (ApplovinNativeAdLoader) adBase;
            applovinAdContainer.setFacebookNativeAdLoader(facebookNativeAdLoader);
            applovinAdContainer.setHeight(facebookNativeAdLoader.getHeight());
            // AppLovin natives reload with the current activity, which may be null at this point.
            Activity getActivity = activity;
            ApplovinNativeAdLoader applovinNativeAdLoader2 = applovinAdContainer.adLoader;
            if (applovinNativeAdLoader2 != null) {
                applovinNativeAdLoader2.reload(getActivity);
            }
            if (nativeAdContainer == null) return;
            nativeAdContainer.addView(applovinAdContainer);
        } else if (adBase instanceof BannerAdManager) {
            Logger.log("centermanager  startNativeAd  AdaptiveNativeBannersAd");
            BannerAdManager bannerAdManager = (BannerAdManager) adBase;

            // With a container, the loader is bound to it and the load is posted to the container
            // itself, so it runs on the UI thread once the view is attached.
            if (nativeAdContainer != null) {
                // Step 1: ALWAYS reset state before loading
                bannerAdManager.refreshPending = false;
                bannerAdManager.isLoading = false;

                // Step 2: Store container reference
                bannerAdManager.bannerContainer = nativeAdContainer;
                Activity getActivity = activity;
                bannerAdManager.activity = getActivity;
                nativeAdContainer.post(
                        new AdaptiveBannerLoadTask(
                                bannerAdManager,
                                getActivity,
                                nativeAdContainer
                        )
                );

            } else {
                // Without a container, the loader is reset the same way and
                // AdaptiveBannerPreloadTask is posted to the main looper, loading with no view to
                // show in.
                Activity getActivity = activity;
                bannerAdManager.refreshPending = false;
                bannerAdManager.isLoading = false;
                bannerAdManager.activity = getActivity;
                new Handler(Looper.getMainLooper()).post(
                        new AdaptiveBannerPreloadTask(
                                bannerAdManager,
                                getActivity
                        )
                );
            }
        } else if (adBase instanceof BannerAd) {
            Logger.log("centermanager  startNativeAd  ApplovinBannersAd");
            BannerAd bannersAd = (BannerAd) adBase;

            // AppLovin banners follow the same two paths: BannerLoadTask into the container, or
            // AheadBannerLoadTask on the main looper.
            if (nativeAdContainer != null) {
                // Step 1: ALWAYS reset state before loading
                bannersAd.timedOut = false;
                bannersAd.loaded = false;
                // Step 2: Store container reference
                bannersAd.container = nativeAdContainer;
                Activity getActivity = activity;
                bannersAd.activity = getActivity;
                nativeAdContainer.post(
                        new BannerLoadTask(
                                bannersAd,
                                getActivity,
                                nativeAdContainer
                        )
                );

            } else {
                Activity getActivity = activity;
                bannersAd.timedOut = false;
                bannersAd.loaded = false;
                bannersAd.activity = getActivity;
                new Handler(Looper.getMainLooper()).post(
                        new AheadBannerLoadTask(
                                bannersAd,
                                getActivity
                        )
                );
            }
        }else if (adBase instanceof MrecAd) {
            Logger.log("centermanager  startNativeAd  ApplovinMRECsAd");
            MrecAd mrecAd = (MrecAd) adBase;

            // MREC ads follow the same two paths with MrecLoadTask and MrecLoadTask2.
            if (nativeAdContainer != null) {
                // Step 1: ALWAYS reset state before loading
                mrecAd.timedOut = false;
                mrecAd.finished = false;
                // Step 2: Store container reference
                mrecAd.container = nativeAdContainer;
                Activity getActivity = activity;
                mrecAd.activity = getActivity;
                nativeAdContainer.post(
                        new MrecLoadTask(
                                mrecAd,
                                getActivity,
                                nativeAdContainer
                        )
                );

            } else {
                Activity getActivity = activity;
                mrecAd.timedOut = false;
                mrecAd.finished = false;
                mrecAd.activity = getActivity;
                new Handler(Looper.getMainLooper()).post(
                        new MrecLoadTask2(
                                mrecAd,
                                getActivity
                        )
                );
            }
        }  else {
            Logger.log("centermanager  startNativeAd  other !!!!!!!");
        }

    }

    /**
     * Interstitial setup after a config with an interstitial list was applied: positions start
     * again from the first entry of the new list.
     */
    public final void initInterstitialAd() {
        Logger.log("centermanager initInterstitialAd  size = " + extraAdUnitIds.size());
        // Only the index is reset; parseConfig replaced the list itself before posting this call.
        currentInterstitialIndex = 0;
    }

    /**
     * Applies a JSON ad configuration. Each section replaces its stored config only when it is
     * present and non-empty; an absent section leaves the previous config in place. Rewarded
     * sections rebuild their type-to-list map and zero the slot's index, but the working lists are
     * recopied only when a select step runs. Malformed JSON makes Gson throw before anything is
     * changed.
     */
    public final void parseConfig(String adConfigJson) {
        // Gson fills AdCenterDataEntity from the JSON field names. A null or empty string makes
        // fromJson return null, and the getter call below then fails.
        AdCenterDataEntity adCenterDataEntity = new com.google.gson.Gson().fromJson(adConfigJson, AdCenterDataEntity.class);
        List<AdEntity> interstitial = adCenterDataEntity.getInterstitial();
        if (!ListUtils.isEmpty(interstitial)) {
            extraAdUnitIds.clear();
            extraAdUnitIds.addAll(interstitial);
            Logger.log("centermanager initInterstitialAd");
            // initInterstitialAd is posted to the main looper, so currentInterstitialIndex is
            // reset after this method returns, not during it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initInterstitialAd();
                }
            });
        }
        List<AdEntity> openads = adCenterDataEntity.getOpenads();
        if (!ListUtils.isEmpty(openads)) {
            // Only the ad ids of the open entries are kept. They are appended to
            // AppOpenAdManager's list, so a second parse adds to the ids already there.
            ArrayList<String> adUnitIds = new ArrayList();
            for (AdEntity item : openads) {
                adUnitIds.add(item.getAdId());
            }
            AppOpenAdManager appOpenAdManager = AppOpenAdManager.getInstance();
            // Marks the manager as configured and gives it the application before any open ad is
            // requested.
            appOpenAdManager.initialized = true;
            appOpenAdManager.application = application;
            appOpenAdManager.adIds.addAll(adUnitIds);
        }
        List<NativeEntity> phanhuq = adCenterDataEntity.getNativead();
        if (!ListUtils.isEmpty(phanhuq)) {
            Logger.log("centermanager initNativeAdLoader");
            nativeEntities.clear();
            // The list is cleared and refilled, so the new native section replaces the old one
            // entirely.
            nativeEntities.addAll(phanhuq);
        }
        List<RewardEntity> phanhuc = adCenterDataEntity.getRewarded();
        if (!ListUtils.isEmpty(phanhuc)) {
            Logger.log("centermanager initRewardedAd");
            // The old map is cleared first, so types absent from the new section stop being
            // configured. If a type appears twice, the later list wins.
            if (adIdMap != null && adIdMap.size() > 0) adIdMap.clear();
            for (RewardEntity item : phanhuc) {
                adIdMap.put(item.getType(), item.getList());
            }
            // Only the index returns to 0; activeQueue still holds the previous list until
            // selectActiveQueue copies a new one.
            currentIndex = 0;
        }
        List<RewardEntity> phanhuc2 = adCenterDataEntity.getRewardIndepend();
        if (!ListUtils.isEmpty(phanhuc2)) {
            Logger.log("centermanager initRewardedAd");
            if (appOpenCache != null && appOpenCache.size() > 0) appOpenCache.clear();
            for (RewardEntity item : phanhuc2) {
                appOpenCache.put(item.getType(), item.getList());
            }
            // Independ index reset; interAdList is recopied only by selectSecondaryQueue or by
            // rewardedCallback on failure.
            interstitialIndex = 0;
        }
        List<RewardEntity> phanhuc7 = adCenterDataEntity.getRewardStandard();
        if (!ListUtils.isEmpty(phanhuc7)) {
            Logger.log("centermanager initRewardedStandardAd");
            if (bannerCache != null && bannerCache.size() > 0) bannerCache.clear();
            for (RewardEntity item : phanhuc7) {
                bannerCache.put(item.getType(), item.getList());
            }
            // Standard index reset; adSequence is recopied only by selectTertiaryQueue.
            bannerIndex2 = 0;
        }
        List<RewardEntity> phanhuc8 = adCenterDataEntity.getRewardSolid();
        if (!ListUtils.isEmpty(phanhuc8)) {
            Logger.log("centermanager initRewardedSolidAd");
            if (adStateMap != null && adStateMap.size() > 0) adStateMap.clear();
            for (RewardEntity item : phanhuc8) {
                adStateMap.put(item.getType(), item.getList());
            }
            // Solid index reset; the working list is recopied by rewardedSolidListener on failure.
            appLovinRewardIndex = 0;
        }
        List<RewardEntity> phanhuc6 = adCenterDataEntity.getRewardSpecific();
        if (!ListUtils.isEmpty(phanhuc6)) {
            Logger.log("centermanager initRewardedSpecificAd");
            if (bannerAdIds != null && bannerAdIds.size() > 0) bannerAdIds.clear();
            for (RewardEntity item : phanhuc6) {
                bannerAdIds.put(item.getType(), item.getList());
            }
            // Specific index reset; bannerAdUnitIds is recopied by selectSpecificQueue.
            bannerIndex = 0;
        }
        List<RewardEntity> phanhuc11 = adCenterDataEntity.getRewardSpone();
        if (!ListUtils.isEmpty(phanhuc11)) {
            Logger.log("centermanager initRewardedSponeAd");
            if (inlineCache != null && inlineCache.size() > 0) inlineCache.clear();
            for (RewardEntity item : phanhuc11) {
                inlineCache.put(item.getType(), item.getList());
            }
            // Spone index reset; inlineQueue is recopied by selectSponeQueue.
            inlineIndex = 0;
        }
        List<RewardEntity> phanhuc12 = adCenterDataEntity.getRewardSptwo();
        if (!ListUtils.isEmpty(phanhuc12)) {
            Logger.log("centermanager initRewardedSptwoAd");
            if (interstitialCache != null && interstitialCache.size() > 0) interstitialCache.clear();
            for (RewardEntity item : phanhuc12) {
                interstitialCache.put(item.getType(), item.getList());
            }
            // Sptwo index reset; interstitialQueue is recopied by rewardedSptwoListener on
            // failure.
            currentAdIndex = 0;
        }
        List<RewardEntity> phanhuc13 = adCenterDataEntity.getRewardSpthree();
        if (!ListUtils.isEmpty(phanhuc13)) {
            Logger.log("centermanager initRewardedSpthreeAd");
            if (admobNativeLoaders != null && admobNativeLoaders.size() > 0) admobNativeLoaders.clear();
            for (RewardEntity item : phanhuc13) {
                admobNativeLoaders.put(item.getType(), item.getList());
            }
            // The Spthree section resets appOpenIndex, the index its loader reads.
            appOpenIndex = 0;
        }
        List<RewardEntity> phanhuc16 = adCenterDataEntity.getRewardSpfour();
        if (!ListUtils.isEmpty(phanhuc16)) {
            Logger.log("centermanager initRewardedSpfourAd");
            if (rewardedSpfourMap != null && rewardedSpfourMap.size() > 0) rewardedSpfourMap.clear();
            for (RewardEntity item : phanhuc16) {
                rewardedSpfourMap.put(item.getType(), item.getList());
            }
            // Spfour index reset; pendingEntities is recopied by interLoadCallback on failure.
            pendingIndex = 0;
        }

        List<RewardEntity> phanhuc17 = adCenterDataEntity.getRewardSpfive();
        if (!ListUtils.isEmpty(phanhuc17)) {
            Logger.log("centermanager initRewardedSpfiveAd");
            if (giftAdIds != null && giftAdIds.size() > 0) giftAdIds.clear();
            for (RewardEntity item : phanhuc17) {
                giftAdIds.put(item.getType(), item.getList());
            }
            // Spfive index reset; giftAdUnitIds is recopied by rewardedSpfiveListener on failure.
            giftIndex = 0;
        }

        List<RewardEntity> phanhuc14 = adCenterDataEntity.getRewardSpsix();
        if (!ListUtils.isEmpty(phanhuc14)) {
            Logger.log("centermanager initRewardedSpsixAd");
            if (exitAdIds != null && exitAdIds.size() > 0) exitAdIds.clear();
            for (RewardEntity item : phanhuc14) {
                exitAdIds.put(item.getType(), item.getList());
            }
            // Spsix index reset; exitAdUnitIds is recopied by rewardedSpsixListener on failure.
            spsixIndex = 0;
        }


    }

    /**
     * Loads the open or interstitial entry at currentInterstitialIndex; isShow asks for the ad to
     * be shown once loaded. OPENADS entries go to AppOpenAdManager, and ADMOB and APPLOVIN entries
     * advance to the next entry. OPENADS_NATIVE requests a native open ad whose callback decides
     * whether to start AppOpenNativeActivity, and a native load failure tries the next entry.
     */
    public final void loadInterstitialAdPosition(boolean isShow) {
        Logger.log("centermanager loadInterstitialAdPosition currentInterstitialIndex=" + currentInterstitialIndex);
        // The entry is read before the activity check, so the index must be valid even when no
        // activity is attached; get throws on an index out of range.
        AdEntity entity = extraAdUnitIds.get(currentInterstitialIndex);
        if (activity == null) {
            return;
        }
        if (entity.getType().equals(PlatformType.OPENADS.getValue())) {
            Logger.log("centermanager loadInterstitialAdPosition OPENADS  isNeadShow = " + isShow);
            // The open listener is handed over before the ids, so any callback of this fetch
            // reaches it.
            AppOpenAdManager.getInstance().listener = this.adLoadListener;
            AppOpenAdManager manager = AppOpenAdManager.getInstance();
            manager.initialized = true;
            manager.application = application;
            // Appends the id to the ids the manager already holds.
            manager.adIds.add(entity.getAdId());
            if (isShow) {
                AppOpenAdManager loader = AppOpenAdManager.getInstance();
                Activity current = activity;
                androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("adcenter  AppOpenAdsManager loadAdsWithoutShow start isNewUserLoadingAds = "),
                        loader.isNewUserLoadingAds);
                // Marks a load for a new user, then copies all known ids into pendingIds and
                // fetches with showing requested.
                loader.isNewUserLoadingAds = true;
                ArrayList loadingIds = loader.pendingIds;
                loadingIds.clear();
                loadingIds.addAll(loader.adIds);
                loader.currentActivity = current;
                loader.fetchAd(true);
            } else {
                // Without showing, the manager loads with the current activity and keeps the ad.
                AppOpenAdManager.getInstance().loadAdsWithoutShow(activity);
            }
        } else if (entity.getType().equals(PlatformType.ADMOB.getValue())) {
            Logger.log("centermanager loadInterstitialAdPosition ADMOB  isNeadShow = " + isShow + ", isShowInterAppopen = false");
            // ADMOB and APPLOVIN entries are passed over here, and the next entry is loaded with
            // the same isShow.
            getInstance().loadNextInterstitialAdPosition(isShow);
        } else if (entity.getType().equals(PlatformType.APPLOVIN.getValue())) {
            Logger.log("centermanager loadInterstitialAdPosition APPLOVIN  isNeadShow = " + isShow + ", isShowInterAppopen = false");
            getInstance().loadNextInterstitialAdPosition(isShow);
        } else if (entity.getType().equals(PlatformType.OPENADS_NATIVE.getValue())) {
            new AppopenNativeAdLoader(entity.getAdId()).requestNativeAd(new AppopenNativeAdLoader.AppopenNativeLoadCallback() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Cold start: a pending interstitial failure is consumed and this ad dropped
                    // once, and an ad already accepted also ends the callback.
                    if (!AdCenterManager.getInstance().appOpenHot) {
                        Logger.log("adcenter  openadmulti admob inter cold in");
                        if (AdCenterManager.getInstance().interstitialFailed) {
                            AdCenterManager.getInstance().interstitialFailed = false;
                            Logger.log("InterstitialOpenAd show failed is in main");
                            return;
                        }

                        if (AdCenterManager.getInstance().interEnabled) {
                            return;
                        }
                    } else {
                        Logger.log("adcenter  openadmulti admob inter hot in");
                        // Hot start: only the first callback passes, and later ones return while
                        // hotRequestPending stays true.
                        if (AdCenterManager.getInstance().hotRequestPending) {
                            return;
                        }
                        AdCenterManager.getInstance().hotRequestPending = true;
                    }

                    // Repeats the accepted-ad check on both paths, so at most one native open ad
                    // is accepted while interEnabled is true.
                    if (AdCenterManager.getInstance().interEnabled) {
                        return;
                    }

                    // With an activity the ad is accepted and stored. Without one, the next entry
                    // is loaded instead and this ad is not kept.
                    if (activity != null) {
                        AdCenterManager.getInstance().interEnabled = true;
                        AdCenterManager.this.nativeAd = nativeAd;

                        // AppOpenNativeActivity is started only the first time; an ad accepted
                        // later is stored in nativeAd, but no second activity is started.
                        if (appOpenActivityStarted) {
                            return;
                        } else {
                            appOpenActivityStarted = true;
                        }

                        activity.startActivity(
                                new Intent(
                                        activity,
                                        AppOpenNativeActivity.class
                                )
                        );
                    } else {
                        AdCenterManager.getInstance().loadNextInterstitialAdPosition(true);
                    }
                }

                @Override
                public void onLoadFailed() {
                    // A failed native request moves to the next entry with showing requested, or
                    // stops at the last entry.
                    AdCenterManager.getInstance().loadNextInterstitialAdPosition(true);

                }
            });
        }
    }

    /**
     * Starts the first loader configured for name into the container, after binding the container
     * and callback to it. The rest of the list is queued in adRequests for loadNextNativeAd. Any
     * queue left from an earlier call for the same name is discarded first. An empty loaderMap, or
     * a name without loaders, returns without calling the callback.
     */
    public final void loadNativeAd(String name, LinearLayout eventListener, NativeAdCallback nativeAdCallback) {
        Logger.log("centermanager loadNativeAdWithCallback start type=" + name);

        if (this.loaderMap == null || this.loaderMap.size() == 0) {
            return;
        }

        List list = (List) this.loaderMap.get(name);

        // The earlier fallback queue for this name is dropped, so the new request starts with the
        // full list.
        if (adRequests.containsKey(name)) {
            adRequests.remove(name);
        }

        if (ListUtils.isEmpty(list)) {
            return;
        }
        // The list is copied so that removing the head does not change the master list in
        // loaderMap; for example, three loaders leave two queued in adRequests.
        ArrayList arrayList3 = new ArrayList();
        arrayList3.addAll(list);
        AdBase ad = (AdBase) arrayList3.remove(0);
        // Binding happens before startNativeAd so the loader reports into this container and
        // callback.
        if (ad instanceof BaseAdLoader) {
            BaseAdLoader baseAdManager = (BaseAdLoader) ad;
            baseAdManager.setCallback(nativeAdCallback);
            baseAdManager.setLayout(eventListener);
        } else if (ad instanceof BannerAdManager) {
            BannerAdManager baseAdManager = (BannerAdManager) ad;
            // A null container detaches BannerAdManager from its old container and empties that
            // container.
            if (eventListener == null) {
                if ((baseAdManager.bannerContainer) != null) {
                    (baseAdManager.bannerContainer).removeAllViews();
                    baseAdManager.bannerContainer = null;
                }
            } else {
                baseAdManager.bannerContainer = eventListener;
            }
            baseAdManager.listener = nativeAdCallback;

        } else if (ad instanceof BannerAd) {
            BannerAd baseAdManager = (BannerAd) ad;
            // For BannerAd and MrecAd, a null container empties the old one, and the loader's
            // container reference then becomes null.
            if (eventListener == null) {
                if (baseAdManager.container != null) {
                    (baseAdManager.container).removeAllViews();
                    eventListener = null;
                }
            }

            baseAdManager.container = eventListener;
            baseAdManager.listener = nativeAdCallback;

        } else {
            MrecAd baseAdManager = (MrecAd) ad;
            if (eventListener == null) {
                if (baseAdManager.container != null) {
                    (baseAdManager.container).removeAllViews();
                    eventListener = null;
                }
            }

            baseAdManager.container = eventListener;
            baseAdManager.callback = nativeAdCallback;

        }


        // The remaining loaders are queued before the start, so loadNextNativeAd finds them even
        // if it is called during startNativeAd.
        this.adRequests.put(name, arrayList3);
        startNativeAd(ad, eventListener, nativeAdCallback);
    }

    /**
     * Moves to the next open or interstitial entry and loads it, or does nothing at the last
     * entry. With three entries and the index at 1, the index becomes 2 and that entry loads; at 2
     * the method returns. No listener is told when the list is exhausted.
     */
    public final void loadNextInterstitialAdPosition(boolean isShow) {
        if ((currentInterstitialIndex + 1) == extraAdUnitIds.size()) {
            return;
        }
        Logger.log("centermanager loadNextInterstitialAdPosition currentInterstitialIndex=" + currentInterstitialIndex);
        currentInterstitialIndex = currentInterstitialIndex + 1;
        loadInterstitialAdPosition(isShow);
    }

    /**
     * Takes the next queued loader for the name from adRequests, binds the container and, when
     * given, the callback, and starts it. A name never passed to loadNativeAd does nothing and
     * reports nothing; an exhausted queue reports onAdFailed with the container.
     */
    public final void loadNextNativeAd(String str, LinearLayout frameLayout, NativeAdCallback nativeAdCallback) {
        Logger.log("centermanager loadNextNativeAd start type=" + str);
        if (this.adRequests.containsKey(str)) {
            List list = (List) this.adRequests.get(str);
            if (ListUtils.isEmpty(list)) {
                if (nativeAdCallback != null) {
                    nativeAdCallback.onAdFailed(frameLayout);
                    return;
                }
                return;
            }
            // remove(0) shrinks the queued list itself, so each call uses up one loader.
            AdBase ad = (AdBase) list.remove(0);

                if (ad instanceof BaseAdLoader) {
                    BaseAdLoader baseAdManager = (BaseAdLoader) ad;
                    baseAdManager.setLayout(frameLayout);
                    // A null callback keeps the loader's previous callback rather than clearing
                    // it.
                    if (nativeAdCallback != null) {
                        baseAdManager.setCallback(nativeAdCallback);
                    }
                } else if (ad instanceof BannerAdManager) {
                    BannerAdManager baseAdManager = (BannerAdManager) ad;
                    if (frameLayout == null) {
                        if ((baseAdManager.bannerContainer) != null) {
                            (baseAdManager.bannerContainer).removeAllViews();
                            frameLayout = null;
                        }
                    }

                    baseAdManager.bannerContainer = frameLayout;
                    if (nativeAdCallback != null) {
                        baseAdManager.listener = nativeAdCallback;
                    }

                } else if (ad instanceof BannerAd) {
                    BannerAd baseAdManager = (BannerAd) ad;
                    if (frameLayout == null) {
                        if (baseAdManager.container != null) {
                            (baseAdManager.container).removeAllViews();
                            frameLayout = null;
                        }
                    }

                    baseAdManager.container = frameLayout;
                    if (nativeAdCallback != null) {
                        baseAdManager.listener = nativeAdCallback;
                    }

                } else {
                    MrecAd baseAdManager = (MrecAd) ad;
                    if (frameLayout == null) {
                        if (baseAdManager.container != null) {
                            (baseAdManager.container).removeAllViews();
                            frameLayout = null;
                        }
                    }

                    baseAdManager.container = frameLayout;
                    if (nativeAdCallback != null) {
                        baseAdManager.callback = nativeAdCallback;
                    }

                }

            // Puts back the same list object, now one entry shorter.
            this.adRequests.put(str, list);
            Object p1;
            // The container is read back from the loader after binding, so startNativeAd receives
            // what the loader now holds.
            if (ad instanceof BaseAdLoader) {
                p1 = ((BaseAdLoader) ad).getLayout();
            } else if (ad instanceof BannerAdManager) {
                p1 = (((BannerAdManager) ad)).bannerContainer;
            } else if (ad instanceof BannerAd) {
                p1 = (((BannerAd) ad)).container;
            } else {
                p1 = (((MrecAd) ad)).container;
            }

            startNativeAd(ad, (LinearLayout) p1, nativeAdCallback);
        }
    }

    /**
     * Steps the first slot to its next entry and loads it; at the last entry it returns without
     * telling anyone, so a list of three stops after index 2. With an empty list the index still
     * moves to 1, and the load then returns at its empty-list check.
     */
    public final void loadNextRewardedAdPosition(String position) {
        if ((currentIndex + 1) == activeQueue.size()) {
            return;
        }
        currentIndex = currentIndex + 1;
        loadRewardedAdPosition2(position);
    }

    /**
     * Solid slot: the same step on appLovinRewardEntries, stopping silently at the last entry.
     */
    public final void loadNextAppLovinRewardAdPosition(String position) {
        if ((appLovinRewardIndex + 1) == appLovinRewardEntries.size()) {
            return;
        }
        appLovinRewardIndex = appLovinRewardIndex + 1;
        loadRewardedSolidAdPosition(position);
    }

    /**
     * Independ slot: steps interstitialIndex through interAdList, stopping silently at the end.
     */
    public final void loadNextRewardInterstitialAdPosition(String type) {
        if ((interstitialIndex + 1) == interAdList.size()) {
            return;
        }
        interstitialIndex = interstitialIndex + 1;
        loadRewardedIndependAdPosition(type);
    }

    /**
     * Specific slot: at the last entry the outer adListener hears onAdClosed, so a caller waiting
     * on the slot learns that nothing more will load.
     */
    public final void loadNextAdmobRewardAdPosition(String position) {
        if ((bannerIndex + 1) == bannerAdUnitIds.size()) {
            if (adListener != null) {
                adListener.onAdClosed();
            }
            return;
        }
        bannerIndex = bannerIndex + 1;
        loadRewardedSpecificAd(position);
    }

    /**
     * Spone slot: the end of inlineQueue is reported to adListener2 as onAdClosed.
     */
    public final void loadNextAppOpenAdPosition(String pos) {
        if ((inlineIndex + 1) == inlineQueue.size()) {
            if (adListener2 != null) {
                adListener2.onAdClosed();
            }
            return;
        }
        inlineIndex = inlineIndex + 1;
        loadRewardedSponeAdPosition(pos);
    }

    /**
     * Spthree slot: the end of nativeQueue is reported to lifecycleListener as onAdClosed.
     */
    public final void loadNextRewardedVideoAdPosition(String pos) {
        if ((appOpenIndex + 1) == nativeQueue.size()) {
            if (lifecycleListener != null) {
                lifecycleListener.onAdClosed();
            }
            return;
        }
        appOpenIndex = appOpenIndex + 1;
        loadRewardedSpthreeAd(pos);
    }

    /**
     * Standard slot: the end of adSequence is reported to rewardCallback as onAdClosed.
     */
    public final void loadNextRewardedInterstitialAdPosition(String pos) {
        if ((bannerIndex2 + 1) == adSequence.size()) {
            if (rewardCallback != null) {
                rewardCallback.onAdClosed();
            }
            return;
        }
        bannerIndex2 = bannerIndex2 + 1;
        loadRewardedStandardAdPosition(pos);
    }

    /**
     * The Sptwo, Spfour, Spsix and Spfive (secondary) pools step on the same way, and stop
     * silently at the end of their queue, as their own skip and catch paths do.
     */
    public final void loadNextRewardedSptwoAdPosition(String placement) {
        if ((currentAdIndex + 1) == interstitialQueue.size()) {
            return;
        }
        currentAdIndex = currentAdIndex + 1;
        loadRewardedSptwoAdPosition(placement);
    }

    public final void loadNextRewardedSpfourAdPosition(String adPosition) {
        if ((pendingIndex + 1) == pendingEntities.size()) {
            return;
        }
        pendingIndex = pendingIndex + 1;
        loadRewardedSpfourAdPosition(adPosition);
    }

    public final void loadNextRewardedSpsixAd(String placement) {
        if ((spsixIndex + 1) == exitAdUnitIds.size()) {
            return;
        }
        spsixIndex = spsixIndex + 1;
        loadRewardedSpsixAd(placement);
    }

    public final void loadNextRewardedSpecificAdSecondary(String rewardedType) {
        if ((giftIndex + 1) == giftAdUnitIds.size()) {
            return;
        }
        giftIndex = giftIndex + 1;
        loadRewardedSpecificAdSecondary(rewardedType);
    }

    /**
     * Loads the first slot's ad for the entity at currentIndex in activeQueue, with results going
     * to rewardedAdListener. It returns without any callback when the queue is empty, no activity
     * is set, or adCache already holds an entry under the entity's placement. Each branch
     * configures one platform singleton with the entity's id, the position and the listener, then
     * either reports an ad it already holds or starts a load.
     */
    public final void loadRewardedAdPosition2(String position) {
        if (activeQueue.size() == 0) {
            return;
        }
        // currentIndex is not range-checked; loadNextRewardedAdPosition and the select step keep
        // it inside the list.
        AdEntity entity = activeQueue.get(this.currentIndex);
        if (activity == null) {
            return;
        }
        final String type = entity.getPlacement();

        // A placement that already has a cached entity is not loaded again until the entry is
        // taken out.
        if (adCache.containsKey(type)) {
            return;
        }

        adcallback.AdEventListener listener = this.rewardedAdListener;
        if (entity.getType().equals(PlatformType.ADMOB.getValue())) {
            ads.RewardedAdManager manager = ads.RewardedAdManager.getInstance();
            Context context = application;
            manager.context = context.getApplicationContext();
            ArrayList adIds = manager.adIds;
            // Cleared before adding, so the manager tries this entity's id only.
            adIds.clear();
            adIds.add(entity.getAdId());
            manager.adPosition = position;
            // The listener is set before the load, so a held ad reported at once reaches
            // rewardedAdListener.
            ads.RewardedAdManager.getInstance().listener = listener;
            ads.RewardedAdManager loader = ads.RewardedAdManager.getInstance();
            Activity current = activity;
            // Clears the show and reward flags of the previous attempt.
            loader.isShowing = false;
            loader.rewarded = false;
            if (current != null) {
                loader.activity = current;
                // Copies the id list into the queue the load takes ids from.
                ArrayList loadingIds = loader.adIdQueue;
                loadingIds.clear();
                loadingIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                // a loaded ad is reused while it is younger than four hours
                if ((loader.rewardedAd != null || loader.backupAd != null)
                        && androidx.activity.TimeAndLogHelper.now() - loader.loadTime < 14400000L) {
                    // An ad held for less than 14,400,000 ms, four hours, is reported instead of
                    // loading a new one.
                    loader.onAdLoaded();
                } else {
                    androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), loader.isLoading, "RewardedAd");
                    // A load already running only re-reports onAdLoading.
                    if (loader.isLoading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener loaderListener = loader.listener;
                        if (loaderListener != null) {
                            loaderListener.onAdLoading();
                        }
                    } else {
                        // Marked as loading before the request, so a re-entrant call takes the
                        // branch above.
                        loader.isLoading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener loaderListener = loader.listener;
                        if (loaderListener != null) {
                            loaderListener.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        // The queue holds one id here, so remove(0) takes it and empties the
                        // queue.
                        loader.adId = (String) loadingIds.remove(0);
                        loader.isShowing = false;
                        loader.loadFailed = false;
                        // The timeout task is posted before RewardedAd.load, so it runs after
                        // AdConstants.TIMEOUT_MILLIS even if the SDK never calls back.
                        new Handler(Looper.getMainLooper()).postDelayed(new RewardTimeoutTask(loader), AdConstants.TIMEOUT_MILLIS);
                        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), loader.adId);
                        // RewardedAd.load runs with the application context and the current id;
                        // its results go to RewardedFirstLoadCallback.
                        RewardedAd.load(loader.context, loader.adId, android.support.v4.media.session.StringAndAdHelper.newAdRequest(),
                                new RewardedFirstLoadCallback(loader));
                    }
                }
            }
        } else if (entity.getType().equals(PlatformType.FACEBOOK.getValue())) {
            // Facebook positions are not loaded here
        } else if (entity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {

            // When rewarded interstitials are switched off, the entry is skipped to the next one,
            // or the slot stops silently at the end.
            if (!rewardInterEnabled) {
                Logger.log("centermanager  loadRewardedAdPosition  admob  rewardInter no");
                loadNextRewardedAdPosition(position);
                return;
            }
            Logger.log("centermanager  loadRewardedAdPosition  admob  rewardInter yes");
            RewardedInterstitialAdLoader manager = RewardedInterstitialAdLoader.getInstance();
            manager.context = application.getApplicationContext();
            // Appended without clearing, so earlier ids stay in the list copied below.
            manager.pendingAdIds.add(entity.getAdId());
            manager.adPosition = position;
            RewardedInterstitialAdLoader.getInstance().listener = listener;
            RewardedInterstitialAdLoader loader = RewardedInterstitialAdLoader.getInstance();
            Activity current = activity;
            loader.isShowingAd = false;
            loader.rewarded = false;
            if (current != null) {
                loader.activity = current;
                ArrayList loadingIds = loader.adIds;
                loadingIds.clear();
                loadingIds.addAll(loader.pendingAdIds);
                Logger.log("RewardedInterstitialAd loadRewardedAd");
                // A held rewarded interstitial is reported at once instead of loading a new one.
                if (loader.rewardedInterstitialAd != null) {
                    loader.notifyAdLoaded();
                    Logger.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                            loader.isLoading);
                    // A load already running only re-reports onAdLoading.
                    if (loader.isLoading) {
                        Logger.log("RewardedInterstitialAd onAdLoading");
                        adcallback.AdEventListener loaderListener = loader.listener;
                        if (loaderListener != null) {
                            loaderListener.onAdLoading();
                        }
                    } else {
                        loader.isLoading = true;
                        Logger.log("RewardedInterstitialAd onAdLoading");
                        adcallback.AdEventListener loaderListener = loader.listener;
                        if (loaderListener != null) {
                            loaderListener.onAdLoading();
                        }
                        loader.loadAd();
                    }
                }
            }
        } else if (entity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
            Logger.log("centermanager  loadRewardedAdPosition  admob interstitial");
            ads.InterstitialAdManager3 manager = ads.InterstitialAdManager3.getInstance();
            // Appended to allIds without clearing; the task posted below performs the load.
            manager.allIds.add(entity.getAdId());
            manager.adType = position;
            ads.InterstitialAdManager3.getInstance().listener = listener;
            ads.InterstitialAdManager3 loader = ads.InterstitialAdManager3.getInstance();
            Activity current = activity;
            System.currentTimeMillis();
            loader.isShowing = false;
            loader.rewarded = false;
            if (current != null) {
                loader.activity = current;
                // loadRequested ends up true whatever it was before.
                if (!loader.loadRequested) {
                    loader.loadRequested = true;
                }
                // InterstitialPreloadTask2 runs the request 10 ms later on the main looper.
                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialPreloadTask2(loader), 10L);
            }
        } else if (entity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
            Logger.log("centermanager  loadRewardedAdPosition  applovin interstitial");
            AppLovinInterstitialLoader manager = AppLovinInterstitialLoader.getInstance();
            ArrayList allIds = manager.allIds;
            // Cleared before adding, so only this id is tried.
            allIds.clear();
            allIds.add(entity.getAdId());
            manager.adSlot = position;
            AppLovinInterstitialLoader.getInstance().listener = listener;
            AppLovinInterstitialLoader loader = AppLovinInterstitialLoader.getInstance();
            loader.displayed = false;
            loader.rewarded = false;
            loader.activity = this.activity;
            // AdQueueRefreshTask runs the request 20 ms later on the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(new AdQueueRefreshTask(loader), 20L);
        } else if (entity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
            Logger.log("centermanager  loadRewardedAdPosition  applovin reward");
            RewardedAdManagerB manager = RewardedAdManagerB.getInstance();
            Context context = application;
            context.getApplicationContext();
            ArrayList allIds = manager.allIds;
            allIds.clear();
            allIds.add(entity.getAdId());
            manager.placement = position;
            RewardedAdManagerB.getInstance().callback = listener;
            RewardedAdManagerB loader = RewardedAdManagerB.getInstance();
            Activity current = activity;
            Logger.log("applovin rewarded becameForeground");
            loader.showing = false;
            loader.rewarded = false;
            // The activity was already checked at the top, so in practice this log branch is
            // passed over and the load goes ahead.
            if (current == null) {
                Logger.log("applovin rewarded becameForeground activity is null");
            } else {
                loader.activity = current;
                ArrayList loadingIds = loader.remainingIds;
                loadingIds.clear();
                loadingIds.addAll(loader.allIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                MaxRewardedAd rewardedAd = loader.rewardedAd;
                // A ready MaxRewardedAd is reported through notifyLoaded instead of loading again.
                if (rewardedAd != null && rewardedAd.isReady()) {
                    loader.notifyLoaded();
                } else {
                    androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), loader.loading, "RewardedAd");
                    // A load in flight only re-reports onAdLoading.
                    if (loader.loading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener loaderListener = loader.callback;
                        if (loaderListener != null) {
                            loaderListener.onAdLoading();
                        }
                        Logger.log("applovin rewarded loadRewardedAd  ad is already loading");
                    } else {
                        loader.loading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener loaderListener = loader.callback;
                        if (loaderListener != null) {
                            loaderListener.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        // Takes the single id copied into remainingIds above.
                        loader.adId = (String) loadingIds.remove(0);
                        loader.showing = false;
                        loader.loadDone = false;
                        // The timeout task for this attempt is scheduled before the request
                        // starts.
                        new Handler(Looper.getMainLooper()).postDelayed(new RewardedTimeoutA(loader), AdConstants.TIMEOUT_MILLIS);
                        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin rewarded start load currentAdId="),
                                loader.adId);
                        // A MaxRewardedAd is obtained for the id and given RewardedListenerA
                        // before loadAd, so every callback of this load reaches the manager.
                        loader.rewardedAd = MaxRewardedAd.getInstance(loader.adId, loader.activity);
                        loader.rewardedAd.setListener(new RewardedListenerA(loader));
                        loader.rewardedAd.loadAd();
                    }
                }
            }
        }
    }

    /**
     * Loads the Independ ad for the entity at interstitialIndex, with results going to
     * rewardedCallback. It returns with no callback when interAdList is empty or no activity is
     * set. Each branch points one platform singleton at the entity's id and the placement, then
     * either reports an ad it holds or starts a load.
     */
    public final void loadRewardedIndependAdPosition(String adUnit) {
        if (interAdList.size() == 0) {
            return;
        }
        // interstitialIndex is not range-checked; the next-position step stops at the last entry.
        AdEntity adSettings = interAdList.get(interstitialIndex);
        if (activity == null) return;

        adcallback.AdEventListener ruleCallback = rewardedCallback;
        // AdMob rewarded entities are handled first; every branch ends with a return, so only one
        // branch runs.
        if (adSettings.getType().equals(PlatformType.ADMOB.getValue())) {

            ads.RewardedAdManager6 manager = ads.RewardedAdManager6.getInstance();
            manager.context = application.getApplicationContext();
            String adId = adSettings.getAdId();
            // Cleared before the id is added, so the manager tries this entity only.
            manager.idList.clear();
            manager.idList.add(adId);
            manager.placement = adUnit;
            ads.RewardedAdManager6.getInstance().listener = ruleCallback;
            // Re-fetches the same singleton; the listener set just before it is already in place
            // for the steps below.
            manager = ads.RewardedAdManager6.getInstance();
            manager.isTimedOut = false;
            manager.loadFailed = false;
            // A second activity test mirrors the one at the top and guards the assignment below.
            if (activity == null) return;
            manager.activity = activity;
            manager.idQueue.clear();
            manager.idQueue.addAll(manager.idList);
            android.util.Log.i("RewardedAd", "loadRewardedAd.");
            // A loaded ad is reused for up to four hours.
            if ((manager.rewardedAd != null || manager.backupRewardedAd != null)
                    && (androidx.activity.TimeAndLogHelper.now() - manager.loadTime < 4L * 60 * 60 * 1000)) {
                // notifyLoaded reports the held ad, which rewardedCallback caches again in
                // cachedEntries.
                manager.notifyLoaded();
            } else {
                androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), manager.isLoading, "RewardedAd");
                // A load already running only re-reports onAdLoading and ends the call.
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
                // idQueue holds one id here, so remove(0) takes the current id and empties it.
                manager.currentAdId = (String) manager.idQueue.remove(0);
                manager.isTimedOut = false;
                android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                // The timeout task is scheduled before the request starts, on the main looper.
                handler.postDelayed(new ads.RewardedTimeoutTask4(manager), AdConstants.TIMEOUT_MILLIS);
                androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), manager.currentAdId);
                // RewardedAd.load starts the request with a new ad request;
                // RewardedAdLoadListener3 receives the result.
                RewardedAd.load(manager.context, manager.currentAdId, android.support.v4.media.session.StringAndAdHelper.newAdRequest(),
                        new ads.RewardedAdLoadListener3(manager));
            }
            return;

        } else if (adSettings.getType().equals(PlatformType.FACEBOOK.getValue())) {
            return;

        } else if (adSettings.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {

            // When rewarded interstitials are switched off, the slot skips to its next entry, or
            // stops silently at the end.
            if (!rewardInterEnabled) {
                app.internal.Logger.log("centermanager  loadRewardedIndependAdPosition  admob  rewardInter no");
                loadNextRewardInterstitialAdPosition(adUnit);
                return;
            }
            app.internal.Logger.log("centermanager  loadRewardedIndependAdPosition  admob rewardInter yes");
            ads.RewardedInterstitialManager5 manager =
                    ads.RewardedInterstitialManager5.getInstance();
            manager.context = application.getApplicationContext();
            // Appended without clearing; the preload list copied below contains all ids added so
            // far.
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
            // A held rewarded interstitial is reported at once with an entity carrying the
            // placement as its reward type.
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
            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialIndependAd loadRewardedAd, isLoadingAd = "),
                    manager.isLoading);
            // A load already running only re-reports onAdLoading.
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
            // Appended to the pool without clearing; PreloadTask performs the request.
            manager.adIdPool.add(adSettings.getAdId());
            manager.placementId = adUnit;
            ads.AdmobInterstitialManager.getInstance().eventListener = ruleCallback;
            manager = ads.AdmobInterstitialManager.getInstance();
            System.currentTimeMillis();
            manager.isTimeOut = false;
            manager.loadFinished = false;
            if (activity != null) {
                manager.activity = activity;
                // loadRequested ends up true whatever it was before.
                if (!manager.loadRequested) {
                    manager.loadRequested = true;
                }
                android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                // The request starts 10 ms later on the main looper.
                handler.postDelayed(new ads.PreloadTask(manager), 10L);
            }
            return;

        } else if (adSettings.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {

            app.internal.Logger.log("centermanager  loadRewardedIndependAdPosition  applovin interstitial");
            ads2.AppLovinInterstitialLoaderC loader = ads2.AppLovinInterstitialLoaderC.getInstance();
            String adId = adSettings.getAdId();
            // Cleared before adding, so only this id is tried.
            loader.allIds.clear();
            loader.allIds.add(adId);
            loader.adSlot = adUnit;
            ads2.AppLovinInterstitialLoaderC.getInstance().listener = ruleCallback;
            loader = ads2.AppLovinInterstitialLoaderC.getInstance();
            loader.timedOut = false;
            loader.loadFinished = false;
            android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
            loader.activity = this.activity;
            // ReloadInterstitialTaskB starts the request 20 ms later on the main looper.
            handler.postDelayed(new ads2.ReloadInterstitialTaskB(loader), 20L);
            return;

        } else if (adSettings.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {

            app.internal.Logger.log("centermanager  loadRewardedIndependAdPosition  applovin reward");
            ads2.AppLovinRewardedManager manager = ads2.AppLovinRewardedManager.getInstance();
            application.getApplicationContext();
            String adId = adSettings.getAdId();
            // The pending list is cleared and given the one id, then copied into the queue below.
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
            // A ready MaxRewardedAd is reported with a new entity, and no request is made.
            if (maxRewardedAd != null && maxRewardedAd.isReady()) {
                android.util.Log.i("RewardedAd", "onAdLoaded.");
                if (manager.listener != null) {
                    ApplovinRewardedAdEntity loadedEntity = new ApplovinRewardedAdEntity();
                    loadedEntity.setRewardedType(manager.placement);
                    manager.listener.onAdLoaded(loadedEntity);
                }
                return;
            }
            androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), manager.isLoading, "RewardedAd");
            // A load already running only re-reports onAdLoading.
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
            // Takes the only queued id as the current one.
            manager.adId = manager.queue.remove(0);
            manager.timedOut = false;
            android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
            // The timeout task for this attempt is scheduled before loadAd.
            handler.postDelayed(new ads2.RewardedTimeoutTask4(manager), AdConstants.TIMEOUT_MILLIS);
            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin rewarded start load currentAdId="), manager.adId);
            manager.rewardedAd = MaxRewardedAd.getInstance(manager.adId, manager.activity);
            manager.rewardedAd.setListener(new ads2.RewardedListenerD(manager));
            manager.rewardedAd.loadAd();
        }
    }

    /**
     * Loads the Solid ad for the entity at appLovinRewardIndex, with results going to
     * rewardedSolidListener. It returns with no callback when the list is empty or no activity is
     * set. The entity type picks one platform singleton, which receives the id, the placement and
     * the listener before it reports a held ad or starts a load.
     */
    public final void loadRewardedSolidAdPosition(String adUnit) {
        if (appLovinRewardEntries.size() == 0) {
            return;
        }
        // appLovinRewardIndex is not range-checked; loadNextAppLovinRewardAdPosition stops at the
        // last entry.
        AdEntity adSettings = appLovinRewardEntries.get(appLovinRewardIndex);
        if (activity == null) return;

        adcallback.AdEventListener ruleCallback = rewardedSolidListener;
        if (adSettings.getType().equals(PlatformType.ADMOB.getValue())) {

            ads.RewardedAdLoader loader = ads.RewardedAdLoader.getInstance();
            loader.context = application.getApplicationContext();
            String adId = adSettings.getAdId();
            // Cleared before adding, so only this entity's id is tried.
            loader.adIds.clear();
            loader.adIds.add(adId);
            loader.adPosition = adUnit;
            ads.RewardedAdLoader.getInstance().listener = ruleCallback;
            loader = ads.RewardedAdLoader.getInstance();
            loader.isTimeOut = false;
            // Clears the timeout and failure flags of the previous attempt.
            loader.loadFailed = false;
            if (activity == null) return;
            loader.activity = activity;
            loader.adIdQueue.clear();
            loader.adIdQueue.addAll(loader.adIds);
            android.util.Log.i("RewardedAd", "loadRewardedAd.");
            // A loaded ad is reused for up to four hours.
            if ((loader.rewardedAd != null || loader.backupAd != null)
                    && (androidx.activity.TimeAndLogHelper.now() - loader.loadTime < 4L * 60 * 60 * 1000)) {
                // A held ad under four hours old is reported, and rewardedSolidListener caches it
                // again.
                loader.notifyLoaded();
            } else {
                androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), loader.isLoading, "RewardedAd");
                // A load already running only re-reports onAdLoading.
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
                try {
                    loader.loadAd();
                } catch (Exception e) {
                    // An exception when starting the load moves the Solid slot to its next entry,
                    // using the loader's stored position; at the last entry the slot stops
                    // silently.
                    getInstance().loadNextAppLovinRewardAdPosition(loader.adPosition);
                }
            }
            return;

        } else if (adSettings.getType().equals(PlatformType.FACEBOOK.getValue())) {
            return;

        } else if (adSettings.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {

            // When rewarded interstitials are switched off, the slot skips to its next entry, or
            // stops silently at the end.
            if (!rewardInterEnabled) {
                app.internal.Logger.log("centermanager  loadRewardedSolidAdPosition  admob  rewardInter no");
                loadNextAppLovinRewardAdPosition(adUnit);
                return;
            }
            app.internal.Logger.log("centermanager  loadRewardedSolidAdPosition  admob  rewardInter yes");
            ads.RewardedInterstitialManager6 manager =
                    ads.RewardedInterstitialManager6.getInstance();
            manager.context = application.getApplicationContext();
            // Appended without clearing; the id queue copied below contains every id added so far.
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
            // A held rewarded interstitial is reported at once with an entity carrying the
            // placement as its reward type.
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
            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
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
            // Appended without clearing. The manager's adId field receives the placement, not an
            // ad unit id.
            manager.allIdList.add(adSettings.getAdId());
            manager.adId = adUnit;
            ads.InterstitialAdManager5.getInstance().listener = ruleCallback;
            manager = ads.InterstitialAdManager5.getInstance();
            System.currentTimeMillis();
            manager.isTimeOut = false;
            manager.loadFinished = false;
            if (activity != null) {
                manager.activity = activity;
                if (!manager.loadRequested) {
                    // loadRequested ends up true whatever it was before.
                    manager.loadRequested = true;
                }
                android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                // OpenAdLoaderTask runs the request 10 ms later on the main looper.
                handler.postDelayed(new ads.OpenAdLoaderTask(manager), 10L);
            }
            return;

        } else if (adSettings.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {

            app.internal.Logger.log("centermanager  loadRewardedSolidAdPosition  applovin interstitial");
            ads2.InterstitialAdPool pool = ads2.InterstitialAdPool.getInstance();
            String adId = adSettings.getAdId();
            // Cleared before adding, so the pool holds only this id.
            pool.allIds.clear();
            pool.allIds.add(adId);
            pool.placement = adUnit;
            ads2.InterstitialAdPool.getInstance().callback = ruleCallback;
            pool = ads2.InterstitialAdPool.getInstance();
            pool.isTimedOut = false;
            pool.loadFailed = false;
            android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
            pool.activity = this.activity;
            // InterstitialQueueRefreshTask runs the request 20 ms later on the main looper.
            handler.postDelayed(new ads2.InterstitialQueueRefreshTask(pool), 20L);
            return;

        } else if (adSettings.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {

            app.internal.Logger.log("centermanager  loadRewardedSolidAdPosition  applovin reward");
            ads2.AppLovinRewardedManagerBeta manager = ads2.AppLovinRewardedManagerBeta.getInstance();
            application.getApplicationContext();
            String adId = adSettings.getAdId();
            // The pending list is cleared and given the one id, then copied into the queue below.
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
            // A ready MaxRewardedAd is reported instead of starting a request.
            if (maxRewardedAd != null && maxRewardedAd.isReady()) {
                android.util.Log.i("RewardedAd", "onAdLoaded.");
                if (manager.listener != null) {
                    ApplovinRewardedAdEntity loadedEntity = new ApplovinRewardedAdEntity();
                    loadedEntity.setRewardedType(manager.placement);
                    manager.listener.onAdLoaded(loadedEntity);
                }
            } else {
                androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), manager.isLoading, "RewardedAd");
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
                    // The queue holds one id here, so remove(0) takes it.
                    manager.adId = manager.queue.remove(0);
                    manager.timedOut = false;
                    android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                    // The timeout task is scheduled before the request starts.
                    handler.postDelayed(
                            new ads2.RewardedTimeoutTaskBeta(manager), AdConstants.TIMEOUT_MILLIS);
                    androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin rewarded start load currentAdId="), manager.adId);
                    manager.rewardedAd = MaxRewardedAd.getInstance(manager.adId, manager.activity);
                    manager.rewardedAd.setListener(new ads2.RewardedAdListenerAlt(manager));
                    manager.rewardedAd.loadAd();
                }
            }
        }
    }

    /**
     * Loads the Specific ad for the entity at bannerIndex, with results going to
     * rewardedLoadListener and from there to adListener. It returns with no callback when the list
     * is empty or no activity is set. ADMOB_INTER_NATIVE entities are loaded directly and reported
     * to adListener, with nativeAd2 holding the ad.
     */
    public final void loadRewardedSpecificAd(String rewardedType) {
        ArrayList list = this.bannerAdUnitIds;
        if (list.size() == 0) {
            return;
        }
        // bannerIndex is not range-checked; loadNextAdmobRewardAdPosition stops at the last entry.
        AdEntity entity = (AdEntity) list.get(this.bannerIndex);
        if (this.activity == null) {
            return;
        }
        adcallback.AdEventListener listener = this.rewardedLoadListener;
        if (entity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedManager rewardedManager = RewardedManager.getInstance();
            rewardedManager.context = this.application.getApplicationContext();
            String adId = entity.getAdId();
            ArrayList adUnitIds = rewardedManager.adIdCache;
            // Cleared before adding, so only this id is tried.
            adUnitIds.clear();
            adUnitIds.add(adId);
            rewardedManager.placementId = rewardedType;
            RewardedManager.getInstance().listener = listener;
            RewardedManager loader = RewardedManager.getInstance();
            Activity currentActivity = this.activity;
            // Clears the timeout and shown flags of the previous attempt.
            loader.isTimeOut = false;
            loader.isShown = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                ArrayList pending = loader.pendingAdIds;
                pending.clear();
                pending.addAll(loader.adIdCache);
                Log.i("RewardedAd", "loadRewardedAd.");
                // A loaded ad is reused for up to four hours
                if ((loader.loadedAd != null || loader.fallbackAd != null)
                        && androidx.activity.TimeAndLogHelper.now() - loader.loadTimeMillis < 14400000L) {
                    // A held ad younger than four hours is reported, and the slot listener caches
                    // it again in rewardedAdMap.
                    loader.notifyAdLoaded();
                } else {
                    androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), loader.isShowing, "RewardedAd");
                    // isShowing serves as this manager's in-flight flag here: while it is true, a
                    // second request only re-reports onAdLoading.
                    if (loader.isShowing) {
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener eventListener = loader.listener;
                        if (eventListener != null) {
                            eventListener.onAdLoading();
                        }
                    } else {
                        // Set before loadAd, so a re-entrant call made during the request takes
                        // the branch above.
                        loader.isShowing = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener eventListener = loader.listener;
                        if (eventListener != null) {
                            eventListener.onAdLoading();
                        }
                        try {
                            loader.loadAd();
                        } catch (Exception e) {
                            // An exception when starting the load moves to the next entry; at the
                            // last entry adListener hears onAdClosed.
                            getInstance().loadNextAdmobRewardAdPosition(loader.placementId);
                        }
                    }
                }
            }
        } else if (!entity.getType().equals(PlatformType.FACEBOOK.getValue())) {
            if (entity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
                // When rewarded interstitials are switched off, the slot skips to its next entry,
                // or closes through adListener at the end.
                if (!this.rewardInterEnabled) {
                    Logger.log("centermanager  loadRewardedSpecificAdPosition  admob  rewardInter no");
                    this.loadNextAdmobRewardAdPosition(rewardedType);
                    return;
                }

                Logger.log("centermanager  loadRewardedSpecificAdPosition  admob  rewardInter yes");
                RewardedInterstitialLoader interstitialLoader = RewardedInterstitialLoader.getInstance();
                interstitialLoader.context = this.application.getApplicationContext();
                String adId = entity.getAdId();
                // Appended without clearing; the spare ids copied below contain every id added so
                // far.
                interstitialLoader.adIdQueue.add(adId);
                interstitialLoader.currentPositionId = rewardedType;
                RewardedInterstitialLoader.getInstance().listener = listener;
                RewardedInterstitialLoader loader = RewardedInterstitialLoader.getInstance();
                Activity currentActivity = this.activity;
                loader.isTimeOut = false;
                loader.isShowed = false;
                if (currentActivity != null) {
                    loader.activity = currentActivity;
                    ArrayList pending = loader.spareIds;
                    pending.clear();
                    pending.addAll(loader.adIdQueue);
                    Logger.log("RewardedInterstitialAd loadRewardedAd");
                    // A held rewarded interstitial is reported at once with an entity carrying the
                    // position.
                    if (loader.rewardedAd != null) {
                        Logger.log("RewardedInterstitialAd onAdLoaded");
                        if (loader.listener != null) {
                            AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                            loadedEntity.setRewardedType(loader.currentPositionId);
                            loader.listener.onAdLoaded(loadedEntity);
                        }
                        Logger.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                    } else {
                        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                                loader.isLoading);
                        // A load already running only re-reports onAdLoading.
                        if (loader.isLoading) {
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            adcallback.AdEventListener eventListener = loader.listener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                        } else {
                            loader.isLoading = true;
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            adcallback.AdEventListener eventListener = loader.listener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                            loader.loadAd();
                        }
                    }
                }
            } else if (entity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSpecificAdPosition  admob interstitial");
                InterstitialAdManager6 interstitialManager = InterstitialAdManager6.getInstance();
                String adId = entity.getAdId();
                // Appended without clearing; InterstitialLoadTask performs the request.
                interstitialManager.idList.add(adId);
                interstitialManager.placementId = rewardedType;
                InterstitialAdManager6.getInstance().listener = listener;
                InterstitialAdManager6 loader = InterstitialAdManager6.getInstance();
                Activity currentActivity = this.activity;
                System.currentTimeMillis();
                loader.isTimeOut = false;
                loader.isShowing = false;
                if (currentActivity != null) {
                    loader.activity = currentActivity;
                    // loadRequested ends up true whatever it was before.
                    if (!loader.loadRequested) {
                        loader.loadRequested = true;
                    }
                    // The request starts 10 ms later on the main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialLoadTask(loader), 10L);
                }
            } else if (entity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSpecificAdPosition  applovin interstitial");
                ads2.InterstitialAdManager2 interstitialManager = ads2.InterstitialAdManager2.getInstance();
                String adId = entity.getAdId();
                ArrayList adUnitIds = interstitialManager.allIds;
                // Cleared before adding, so only this id is tried.
                adUnitIds.clear();
                adUnitIds.add(adId);
                interstitialManager.placement = rewardedType;
                ads2.InterstitialAdManager2.getInstance().callback = listener;
                ads2.InterstitialAdManager2 loader = ads2.InterstitialAdManager2.getInstance();
                loader.timedOut = false;
                loader.showing = false;
                loader.activity = this.activity;
                // InterstitialRefreshTask runs the request 20 ms later on the main looper.
                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialRefreshTask(loader), 20L);
            } else if (entity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
                Logger.log("centermanager  loadRewardedSpecificAdPosition  applovin reward");
                RewardedAdState rewardedAdState = RewardedAdState.getInstance();
                this.application.getApplicationContext();
                String adId = entity.getAdId();
                ArrayList adUnitIds = rewardedAdState.allIds;
                // Cleared and given the one id, which is copied into pendingIds and taken below.
                adUnitIds.clear();
                adUnitIds.add(adId);
                rewardedAdState.slotId = rewardedType;
                RewardedAdState.getInstance().listener = listener;
                RewardedAdState loader = RewardedAdState.getInstance();
                Activity currentActivity = this.activity;
                loader.timedOut = false;
                loader.showing = false;
                if (currentActivity != null) {
                    loader.activity = currentActivity;
                    ArrayList pending = loader.pendingIds;
                    pending.clear();
                    pending.addAll(loader.allIds);
                    Log.i("RewardedAd", "loadRewardedAd.");
                    MaxRewardedAd rewardedAd = loader.rewardedAd;
                    // A ready ad is reported with an entity carrying the slot id, and no request
                    // is made.
                    if (rewardedAd != null && rewardedAd.isReady()) {
                        Log.i("RewardedAd", "onAdLoaded.");
                        if (loader.listener != null) {
                            AdEntity loadedEntity = new ApplovinRewardedAdEntity();
                            loadedEntity.setRewardedType(loader.slotId);
                            loader.listener.onAdLoaded(loadedEntity);
                        }
                    } else {
                        androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), loader.loading, "RewardedAd");
                        if (loader.loading) {
                            Log.i("RewardedAd", "onAdLoading.");
                            adcallback.AdEventListener eventListener = loader.listener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                        } else {
                            loader.loading = true;
                            Log.i("RewardedAd", "onAdLoading.");
                            adcallback.AdEventListener eventListener = loader.listener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                            Log.i("RewardedAd", "loadAd1.");
                            // pendingIds holds one id here, so remove(0) takes it.
                            loader.adId = (String) pending.remove(0);
                            loader.timedOut = false;
                            loader.loaded = false;
                            // The timeout task is scheduled before the request starts.
                            new Handler(Looper.getMainLooper()).postDelayed(new RewardedTimeoutTask(loader), AdConstants.TIMEOUT_MILLIS);
                            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin rewarded start load currentAdId="),
                                    loader.adId);
                            loader.rewardedAd = MaxRewardedAd.getInstance(loader.adId, loader.activity);
                            loader.rewardedAd.setListener(new RewardedAdListener(loader));
                            loader.rewardedAd.loadAd();
                        }
                    }
                }
            } else if (entity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getValue())) {
                InterstitialNativeAdLoader nativeAdLoader = new InterstitialNativeAdLoader(entity.getAdId());
                nativeAdLoader.requestNativeAd(new InterstitialNativeAdLoader.InterstitialNativeLoadCallback() {
                    @Override
                    public final void onNativeAdLoaded(NativeAd nativeAd) {
                        AdCenterManager manager = AdCenterManager.this;
                        // The NativeAd is kept in nativeAd2, and a marker entity carrying the
                        // reward type stands for it in rewardedAdMap; showRewardedSpecific opens
                        // InterstitialNativeActivity for that entity.
                        manager.nativeAd2 = nativeAd;
                        AdEntity loadedEntity = new AdmobInterstitialNativeAdEntity();
                        loadedEntity.setRewardedType(rewardedType);
                        // This path calls adListener directly rather than going through
                        // rewardedLoadListener, and it does so before the cache is written.
                        AdLoadListener specificListener = manager.adListener;
                        if (specificListener != null) {
                            specificListener.onAdLoaded(loadedEntity);
                        }

                        Logger.log("centermanager  loadRewardedSpecificAdPosition  InterstitialNativeAdLoader  adEntity is not null");
                        String rewardType = loadedEntity.getRewardedType();
                        Logger.log("rewareded Specific cache, rewardType = " + rewardType);
                        manager.rewardedAdMap.put(rewardType, loadedEntity);
                    }

                    @Override
                    public final void onLoadFailed() {
                        // A failed native request moves the Specific slot to its next entry, or
                        // reports onAdClosed to adListener at the end.
                        AdCenterManager.getInstance().loadNextAdmobRewardAdPosition(rewardedType);
                    }
                });
            }
        }
    }

    /**
     * Loads the Spfive ad for the entity at giftIndex, with results going to
     * rewardedSpfiveListener. It returns with no callback when the list is empty or no activity is
     * set. Skips and load exceptions advance giftIndex here and call the method again, stopping
     * silently at the last entry.
     */
    public final void loadRewardedSpecificAdSecondary(String rewardedType) {
        ArrayList list = this.giftAdUnitIds;
        if (list.size() == 0) {
            return;
        }
        // giftIndex is not range-checked; every step that raises it tests against the list size
        // first.
        AdEntity entity = (AdEntity) list.get(this.giftIndex);
        if (this.activity == null) {
            return;
        }
        adcallback.AdEventListener listener = this.rewardedSpfiveListener;
        if (entity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedAdLoader2 rewardedAdLoader2 = RewardedAdLoader2.getInstance();
            rewardedAdLoader2.context = this.application.getApplicationContext();
            String adId = entity.getAdId();
            ArrayList adUnitIds = rewardedAdLoader2.idList;
            // Cleared before adding, so only this id is tried.
            adUnitIds.clear();
            adUnitIds.add(adId);
            rewardedAdLoader2.adId = rewardedType;
            RewardedAdLoader2.getInstance().listener = listener;
            RewardedAdLoader2 loader = RewardedAdLoader2.getInstance();
            Activity currentActivity = this.activity;
            // Clears the timeout and shown flags of the previous attempt.
            loader.isTimeOut = false;
            loader.adShown = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                ArrayList pending = loader.retryIdList;
                pending.clear();
                pending.addAll(loader.idList);
                Log.i("RewardedAd", "loadRewardedAd.");
                // A loaded ad is reused for up to four hours
                if ((loader.rewardedAd != null || loader.secondaryRewardedAd != null)
                        && androidx.activity.TimeAndLogHelper.now() - loader.loadTime < 14400000L) {
                    // A held ad younger than four hours is reported and cached again in
                    // exitAdPositions.
                    loader.notifyAdLoaded();
                } else {
                    androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), loader.isLoadingAd, "RewardedAd");
                    // A load already running only re-reports onAdLoading.
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener eventListener = loader.listener;
                        if (eventListener != null) {
                            eventListener.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener eventListener = loader.listener;
                        if (eventListener != null) {
                            eventListener.onAdLoading();
                        }
                        try {
                            loader.loadAd1();
                        } catch (Exception e) {
                            AdCenterManager manager = getInstance();
                            String failedType = loader.adId;
                            // Advances only when another entry remains. With two entries and an
                            // exception at index 0, index 1 is tried; an exception at index 1 ends
                            // the attempt.
                            if (manager.giftIndex + 1 != manager.giftAdUnitIds.size()) {
                                manager.giftIndex++;
                                manager.loadRewardedSpecificAdSecondary(failedType);
                            }
                        }
                    }
                }
            }
        } else if (!entity.getType().equals(PlatformType.FACEBOOK.getValue())) {
            if (entity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
                if (!this.rewardInterEnabled) {
                    Logger.log("centermanager  loadRewardedSpfiveAdPosition  admob  rewardInter no");
                    // When rewarded interstitials are switched off, the entry is skipped the same
                    // way, and the method returns at the last entry.
                    if (this.giftIndex + 1 != list.size()) {
                        this.giftIndex++;
                        this.loadRewardedSpecificAdSecondary(rewardedType);
                    }

                    return;
                }

                Logger.log("centermanager  loadRewardedSpfiveAdPosition  admob  rewardInter yes");
                RewardedInterstitialLoader interSpecificManager = RewardedInterstitialLoader.getInstance();
                interSpecificManager.context = this.application.getApplicationContext();
                String adId = entity.getAdId();
                // This uses the same RewardedInterstitialLoader singleton as the Specific slot.
                // Its listener is replaced here, so later results from it go to
                // rewardedSpfiveListener.
                interSpecificManager.adIdQueue.add(adId);
                interSpecificManager.currentPositionId = rewardedType;
                RewardedInterstitialLoader.getInstance().listener = listener;
                RewardedInterstitialLoader loader = RewardedInterstitialLoader.getInstance();
                Activity currentActivity = this.activity;
                loader.isTimeOut = false;
                loader.isShowed = false;
                if (currentActivity != null) {
                    loader.activity = currentActivity;
                    ArrayList pending = loader.spareIds;
                    pending.clear();
                    pending.addAll(loader.adIdQueue);
                    Logger.log("RewardedInterstitialAd loadRewardedAd");
                    // A held rewarded interstitial is reported at once with an entity carrying the
                    // position.
                    if (loader.rewardedAd != null) {
                        Logger.log("RewardedInterstitialAd onAdLoaded");
                        if (loader.listener != null) {
                            AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                            loadedEntity.setRewardedType(loader.currentPositionId);
                            loader.listener.onAdLoaded(loadedEntity);
                        }
                        Logger.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                    } else {
                        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                                loader.isLoading);
                        if (loader.isLoading) {
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            adcallback.AdEventListener eventListener = loader.listener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                        } else {
                            loader.isLoading = true;
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            adcallback.AdEventListener eventListener = loader.listener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                            loader.loadAd();
                        }
                    }
                }
            } else if (entity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSpfiveAdPosition  admob interstitial");
                InterstitialManager2 interstitialManager = InterstitialManager2.getInstance();
                String adId = entity.getAdId();
                // Appended without clearing; InterstitialPreloadTask3 performs the request.
                interstitialManager.idList.add(adId);
                interstitialManager.placement = rewardedType;
                InterstitialManager2.getInstance().listener = listener;
                InterstitialManager2 loader = InterstitialManager2.getInstance();
                Activity currentActivity = this.activity;
                System.currentTimeMillis();
                loader.isTimedOut = false;
                loader.isShowing = false;
                if (currentActivity != null) {
                    loader.activity = currentActivity;
                    // loadRequested ends up true whatever it was before.
                    if (!loader.loadRequested) {
                        loader.loadRequested = true;
                    }
                    // The request starts 10 ms later on the main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialPreloadTask3(loader), 10L);
                }
            } else if (entity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSpfiveAdPosition  applovin interstitial");
                ads2.InterstitialAdManager3 interstitialManager = ads2.InterstitialAdManager3.getInstance();
                String adId = entity.getAdId();
                ArrayList adUnitIds = interstitialManager.pending;
                // Cleared before adding, so only this id is tried.
                adUnitIds.clear();
                adUnitIds.add(adId);
                interstitialManager.placement = rewardedType;
                ads2.InterstitialAdManager3.getInstance().listener = listener;
                ads2.InterstitialAdManager3 loader = ads2.InterstitialAdManager3.getInstance();
                loader.timedOut = false;
                loader.showing = false;
                loader.activity = this.activity;
                // InterstitialRefillTask runs the request 20 ms later on the main looper.
                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialRefillTask(loader), 20L);
            } else if (entity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
                Logger.log("centermanager  loadRewardedSpfiveAdPosition  applovin reward");
                ads2.RewardedAdManager rewardedAdManager = ads2.RewardedAdManager.getInstance();
                this.application.getApplicationContext();
                String adId = entity.getAdId();
                ArrayList adUnitIds = rewardedAdManager.allIds;
                // Cleared and given the one id, which is copied into pendingIds and taken below.
                adUnitIds.clear();
                adUnitIds.add(adId);
                rewardedAdManager.slotId = rewardedType;
                ads2.RewardedAdManager.getInstance().listener = listener;
                ads2.RewardedAdManager loader = ads2.RewardedAdManager.getInstance();
                Activity currentActivity = this.activity;
                loader.timedOut = false;
                loader.showing = false;
                if (currentActivity != null) {
                    loader.activity = currentActivity;
                    ArrayList pending = loader.pendingIds;
                    pending.clear();
                    pending.addAll(loader.allIds);
                    Log.i("RewardedAd", "loadRewardedAd.");
                    MaxRewardedAd rewardedAd = loader.rewardedAd;
                    // A ready ad is reported with an entity carrying the slot id, and no request
                    // is made.
                    if (rewardedAd != null && rewardedAd.isReady()) {
                        Log.i("RewardedAd", "onAdLoaded.");
                        if (loader.listener != null) {
                            AdEntity loadedEntity = new ApplovinRewardedAdEntity();
                            loadedEntity.setRewardedType(loader.slotId);
                            loader.listener.onAdLoaded(loadedEntity);
                        }
                    } else {
                        androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), loader.loading, "RewardedAd");
                        if (loader.loading) {
                            Log.i("RewardedAd", "onAdLoading.");
                            adcallback.AdEventListener eventListener = loader.listener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                        } else {
                            loader.loading = true;
                            Log.i("RewardedAd", "onAdLoading.");
                            adcallback.AdEventListener eventListener = loader.listener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                            Log.i("RewardedAd", "loadAd1.");
                            // pendingIds holds one id here, so remove(0) takes it.
                            loader.adId = (String) pending.remove(0);
                            loader.timedOut = false;
                            loader.loaded = false;
                            // The timeout task is scheduled before the request starts.
                            new Handler(Looper.getMainLooper()).postDelayed(new RewardedTimeoutTask2(loader), AdConstants.TIMEOUT_MILLIS);
                            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin rewarded start load currentAdId="),
                                    loader.adId);
                            loader.rewardedAd = MaxRewardedAd.getInstance(loader.adId, loader.activity);
                            loader.rewardedAd.setListener(new RewardedAdListener2(loader));
                            loader.rewardedAd.loadAd();
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the rewarded ad for the "spfour" slot using the entity at pendingIndex. The
     * entity's type selects the network manager, which is given the ad id and adPosition before
     * the load starts. Nothing happens when the list is empty or no activity is set. FACEBOOK
     * entities are ignored, and so is any type not matched below.
     */
    public final void loadRewardedSpfourAdPosition(String adPosition) {
        AdEntity adEntity;
        if (pendingEntities.size() == 0) {
            return;
        }
        // The index is not range-checked here. Callers must keep pendingIndex below the
        // list size, which the fallback steps below do by stopping at the last entry.
        adEntity = this.pendingEntities.get(this.pendingIndex);
        if (this.activity == null) {
            return;
        }
        // AdMob rewarded is handled first. FACEBOOK entities and unmatched types fall through
        // without a request.
        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedAdLoader3 mgr = RewardedAdLoader3.getInstance();
            Context ctx = this.application;
            mgr.context = ctx.getApplicationContext();
            String key = adEntity.getAdId();
            java.util.ArrayList list = mgr.pendingAdIds;
            list.clear();
            list.add(key);
            mgr.adPosition = adPosition;
            // interLoadCallback receives every result of this slot and caches loaded entities in
            // giftAdPositions.
            RewardedAdLoader3.getInstance().listener = this.interLoadCallback;
            RewardedAdLoader3 mgr2 = RewardedAdLoader3.getInstance();
            Activity act = this.activity;
            // Clears the timeout and completion flags of the previous attempt.
            mgr2.isTimeOut = false;
            mgr2.loadFinished = false;
            if (act != null) {
                mgr2.activity = act;
                java.util.ArrayList list2 = mgr2.adIds;
                list2.clear();
                list2.addAll(mgr2.pendingAdIds);
                android.util.Log.i("RewardedAd", "loadRewardedAd.");
                // A loaded ad is reused for up to four hours
                if ((mgr2.rewardedAd != null || mgr2.loadedAd != null) && androidx.activity.TimeAndLogHelper.now() - mgr2.loadTime < 14400000L) {
                    // A held ad younger than four hours is reported instead of loading a new one.
                    mgr2.notifyAdLoaded();
                } else {
                    androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), mgr2.isLoading, "RewardedAd");
                    // A load already running only re-reports onAdLoading.
                    if (mgr2.isLoading) {
                        android.util.Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener l20 = mgr2.listener;
                        if (l20 != null) {
                            l20.onAdLoading();
                        }
                    } else {
                        mgr2.isLoading = true;
                        android.util.Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener l21 = mgr2.listener;
                        if (l21 != null) {
                            l21.onAdLoading();
                        }
                        try {
                            mgr2.loadAd();
                        } catch (Exception e) {
                            AdCenterManager centerMgr = AdCenterManager.getInstance();
                            String currentPos = mgr2.adPosition;
                            // Advances only while another entry remains. With three entries and an
                            // exception at index 2, nothing more is tried and no failure is
                            // reported.
                            if (centerMgr.pendingIndex + 1 != centerMgr.pendingEntities.size()) {
                                centerMgr.pendingIndex++;
                                centerMgr.loadRewardedSpfourAdPosition(currentPos);
                            }
                        }
                    }
                }
            }
        } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {
            if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
                // When rewarded interstitials are switched off, the entry is skipped by the same
                // bounded step.
                if (!this.rewardInterEnabled) {
                    Logger.log("centermanager  loadRewardedSpfourAdPosition  admob  rewardInter no");
                    if (this.pendingIndex + 1 != this.pendingEntities.size()) {
                        this.pendingIndex++;
                        loadRewardedSpfourAdPosition(adPosition);
                    }
                } else {
                    Logger.log("centermanager  loadRewardedSpfourAdPosition  admob  rewardInter yes");
                    RewardedInterstitialManager rim = RewardedInterstitialManager.getInstance();
                    rim.context = this.application.getApplicationContext();
                    String key = adEntity.getAdId();
                    // Appended without clearing; the id queue copied below contains every id added
                    // so far.
                    rim.adIds.add(key);
                    rim.adPosition = adPosition;
                    RewardedInterstitialManager.getInstance().listener = this.interLoadCallback;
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
                        // A held rewarded interstitial is reported at once with an entity carrying
                        // the position.
                        if (rim2.rewardedInterstitialAd != null) {
                            Logger.log("RewardedInterstitialAd onAdLoaded");
                            if (rim2.listener != null) {
                                AdEntity entity = new AdmobInterstitialAdEntity();
                                entity.setRewardedType(rim2.adPosition);
                                rim2.listener.onAdLoaded(entity);
                            }
                            Logger.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                        } else {
                            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                                    rim2.isLoading);
                            // A load already running only re-reports onAdLoading.
                            if (rim2.isLoading) {
                                Logger.log("RewardedInterstitialAd onAdLoading");
                                adcallback.AdEventListener l21 = rim2.listener;
                                if (l21 != null) {
                                    l21.onAdLoading();
                                }
                            } else {
                                rim2.isLoading = true;
                                Logger.log("RewardedInterstitialAd onAdLoading");
                                adcallback.AdEventListener l22 = rim2.listener;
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
                // Appended without clearing; InterstitialPreloadTask4 performs the request.
                im3.adIdList.add(key);
                im3.currentPositionId = adPosition;
                InterstitialManager3.getInstance().listener = this.interLoadCallback;
                InterstitialManager3 im = InterstitialManager3.getInstance();
                Activity act = this.activity;
                System.currentTimeMillis();
                im.isTimeOut = false;
                im.isLoaded = false;
                if (act != null) {
                    im.activity = act;
                    // isShowing ends up true whatever it was before.
                    if (!im.isShowing) {
                        im.isShowing = true;
                    }
                    // The request starts 10 ms later on the main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialPreloadTask4(im), 10L);
                }
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSpfourAdPosition  applovin interstitial");
                InterstitialAdManager4 iam = InterstitialAdManager4.getInstance();
                String key = adEntity.getAdId();
                java.util.ArrayList list = iam.allIds;
                // Cleared before adding, so only this id is tried.
                list.clear();
                list.add(key);
                iam.placement = adPosition;
                InterstitialAdManager4.getInstance().callback = this.interLoadCallback;
                InterstitialAdManager4 iam2 = InterstitialAdManager4.getInstance();
                iam2.isTimeOut = false;
                iam2.loadFinished = false;
                iam2.loadActivity = this.activity;
                // RewardedRefillTask runs the request 20 ms later on the main looper.
                new Handler(Looper.getMainLooper()).postDelayed(new RewardedRefillTask(iam2), 20L);
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
                Logger.log("centermanager  loadRewardedSpfourAdPosition  applovin reward");
                RewardedAdLoader rl = RewardedAdLoader.getInstance();
                Context ctx = this.application;
                ctx.getApplicationContext();
                String key = adEntity.getAdId();
                java.util.ArrayList list = rl.allIds;
                // Cleared and given the one id, which is copied into the queue and taken below.
                list.clear();
                list.add(key);
                rl.placement = adPosition;
                RewardedAdLoader.getInstance().callback = this.interLoadCallback;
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
                    // A ready ad is reported with an entity carrying the position, and no request
                    // is made.
                    if (maxRewardedAd != null && maxRewardedAd.isReady()) {
                        android.util.Log.i("RewardedAd", "onAdLoaded.");
                        if (rl2.callback != null) {
                            AdEntity entity = new ApplovinRewardedAdEntity();
                            entity.setRewardedType(rl2.placement);
                            rl2.callback.onAdLoaded(entity);
                        }
                    } else {
                        androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), rl2.isLoading, "RewardedAd");
                        if (rl2.isLoading) {
                            android.util.Log.i("RewardedAd", "onAdLoading.");
                            adcallback.AdEventListener l22 = rl2.callback;
                            if (l22 != null) {
                                l22.onAdLoading();
                            }
                        } else {
                            rl2.isLoading = true;
                            android.util.Log.i("RewardedAd", "onAdLoading.");
                            adcallback.AdEventListener l23 = rl2.callback;
                            if (l23 != null) {
                                l23.onAdLoading();
                            }
                            android.util.Log.i("RewardedAd", "loadAd1.");
                            // The queue holds one id here, so remove(0) takes it.
                            rl2.adId = (String) list2.remove(0);
                            rl2.timedOut = false;
                            // The timeout task is scheduled before the request starts.
                            new Handler(Looper.getMainLooper()).postDelayed(new RewardedLoaderTimeoutTask(rl2), AdConstants.TIMEOUT_MILLIS);
                            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin rewarded start load currentAdId="),
                                    rl2.adId);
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
     * Loads the rewarded ad for the "spone" slot using the entity at inlineIndex. It
     * mirrors the spfour method, but on failure or skip it calls loadNextAppOpenAdPosition instead
     * of advancing its own index. It also supports ADMOB_INTER_NATIVE entities.
     */
    public final void loadRewardedSponeAdPosition(String adPosition) {
        AdEntity adEntity;
        if (inlineQueue.size() == 0) {
            return;
        }
        // No range check is made on inlineIndex, and this method never changes it. The
        // caller must keep it valid.
        adEntity = this.inlineQueue.get(this.inlineIndex);
        if (this.activity == null) {
            return;
        }
        // AdMob rewarded is handled first; FACEBOOK entities fall through without a request.
        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedAdManager5 mgr = RewardedAdManager5.getInstance();
            mgr.context = this.application.getApplicationContext();
            String key = adEntity.getAdId();
            java.util.ArrayList list = mgr.idList;
            list.clear();
            list.add(key);
            mgr.placementId = adPosition;
            // pendingLoadCallback receives the results, forwards them to adListener2 and caches
            // loaded entities in sponeAdMap.
            RewardedAdManager5.getInstance().listener = this.pendingLoadCallback;
            RewardedAdManager5 mgr2 = RewardedAdManager5.getInstance();
            Activity act = this.activity;
            // Clears the timeout and completion flags of the previous attempt.
            mgr2.isTimeOut = false;
            mgr2.loadFinished = false;
            if (act != null) {
                mgr2.activity = act;
                java.util.ArrayList list2 = mgr2.preloadIdList;
                list2.clear();
                list2.addAll(mgr2.idList);
                android.util.Log.i("RewardedAd", "loadRewardedAd.");
                // A loaded ad is reused for up to four hours
                if ((mgr2.rewardedAd != null || mgr2.backupAd != null) && androidx.activity.TimeAndLogHelper.now() - mgr2.lastLoadTime < 14400000L) {
                    // A held ad younger than four hours is reported instead of loading a new one.
                    mgr2.notifyAdLoaded();
                } else {
                    androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), mgr2.isLoading, "RewardedAd");
                    // A load already running only re-reports onAdLoading.
                    if (mgr2.isLoading) {
                        android.util.Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener l2 = mgr2.listener;
                        if (l2 != null) {
                            l2.onAdLoading();
                        }
                    } else {
                        mgr2.isLoading = true;
                        android.util.Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener l22 = mgr2.listener;
                        if (l22 != null) {
                            l22.onAdLoading();
                        }
                        try {
                            mgr2.loadAd();
                        } catch (Exception e) {
                            AdCenterManager centerMgr = AdCenterManager.getInstance();
                            String currentPos = mgr2.placementId;
                            // An exception when starting the load moves to the next entry through
                            // loadNextAppOpenAdPosition, which reports onAdClosed to adListener2
                            // when none remain.
                            centerMgr.loadNextAppOpenAdPosition(currentPos);
                        }
                    }
                }
            }
        } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {
            if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
                if (!this.rewardInterEnabled) {
                    Logger.log("centermanager  loadRewardedSponeAdPosition  admob  rewardInter no");
                    // When rewarded interstitials are switched off, the slot moves to its next
                    // entry, or closes through adListener2 at the end.
                    loadNextAppOpenAdPosition(adPosition);
                } else {
                    Logger.log("centermanager  loadRewardedSponeAdPosition  admob  rewardInter yes");
                    RewardedInterstitialManager2 ri2m = RewardedInterstitialManager2.getInstance();
                    ri2m.context = this.application.getApplicationContext();
                    String key = adEntity.getAdId();
                    // Appended without clearing; the pending ids copied below contain every id
                    // added so far.
                    ri2m.adIdCache.add(key);
                    ri2m.placementId = adPosition;
                    RewardedInterstitialManager2.getInstance().listener = this.pendingLoadCallback;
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
                        // A held rewarded interstitial is reported at once with an entity carrying
                        // the position.
                        if (ri2m2.rewardedInterstitialAd != null) {
                            Logger.log("RewardedInterstitialAd onAdLoaded");
                            if (ri2m2.listener != null) {
                                AdEntity entity = new AdmobInterstitialAdEntity();
                                entity.setRewardedType(ri2m2.placementId);
                                ri2m2.listener.onAdLoaded(entity);
                            }
                            Logger.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                        } else {
                            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                                    ri2m2.isShowing);
                            // isShowing serves as the in-flight flag in this branch: while it is
                            // true, a second request only re-reports onAdLoading.
                            if (ri2m2.isShowing) {
                                Logger.log("RewardedInterstitialAd onAdLoading");
                                adcallback.AdEventListener l2 = ri2m2.listener;
                                if (l2 != null) {
                                    l2.onAdLoading();
                                }
                            } else {
                                // Set before loadAd, so a re-entrant call made during the request
                                // takes the branch above.
                                ri2m2.isShowing = true;
                                Logger.log("RewardedInterstitialAd onAdLoading");
                                adcallback.AdEventListener l22 = ri2m2.listener;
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
                ads.InterstitialAdManager im = ads.InterstitialAdManager.getInstance();
                String key = adEntity.getAdId();
                // Appended without clearing; InterstitialPreloadTask5 performs the request.
                im.idList.add(key);
                im.adUnitId = adPosition;
                // This manager's callback field is named adListener, but it receives the same
                // pendingLoadCallback as the other branches.
                ads.InterstitialAdManager.getInstance().adListener = this.pendingLoadCallback;
                ads.InterstitialAdManager im2 = ads.InterstitialAdManager.getInstance();
                Activity act = this.activity;
                System.currentTimeMillis();
                im2.isTimeOut = false;
                im2.loadFinished = false;
                if (act != null) {
                    im2.activity = act;
                    // shown ends up true whatever it was before.
                    if (!im2.shown) {
                        im2.shown = true;
                    }
                    // The request starts 10 ms later on the main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialPreloadTask5(im2), 10L);
                }
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSponeAdPosition  applovin interstitial");
                AppLovinInterstitialManager ami = AppLovinInterstitialManager.getInstance();
                String key = adEntity.getAdId();
                java.util.ArrayList list = ami.pendingIds;
                // Cleared before adding, so only this id is tried.
                list.clear();
                list.add(key);
                ami.placement = adPosition;
                AppLovinInterstitialManager.getInstance().listener = this.pendingLoadCallback;
                AppLovinInterstitialManager ami2 = AppLovinInterstitialManager.getInstance();
                ami2.timedOut = false;
                ami2.loadFailed = false;
                ami2.activity = this.activity;
                // InterstitialReloadTask runs the request 20 ms later on the main looper.
                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialReloadTask(ami2), 20L);
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
                Logger.log("centermanager  loadRewardedSponeAdPosition  applovin reward");
                ads2.RewardedAdManager2 rm = ads2.RewardedAdManager2.getInstance();
                Context ctx = this.application;
                ctx.getApplicationContext();
                String key = adEntity.getAdId();
                java.util.ArrayList history = rm.history;
                // The history list is cleared and given the one id, then copied into the queue the
                // load takes from.
                history.clear();
                history.add(key);
                rm.placement = adPosition;
                ads2.RewardedAdManager2.getInstance().callback = this.pendingLoadCallback;
                ads2.RewardedAdManager2 rm2 = ads2.RewardedAdManager2.getInstance();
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
                    // A ready ad is reported with an entity carrying the position, and no request
                    // is made.
                    if (maxRewardedAd != null && maxRewardedAd.isReady()) {
                        android.util.Log.i("RewardedAd", "onAdLoaded.");
                        if (rm2.callback != null) {
                            AdEntity entity = new ApplovinRewardedAdEntity();
                            entity.setRewardedType(rm2.placement);
                            rm2.callback.onAdLoaded(entity);
                        }
                    } else {
                        androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), rm2.loading, "RewardedAd");
                        if (rm2.loading) {
                            android.util.Log.i("RewardedAd", "onAdLoading.");
                            adcallback.AdEventListener l23 = rm2.callback;
                            if (l23 != null) {
                                l23.onAdLoading();
                            }
                        } else {
                            rm2.loading = true;
                            android.util.Log.i("RewardedAd", "onAdLoading.");
                            adcallback.AdEventListener l24 = rm2.callback;
                            if (l24 != null) {
                                l24.onAdLoading();
                            }
                            android.util.Log.i("RewardedAd", "loadAd1.");
                            // The queue holds one id here, so remove(0) takes it.
                            rm2.adId = (String) list2.remove(0);
                            rm2.timedOut = false;
                            // The timeout task is scheduled before the request starts.
                            new Handler(Looper.getMainLooper()).postDelayed(new RewardedTimeoutTask3(rm2), AdConstants.TIMEOUT_MILLIS);
                            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin rewarded start load currentAdId="),
                                    rm2.adId);
                            MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(rm2.adId, rm2.activity);
                            rm2.rewardedAd = rewardedAd;
                            rewardedAd.setListener(new RewardedAdManagerListener(rm2));
                            rm2.rewardedAd.loadAd();
                        }
                    }
                }
            } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getValue())) {
                // The native-as-interstitial path does not go through pendingLoadCallback. Success
                // is sent straight to adListener2, and the ad is stored in nativeAd3.
                InterstitialNativeAdLoader loader = new InterstitialNativeAdLoader(adEntity.getAdId());
                loader.requestNativeAd(new InterstitialNativeAdLoader.InterstitialNativeLoadCallback() {
                    @Override
                    public final void onNativeAdLoaded(NativeAd ad) {
                        AdCenterManager.this.nativeAd3 = ad;
                        AdEntity nativeEntity = new AdmobInterstitialNativeAdEntity();
                        nativeEntity.setRewardedType(adPosition);
                        AdListener2 listener = AdCenterManager.this.adListener2;
                        if (listener != null) {
                            listener.onAdLoaded(nativeEntity);
                        }
                        Logger.log("centermanager  loadRewardedSponeAdPosition  InterstitialNativeAdLoader  adEntity is not null");
                        String spk = nativeEntity.getRewardedType();
                        Logger.log("rewareded Spone cache, rewardType = " + spk);
                        // The marker entity is cached under the position, so showRewardedSponeAd
                        // takes its native-interstitial branch for it.
                        AdCenterManager.this.sponeAdMap.put(spk, nativeEntity);
                    }

                    @Override
                    public final void onLoadFailed() {
                        // A failed native request moves the Spone slot to its next entry, or
                        // reports onAdClosed to adListener2 at the end.
                        AdCenterManager.getInstance().loadNextAppOpenAdPosition(adPosition);
                    }
                });
            }
        }
    }

    /**
     * Loads the ad at spsixIndex in exitAdUnitIds for the given placement, dispatching on the
     * entity's platform type. Does nothing when the list is empty or no activity is set. Results
     * go to rewardedSpsixListener through whichever singleton loader handles that type.
     */
    public final void loadRewardedSpsixAd(String placement) {
        ArrayList adEntities = this.exitAdUnitIds;
        if (adEntities.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) adEntities.get(spsixIndex);
        if (activity == null) {
            return;
        }
        adcallback.AdEventListener listener = rewardedSpsixListener;
        // AdMob rewarded is handled first; FACEBOOK entities fall through without a request.
        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedAdLoader4 instance = RewardedAdLoader4.getInstance();
            instance.context = application.getApplicationContext();
            String currentAdId = adEntity.getAdId();
            ArrayList adIds = instance.adIdList;
            // Cleared before adding, so only this entity's id is tried.
            adIds.clear();
            adIds.add(currentAdId);
            instance.positionId = placement;
            // The listener is set before the load starts so that an immediate cached-ad callback
            // reaches rewardedSpsixListener.
            RewardedAdLoader4.getInstance().listener = listener;
            RewardedAdLoader4 instance2 = RewardedAdLoader4.getInstance();
            Activity activity2 = activity;
            // Clears the timeout and loaded flags of the previous attempt.
            instance2.isTimeOut = false;
            instance2.isLoaded = false;
            if (activity2 != null) {
                instance2.activity = activity2;
                ArrayList preloadedIds = instance2.preloadIdList;
                preloadedIds.clear();
                preloadedIds.addAll(instance2.adIdList);
                Log.i("RewardedAd", "loadRewardedAd.");
                // Reuse a cached ad if it was loaded less than four hours ago
                if ((instance2.rewardedAd != null || instance2.backupAd != null)
                        && androidx.activity.TimeAndLogHelper.now() - instance2.loadTime < 4 * 60 * 60 * 1000L) {
                    // A held ad younger than four hours is reported and cached again in
                    // extraAdPositions.
                    instance2.notifyAdLoaded();
                } else {
                    androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), instance2.isLoading, "RewardedAd");
                    // A load already running only re-reports onAdLoading.
                    if (instance2.isLoading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener eventListener = instance2.listener;
                        if (eventListener != null) {
                            eventListener.onAdLoading();
                        }
                    } else {
                        instance2.isLoading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener eventListener = instance2.listener;
                        if (eventListener != null) {
                            eventListener.onAdLoading();
                        }
                        try {
                            instance2.loadAd();
                        } catch (Exception e) {
                            AdCenterManager instance3 = getInstance();
                            String positionId = instance2.positionId;
                            // This check keeps spsixIndex below exitAdUnitIds.size(). With 3
                            // entities, the index advances 0, then 1, then 2, and then stops.
                            if (instance3.spsixIndex + 1 != instance3.exitAdUnitIds.size()) {
                                instance3.spsixIndex++;
                                instance3.loadRewardedSpsixAd(positionId);
                            }
                        }
                    }
                }
            }
        } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {
            if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
                // When rewarded interstitials are switched off, the entry is skipped by the same
                // bounded step as the catch above, and the method returns at the last entry.
                if (!rewardInterEnabled) {
                    Logger.log("centermanager  loadRewardedSpsixAdPosition  admob  rewardInter no");
                    if (spsixIndex + 1 != adEntities.size()) {
                        spsixIndex++;
                        loadRewardedSpsixAd(placement);
                    }
                    return;
                }
                Logger.log("centermanager  loadRewardedSpsixAdPosition  admob  rewardInter yes");
                RewardedInterstitialManager3 instance4 = RewardedInterstitialManager3.getInstance();
                instance4.context = application.getApplicationContext();
                String currentAdId = adEntity.getAdId();
                // Appended without clearing; the pending ids copied below contain every id added
                // so far.
                instance4.adIdPool.add(currentAdId);
                instance4.placementId = placement;
                // This manager's callback field is named eventListener and receives
                // rewardedSpsixListener.
                RewardedInterstitialManager3.getInstance().eventListener = listener;
                RewardedInterstitialManager3 instance5 = RewardedInterstitialManager3.getInstance();
                Activity activity3 = activity;
                instance5.isTimeOut = false;
                instance5.isLoadFinished = false;
                if (activity3 != null) {
                    instance5.activity = activity3;
                    ArrayList pendingIds = instance5.pendingIds;
                    pendingIds.clear();
                    pendingIds.addAll(instance5.adIdPool);
                    Logger.log("RewardedInterstitialAd loadRewardedAd");
                    // A held rewarded interstitial is reported at once with an entity carrying the
                    // placement.
                    if (instance5.rewardedAd != null) {
                        Logger.log("RewardedInterstitialAd onAdLoaded");
                        if (instance5.eventListener != null) {
                            AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                            loadedEntity.setRewardedType(instance5.placementId);
                            instance5.eventListener.onAdLoaded(loadedEntity);
                        }
                        Logger.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                    } else {
                        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                                instance5.isLoading);
                        if (instance5.isLoading) {
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            adcallback.AdEventListener eventListener = instance5.eventListener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                        } else {
                            instance5.isLoading = true;
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            adcallback.AdEventListener eventListener = instance5.eventListener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                            instance5.loadAd();
                        }
                    }
                }
            } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSpsixAdPosition  admob interstitial");
                ads.InterstitialAdManager2 instance6 = ads.InterstitialAdManager2.getInstance();
                String currentAdId = adEntity.getAdId();
                // Appended without clearing; InterstitialPreloadTask performs the request.
                instance6.adIds.add(currentAdId);
                instance6.adPosition = placement;
                ads.InterstitialAdManager2.getInstance().listener = listener;
                ads.InterstitialAdManager2 instance7 = ads.InterstitialAdManager2.getInstance();
                Activity activity4 = activity;
                System.currentTimeMillis();
                instance7.isTimeOut = false;
                instance7.loadFailed = false;
                if (activity4 != null) {
                    instance7.activity = activity4;
                    // loadRequested ends up true whatever it was before.
                    if (!instance7.loadRequested) {
                        instance7.loadRequested = true;
                    }
                    // The request starts 10 ms later on the main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialPreloadTask(instance7), 10L);
                }
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSpsixAdPosition  applovin interstitial");
                AppLovinInterstitialManagerAlt instance8 = AppLovinInterstitialManagerAlt.getInstance();
                String currentAdId = adEntity.getAdId();
                ArrayList pendingIds = instance8.pendingIds;
                // Cleared before adding, so only this id is tried.
                pendingIds.clear();
                pendingIds.add(currentAdId);
                instance8.placement = placement;
                AppLovinInterstitialManagerAlt.getInstance().listener = listener;
                AppLovinInterstitialManagerAlt instance9 = AppLovinInterstitialManagerAlt.getInstance();
                instance9.timedOut = false;
                instance9.loadFailed = false;
                instance9.activity = this.activity;
                // InterstitialReloadTask2 runs the request 20 ms later on the main looper.
                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialReloadTask2(instance9), 20L);
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
                Logger.log("centermanager  loadRewardedSpsixAdPosition  applovin reward");
                ads2.RewardedAdManager3 instance10 = ads2.RewardedAdManager3.getInstance();
                Context context = application;
                context.getApplicationContext();
                String currentAdId = adEntity.getAdId();
                ArrayList queue = instance10.queue;
                // Cleared and given the one id before being copied into history, from which the id
                // is taken.
                queue.clear();
                queue.add(currentAdId);
                instance10.placement = placement;
                ads2.RewardedAdManager3.getInstance().listener = listener;
                ads2.RewardedAdManager3 instance11 = ads2.RewardedAdManager3.getInstance();
                Activity activity5 = activity;
                instance11.timedOut = false;
                instance11.cancelled = false;
                if (activity5 != null) {
                    instance11.activity = activity5;
                    ArrayList orderedIds = instance11.history;
                    orderedIds.clear();
                    orderedIds.addAll(instance11.queue);
                    Log.i("RewardedAd", "loadRewardedAd.");
                    MaxRewardedAd rewardedAd = instance11.rewardedAd;
                    // A ready ad is reported with an entity carrying the placement, and no request
                    // is made.
                    if (rewardedAd != null && rewardedAd.isReady()) {
                        Log.i("RewardedAd", "onAdLoaded.");
                        if (instance11.listener != null) {
                            AdEntity loadedEntity = new ApplovinRewardedAdEntity();
                            loadedEntity.setRewardedType(instance11.placement);
                            instance11.listener.onAdLoaded(loadedEntity);
                        }
                    } else {
                        androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), instance11.loading, "RewardedAd");
                        if (instance11.loading) {
                            Log.i("RewardedAd", "onAdLoading.");
                            adcallback.AdEventListener eventListener = instance11.listener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                        } else {
                            instance11.loading = true;
                            Log.i("RewardedAd", "onAdLoading.");
                            adcallback.AdEventListener eventListener = instance11.listener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                            Log.i("RewardedAd", "loadAd1.");
                            // history holds one id here, so remove(0) takes it as the ad unit id.
                            instance11.adUnitId = (String) orderedIds.remove(0);
                            instance11.timedOut = false;
                            // The timeout task is scheduled before the request starts.
                            new Handler(Looper.getMainLooper()).postDelayed(new RewardedAdTimeoutTask(instance11), AdConstants.TIMEOUT_MILLIS);
                            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin rewarded start load currentAdId="),
                                    instance11.adUnitId);
                            instance11.rewardedAd = MaxRewardedAd.getInstance(instance11.adUnitId, instance11.activity);
                            final MaxRewardedAd rewardedAd4 = instance11.rewardedAd;
                            // RewardedAdSlotListener is attached before loadAd, so every callback
                            // of this load reaches the manager.
                            rewardedAd4.setListener(new RewardedAdSlotListener(instance11));
                            rewardedAd4.loadAd();
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the ad at appOpenIndex in nativeQueue for the placement, with results going to
     * rewardedSpthreeListener. It mirrors loadRewardedSpsixAd, but failures and skips are passed to
     * loadNextRewardedVideoAdPosition instead of advancing the index here.
     */
    public final void loadRewardedSpthreeAd(String placement) {
        ArrayList adEntities = nativeQueue;
        // Without this early return, get(appOpenIndex) would throw on an empty list.
        if (adEntities.size() == 0) {
            return;
        }
        // appOpenIndex is the Spthree index; selectInterstitialQueue and
        // loadNextRewardedVideoAdPosition keep it inside nativeQueue.
        AdEntity adEntity = (AdEntity) adEntities.get(appOpenIndex);
        if (activity == null) {
            return;
        }
        adcallback.AdEventListener adCallback2 = rewardedSpthreeListener;
        // AdMob rewarded is handled first; FACEBOOK entities fall through without a request.
        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            ads.RewardedAdManager2 instance = ads.RewardedAdManager2.getInstance();
            instance.context = this.application.getApplicationContext();
            String currentAdId = adEntity.getAdId();
            ArrayList pendingIds = instance.pendingIds;
            // Cleared before adding, so only this entity's id is tried.
            pendingIds.clear();
            pendingIds.add(currentAdId);
            instance.placementId = placement;
            // This manager's callback field is adCallback, and it receives
            // rewardedSpthreeListener.
            ads.RewardedAdManager2.getInstance().adCallback = adCallback2;
            ads.RewardedAdManager2 instance5 = ads.RewardedAdManager2.getInstance();
            Activity activity2 = activity;
            // Clears the timeout and completion flags of the previous attempt.
            instance5.isTimeOut = false;
            instance5.loadFinished = false;
            if (activity2 != null) {
                instance5.activity = activity2;
                ArrayList loadQueue = instance5.adIds;
                loadQueue.clear();
                loadQueue.addAll(instance5.pendingIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                // Reuse a cached ad if it was loaded less than four hours ago
                if ((instance5.loadedAd != null || instance5.preloadedAd != null)
                        && androidx.activity.TimeAndLogHelper.now() - instance5.loadTime < 4 * 60 * 60 * 1000L) {
                    // A held ad younger than four hours is reported and cached again in
                    // nativeCache.
                    instance5.notifyAdLoaded();
                } else {
                    androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), instance5.isLoading, "RewardedAd");
                    // A load already running only re-reports onAdLoading.
                    if (instance5.isLoading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener listener = instance5.adCallback;
                        if (listener != null) {
                            listener.onAdLoading();
                        }
                    } else {
                        instance5.isLoading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        adcallback.AdEventListener listener = instance5.adCallback;
                        if (listener != null) {
                            listener.onAdLoading();
                        }
                        try {
                            instance5.loadRewardedAd();
                        } catch (Exception e) {
                            // An exception when starting the load moves to the next entry, or
                            // reports onAdClosed to lifecycleListener at the end.
                            getInstance().loadNextRewardedVideoAdPosition(instance5.placementId);
                        }
                    }
                }
            }
        } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {
            if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
                if (!rewardInterEnabled) {
                    Logger.log("centermanager  loadRewardedSpthreeAdPosition  admob  rewardInter no");
                    // When rewarded interstitials are switched off, the slot moves to its next
                    // entry, or closes through lifecycleListener at the end.
                    loadNextRewardedVideoAdPosition(placement);
                    return;
                }
                Logger.log("centermanager  loadRewardedSpthreeAdPosition  admob  rewardInter yes");
                RewardedInterstitialManager4 instance7 = RewardedInterstitialManager4.getInstance();
                instance7.context = this.application.getApplicationContext();
                String currentAdId3 = adEntity.getAdId();
                // Appended without clearing; the id queue copied below contains every id added so
                // far.
                instance7.allIds.add(currentAdId3);
                instance7.placementId = placement;
                RewardedInterstitialManager4.getInstance().listener = adCallback2;
                RewardedInterstitialManager4 instance8 = RewardedInterstitialManager4.getInstance();
                Activity activity3 = activity;
                instance8.isTimedOut = false;
                instance8.isLoadFinished = false;
                if (activity3 != null) {
                    instance8.activity = activity3;
                    ArrayList pendingIds = instance8.adIdQueue;
                    pendingIds.clear();
                    pendingIds.addAll(instance8.allIds);
                    Logger.log("RewardedInterstitialAd loadRewardedAd");
                    // A held rewarded interstitial is reported at once with an entity carrying the
                    // placement.
                    if (instance8.rewardedInterstitialAd != null) {
                        Logger.log("RewardedInterstitialAd onAdLoaded");
                        if (instance8.listener != null) {
                            AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                            loadedEntity.setRewardedType(instance8.placementId);
                            instance8.listener.onAdLoaded(loadedEntity);
                        }
                        Logger.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                    } else {
                        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                                instance8.isLoading);
                        // A load already running only re-reports onAdLoading.
                        if (instance8.isLoading) {
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            adcallback.AdEventListener listener = instance8.listener;
                            if (listener != null) {
                                listener.onAdLoading();
                            }
                        } else {
                            instance8.isLoading = true;
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            adcallback.AdEventListener listener = instance8.listener;
                            if (listener != null) {
                                listener.onAdLoading();
                            }
                            instance8.loadAd();
                        }
                    }
                }
            } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSpthreeAdPosition  admob interstitial");
                InterstitialManager instance9 = InterstitialManager.getInstance();
                String currentAdId = adEntity.getAdId();
                // Appended without clearing; InterstitialLoadRunnable performs the request.
                instance9.adIdList.add(currentAdId);
                instance9.placementId = placement;
                InterstitialManager.getInstance().listener = adCallback2;
                InterstitialManager instance10 = InterstitialManager.getInstance();
                Activity activity4 = activity;
                System.currentTimeMillis();
                instance10.isTimeOut = false;
                instance10.isLoadFailed = false;
                if (activity4 != null) {
                    instance10.activity = activity4;
                    // loadRequested ends up true whatever it was before.
                    if (!instance10.loadRequested) {
                        instance10.loadRequested = true;
                    }
                    // The request starts 10 ms later on the main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialLoadRunnable(instance10), 10L);
                }
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSpthreeAdPosition  applovin interstitial");
                ads2.InterstitialAdManager instance11 = ads2.InterstitialAdManager.getInstance();
                String currentAdId4 = adEntity.getAdId();
                ArrayList pendingIds = instance11.pendingIds;
                // Cleared before adding, so only this id is tried.
                pendingIds.clear();
                pendingIds.add(currentAdId4);
                instance11.adUnitId = placement;
                // This manager's callback field is adListener, and it receives
                // rewardedSpthreeListener.
                ads2.InterstitialAdManager.getInstance().adListener = adCallback2;
                ads2.InterstitialAdManager instance12 = ads2.InterstitialAdManager.getInstance();
                instance12.timedOut = false;
                instance12.loadFailed = false;
                instance12.activity = this.activity;
                // InterstitialReloadTaskAlt runs the request 20 ms later on the main looper.
                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialReloadTaskAlt(instance12), 20L);
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
                Logger.log("centermanager  loadRewardedSpthreeAdPosition  applovin reward");
                RewardedAdManagerA instance13 = RewardedAdManagerA.getInstance();
                Context context = this.application;
                context.getApplicationContext();
                String currentAdId5 = adEntity.getAdId();
                ArrayList allIds = instance13.allIds;
                // Cleared and given the one id, which is copied into remainingIds and taken below.
                allIds.clear();
                allIds.add(currentAdId5);
                instance13.placement = placement;
                RewardedAdManagerA.getInstance().callback = adCallback2;
                RewardedAdManagerA instance14 = RewardedAdManagerA.getInstance();
                Activity activity5 = activity;
                instance14.isTimeOut = false;
                instance14.loadFinished = false;
                if (activity5 != null) {
                    instance14.activity = activity5;
                    ArrayList orderedIds = instance14.remainingIds;
                    orderedIds.clear();
                    orderedIds.addAll(instance14.allIds);
                    Log.i("RewardedAd", "loadRewardedAd.");
                    MaxRewardedAd rewardedAd = instance14.rewardedAd;
                    // A ready ad is reported with an entity carrying the placement, and no request
                    // is made.
                    if (rewardedAd != null && rewardedAd.isReady()) {
                        Log.i("RewardedAd", "onAdLoaded.");
                        if (instance14.callback != null) {
                            AdEntity loadedEntity = new ApplovinRewardedAdEntity();
                            loadedEntity.setRewardedType(instance14.placement);
                            instance14.callback.onAdLoaded(loadedEntity);
                        }
                    } else {
                        androidx.activity.TimeAndLogHelper.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), instance14.isLoading, "RewardedAd");
                        if (instance14.isLoading) {
                            Log.i("RewardedAd", "onAdLoading.");
                            adcallback.AdEventListener listener = instance14.callback;
                            if (listener != null) {
                                listener.onAdLoading();
                            }
                        } else {
                            instance14.isLoading = true;
                            Log.i("RewardedAd", "onAdLoading.");
                            adcallback.AdEventListener listener = instance14.callback;
                            if (listener != null) {
                                listener.onAdLoading();
                            }
                            Log.i("RewardedAd", "loadAd1.");
                            // remainingIds holds one id here, so remove(0) takes it.
                            instance14.adId = (String) orderedIds.remove(0);
                            instance14.isTimeOut = false;
                            // The timeout task is scheduled before the request starts.
                            new Handler(Looper.getMainLooper()).postDelayed(new RewardedLoadTimeoutTask(instance14), AdConstants.TIMEOUT_MILLIS);
                            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin rewarded start load currentAdId="),
                                    instance14.adId);
                            // A MaxRewardedAd is obtained for the id and given RewardedAdListener3
                            // before loadAd, so its callbacks reach this manager.
                            instance14.rewardedAd = MaxRewardedAd.getInstance(instance14.adId, instance14.activity);
                            final MaxRewardedAd rewardedAd2 = instance14.rewardedAd;
                            rewardedAd2.setListener(new RewardedAdListener3(instance14));
                            rewardedAd2.loadAd();
                        }
                    }
                }
            } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getValue())) {
                // The native-interstitial type exists only for spthree. The result goes to
                // lifecycleListener instead of rewardedSpthreeListener, and it is also cached in
                // spthreeAdCache.
                new InterstitialNativeAdLoader(adEntity.getAdId()).requestNativeAd(new InterstitialNativeAdLoader.InterstitialNativeLoadCallback() {
                    @Override
                    public final void onNativeAdLoaded(NativeAd nativeAd) {
                        AdCenterManager manager = AdCenterManager.this;
                        // The NativeAd itself is kept in interstitialNativeAd; only a marker
                        // entity with the placement goes into the slot's cache.
                        manager.interstitialNativeAd = nativeAd;
                        AdEntity nativeEntity = new AdmobInterstitialNativeAdEntity();
                        nativeEntity.setRewardedType(placement);
                        // lifecycleListener hears onAdLoaded before the marker is cached.
                        AdLifecycleListener lifecycle = manager.lifecycleListener;
                        if (lifecycle != null) {
                            lifecycle.onAdLoaded(nativeEntity);
                        }
                        Logger.log("centermanager  loadRewardedSpthreeAdPosition  InterstitialNativeAdLoader  adEntity is not null");
                        String adType = nativeEntity.getRewardedType();
                        Logger.log("rewareded Spthree cache, rewardType = " + adType);
                        manager.nativeCache.put(adType, nativeEntity);
                    }

                    @Override
                    public final void onLoadFailed() {
                        // A failed native request moves the Spthree slot to its next entry, or
                        // reports onAdClosed to lifecycleListener at the end.
                        AdCenterManager.getInstance().loadNextRewardedVideoAdPosition(placement);
                    }
                });
            }
        }
    }
}
