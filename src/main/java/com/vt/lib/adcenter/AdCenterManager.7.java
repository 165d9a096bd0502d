package com.vt.lib.adcenter;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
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
import adevents.AdEventListener;
import ads.AdmobRewardInterSpecificManager;
import ads.InterstitialAdManager6;
import ads.InterstitialLoadTask;
import ads.InterstitialManager2;
import ads.InterstitialPreloadTask3;
import ads.RewardedAdLoader2;
import ads.RewardedInterstitialLoader;
import ads.RewardedManager;

import ads2.InterstitialAdManager2;
import ads2.InterstitialAdManager3;
import ads2.InterstitialRefillTask;
import ads2.InterstitialRefreshTask;
import ads2.RewardedAdListener;
import ads2.RewardedAdListener2;
import ads2.RewardedAdManager;
import ads2.RewardedAdState;
import ads2.RewardedTimeoutTask;
import ads2.RewardedTimeoutTask2;

import app.internal.Logger;

/*
 * Loads rewarded ads for a specific placement, across the supported ad platforms.
 */
public final class AdCenterManager {

    public RewardedSpecificListener adListener;
    public Application application;
    public Activity activity;
    public AdShowListener rewardCallback;
    public NativeAd nativeAd2;
    public final ArrayList adSequence = new ArrayList<>();
    public int adIndex = 0;
    public final HashMap adIdMap = new HashMap<>();
    public final HashMap adLoaderMap = new HashMap<>();
    public final HashMap nativeAdPositions = new HashMap<>();
    public final ArrayList interAdList = new ArrayList<>();
    public boolean isLoading = false;
    public long lastLoadTime;
    public long lastShowTime;
    public final HashMap appOpenCache;
    public final HashMap adCache;
    public final HashMap nativeCache;
    public final ArrayList interstitialList;
    public final HashMap interstitialCache;
    public final ArrayList rewardedAdList;
    public int rewardedIndex;
    public final HashMap rewardedCache;
    public final ArrayList bannerAdUnitIds;
    public int bannerIndex;
    public final HashMap interNativeCache;
    public final ArrayList giftAdUnitIds;
    public int giftIndex;
    public boolean interstitialFailed;
    public boolean rewardInterEnabled;
    public final AdLoadingCallback rewardedLoadListener;
    public final RewardedSpfiveCallback rewardedSpfiveListener;

    public interface InterstitialAdListener {
        void onAdClosed();

        void onAdFailedToLoad();

        void onAdShowed();

        void onAdLoaded(AdEntity entity);

        void onAdLoading();

        void onRewarded();
    }

    public interface RewardedListener {
        void onAdClosed();

        void onAdFailedToLoad();

        void onAdShowed();

        void onAdLoaded(AdEntity entity);

        void onAdLoading();

        void onRewarded();
    }

    public interface RewardedSpecificListener {
        void onAdClosed();

        void onAdFailedToLoad();

        void onAdShowed();

        void onAdLoaded(AdEntity entity);

        void onAdLoading();

        void onRewarded();
    }

    public interface AdShowListener {
        void onAdClosed();

        void onAdFailedToLoad();

        void onAdShowed();

        void onAdLoaded(AdEntity entity);

        void onAdLoading();

        void onRewarded();
    }

    public interface AdCenterCallback {}

    /**
     * Loads the ad at bannerIndex of bannerAdUnitIds for the given rewarded type. It returns
     * without any callback when the list is empty or no activity is set. bannerIndex must be below
     * the list size, because only emptiness is checked.
     */
    public final void loadRewardedSpecificAd(String rewardedType) {
        ArrayList list = this.bannerAdUnitIds;
        if (list.size() == 0) {
            return;
        }
        AdEntity entity = (AdEntity) list.get(this.bannerIndex);
        if (this.activity == null) {
            return;
        }
        AdEventListener listener = this.rewardedLoadListener;
        // Exactly one branch runs, chosen by the entity's platform type. A FACEBOOK entry, or a
        // type matched by none of the branches, does nothing and reports nothing to any listener.
        if (entity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedManager rewardedManager = RewardedManager.getInstance();
            rewardedManager.context = this.application.getApplicationContext();
            String adId = entity.getAdId();
            // The ids are cleared before the new one is added, so this loader only ever tries the
            // single id of the current position.
            ArrayList adUnitIds = rewardedManager.adUnitIds;
            adUnitIds.clear();
            adUnitIds.add(adId);
            rewardedManager.rewardedType = rewardedType;
            RewardedManager.getInstance().eventListener = listener;
            RewardedManager loader = RewardedManager.getInstance();
            Activity currentActivity = this.activity;
            // The timeout and shown flags are reset before every request, so a result from an
            // earlier attempt does not carry over to this one.
            loader.timedOut = false;
            loader.adShown = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                // The loader works from pendingAdUnitIds, so it gets a fresh copy of adUnitIds
                // here and does not consume the configured list itself.
                ArrayList pending = loader.pendingAdUnitIds;
                pending.clear();
                pending.addAll(loader.adUnitIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                // A loaded ad is reused for up to four hours
                if ((loader.rewardedAd != null || loader.preloadedAd != null)
                        && androidx.activity.f.b() - loader.loadTime < 14400000L) {
                    loader.notifyAdLoaded();
                } else {
                    androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), loader.isLoadingAd, "RewardedAd");
                    // A request is already in flight, so only onAdLoading is reported and no
                    // second load is started.
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener eventListener = loader.eventListener;
                        if (eventListener != null) {
                            eventListener.onAdLoading();
                        }
                    } else {
                        // The flag is set before loadAd so that a call arriving during the load
                        // takes the branch above instead of starting a second load.
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener eventListener = loader.eventListener;
                        if (eventListener != null) {
                            eventListener.onAdLoading();
                        }
                        try {
                            loader.loadAd();
                        } catch (Exception e) {
                            getInstance().loadNextAdmobRewardAdPosition(loader.rewardedType);
                        }
                    }
                }
            }
        } else if (!entity.getType().equals(PlatformType.FACEBOOK.getValue())) {
            if (entity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
                // When rewarded interstitials are turned off, this position is skipped rather than
                // loaded.
                if (!this.rewardInterEnabled) {
                    Logger.log("centermanager  loadRewardedSpecificAdPosition  admob  rewardInter no");
                    this.loadNextAdmobRewardAdPosition(rewardedType);
                    return;
                }

                Logger.log("centermanager  loadRewardedSpecificAdPosition  admob  rewardInter yes");
                RewardedInterstitialLoader interstitialLoader = RewardedInterstitialLoader.getInstance();
                interstitialLoader.context = this.application.getApplicationContext();
                String adId = entity.getAdId();
                // The id is added without clearing first, so repeated calls add more ids to this
                // loader's list.
                interstitialLoader.adUnitIds.add(adId);
                interstitialLoader.rewardedType = rewardedType;
                RewardedInterstitialLoader.getInstance().eventListener = listener;
                RewardedInterstitialLoader loader = RewardedInterstitialLoader.getInstance();
                Activity currentActivity = this.activity;
                loader.timedOut = false;
                loader.adShown = false;
                if (currentActivity != null) {
                    loader.activity = currentActivity;
                    ArrayList pending = loader.pendingAdUnitIds;
                    pending.clear();
                    pending.addAll(loader.adUnitIds);
                    Logger.log("RewardedInterstitialAd loadRewardedAd");
                    // An existing rewarded interstitial is reported as loaded straight away. No
                    // age check is made here, unlike the AdMob rewarded branch.
                    if (loader.rewardedInterstitialAd != null) {
                        Logger.log("RewardedInterstitialAd onAdLoaded");
                        if (loader.eventListener != null) {
                            AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                            loadedEntity.setRewardedType(loader.rewardedType);
                            loader.eventListener.onAdLoaded(loadedEntity);
                        }
                        Logger.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                    } else {
                        androidx.activity.e_2.s(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                                loader.isLoadingAd);
                        if (loader.isLoadingAd) {
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            AdEventListener eventListener = loader.eventListener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                        } else {
                            loader.isLoadingAd = true;
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            AdEventListener eventListener = loader.eventListener;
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
                // The id is appended without clearing, as in the rewarded interstitial branch.
                interstitialManager.adUnitIds.add(adId);
                interstitialManager.rewardedType = rewardedType;
                InterstitialAdManager6.getInstance().eventListener = listener;
                InterstitialAdManager6 loader = InterstitialAdManager6.getInstance();
                Activity currentActivity = this.activity;
                System.currentTimeMillis();
                loader.timedOut = false;
                loader.adShown = false;
                if (currentActivity != null) {
                    loader.activity = currentActivity;
                    // The flag is only raised here. The load task below is posted whether or not a
                    // load was already running.
                    if (!loader.isLoadingAd) {
                        loader.isLoadingAd = true;
                    }
                    // The load runs as a task on the main looper after a delay of 10 ms, not
                    // inside this call.
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialLoadTask(loader), 10L);
                }
            } else if (entity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSpecificAdPosition  applovin interstitial");
                InterstitialAdManager2 interstitialManager = InterstitialAdManager2.getInstance();
                String adId = entity.getAdId();
                ArrayList adUnitIds = interstitialManager.adUnitIds;
                adUnitIds.clear();
                adUnitIds.add(adId);
                interstitialManager.rewardedType = rewardedType;
                InterstitialAdManager2.getInstance().eventListener = listener;
                // This branch does not check for an activity. The refill task is always posted
                // after 20 ms.
                InterstitialAdManager2 loader = InterstitialAdManager2.getInstance();
                loader.timedOut = false;
                loader.adShown = false;
                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialRefillTask(loader), 20L);
            } else if (entity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
                Logger.log("centermanager  loadRewardedSpecificAdPosition  applovin reward");
                RewardedAdState rewardedAdState = RewardedAdState.getInstance();
                this.application.getApplicationContext();
                String adId = entity.getAdId();
                ArrayList adUnitIds = rewardedAdState.adUnitIds;
                adUnitIds.clear();
                adUnitIds.add(adId);
                rewardedAdState.rewardedType = rewardedType;
                RewardedAdState.getInstance().eventListener = listener;
                RewardedAdState loader = RewardedAdState.getInstance();
                Activity currentActivity = this.activity;
                loader.timedOut = false;
                loader.adShown = false;
                if (currentActivity != null) {
                    loader.activity = currentActivity;
                    ArrayList pending = loader.pendingAdUnitIds;
                    pending.clear();
                    pending.addAll(loader.adUnitIds);
                    Log.i("RewardedAd", "loadRewardedAd.");
                    MaxRewardedAd rewardedAd = loader.rewardedAd;
                    // A MAX ad is reused only if it exists and reports isReady().
                    if (rewardedAd != null && rewardedAd.isReady()) {
                        Log.i("RewardedAd", "onAdLoaded.");
                        if (loader.eventListener != null) {
                            AdEntity loadedEntity = new ApplovinRewardedAdEntity();
                            loadedEntity.setRewardedType(loader.rewardedType);
                            loader.eventListener.onAdLoaded(loadedEntity);
                        }
                    } else {
                        androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), loader.isLoadingAd, "RewardedAd");
                        if (loader.isLoadingAd) {
                            Log.i("RewardedAd", "onAdLoading.");
                            AdEventListener eventListener = loader.eventListener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                        } else {
                            loader.isLoadingAd = true;
                            Log.i("RewardedAd", "onAdLoading.");
                            AdEventListener eventListener = loader.eventListener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                            Log.i("RewardedAd", "loadAd1.");
                            // pending was just refilled from a list holding one id, so this takes
                            // that id. If the list were empty, remove(0) would throw.
                            loader.currentAdId = (String) pending.remove(0);
                            loader.timedOut = false;
                            // The timeout task is posted before loadAd, so it fires after
                            // AD_LOAD_TIMEOUT even if the SDK never calls back. timedOut is
                            // cleared again first so this attempt starts clean.
                            new Handler(Looper.getMainLooper()).postDelayed(new RewardedTimeoutTask(loader), AdConstants.AD_LOAD_TIMEOUT);
                            androidx.activity.e_2.q(new StringBuilder("applovin rewarded start load currentAdId="),
                                    loader.currentAdId);
                            // A MAX instance is fetched for the current id and activity, and the
                            // listener is attached before loadAd so no callback is missed.
                            loader.rewardedAd = MaxRewardedAd.getInstance(loader.currentAdId, loader.activity);
                            loader.rewardedAd.setListener(new RewardedAdListener(loader));
                            loader.rewardedAd.loadAd();
                        }
                    }
                }
            } else if (entity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getValue())) {
                // A new native loader is created on every call, with no in-flight guard. Calling
                // twice in a row issues two requests.
                InterstitialNativeAdLoader nativeAdLoader = new InterstitialNativeAdLoader(entity.getAdId());
                nativeAdLoader.requestNativeAd(new InterstitialNativeAdLoader.InterstitialNativeLoadCallback() {
                    @Override
                    public final void onNativeAdLoaded(NativeAd nativeAd) {
                        AdCenterManager manager = AdCenterManager.this;
                        // Only the most recent native ad is kept. A later load replaces the one
                        // stored before it.
                        manager.nativeAd2 = nativeAd;
                        AdEntity loadedEntity = new AdmobInterstitialNativeAdEntity();
                        loadedEntity.setRewardedType(rewardedType);
                        // This path reports through adListener, not through rewardedLoadListener
                        // as the other branches do.
                        RewardedSpecificListener specificListener = manager.adListener;
                        if (specificListener != null) {
                            specificListener.onAdLoaded(loadedEntity);
                        }

                        Logger.log("centermanager  loadRewardedSpecificAdPosition  InterstitialNativeAdLoader  adEntity is not null");
                        String rewardType = loadedEntity.getRewardedType();
                        Logger.log("rewareded Specific cache, rewardType = " + rewardType);
                        // The cache is keyed by rewarded type, so a later load for the same type
                        // overwrites the earlier entry.
                        manager.interNativeCache.put(rewardType, loadedEntity);
                    }

                    @Override
                    public final void onLoadFailed() {
                        // On failure, loading moves on to the next AdMob reward position for the
                        // same rewarded type.
                        AdCenterManager.getInstance().loadNextAdmobRewardAdPosition(rewardedType);
                    }
                });
            }
        }
    }

    /**
     * Same flow as loadRewardedSpecificAd, but it walks giftAdUnitIds with giftIndex and reports
     * through rewardedSpfiveListener. It returns silently when the list is empty or no activity is
     * set.
     */
    public final void loadRewardedSpecificAdSecondary(String rewardedType) {
        ArrayList list = this.giftAdUnitIds;
        if (list.size() == 0) {
            return;
        }
        AdEntity entity = (AdEntity) list.get(this.giftIndex);
        if (this.activity == null) {
            return;
        }
        AdEventListener listener = this.rewardedSpfiveListener;
        if (entity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedAdLoader2 rewardedAdLoader2 = RewardedAdLoader2.getInstance();
            rewardedAdLoader2.context = this.application.getApplicationContext();
            String adId = entity.getAdId();
            // Cleared before the add, so only the current gift position's id is tried.
            ArrayList adUnitIds = rewardedAdLoader2.adUnitIds;
            adUnitIds.clear();
            adUnitIds.add(adId);
            rewardedAdLoader2.rewardedType = rewardedType;
            RewardedAdLoader2.getInstance().eventListener = listener;
            RewardedAdLoader2 loader = RewardedAdLoader2.getInstance();
            Activity currentActivity = this.activity;
            loader.timedOut = false;
            loader.adShown = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                ArrayList pending = loader.pendingAdUnitIds;
                pending.clear();
                pending.addAll(loader.adUnitIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                // A loaded ad is reused for up to four hours
                if ((loader.rewardedAd != null || loader.preloadedAd != null)
                        && androidx.activity.f.b() - loader.loadTime < 14400000L) {
                    loader.notifyAdLoaded();
                } else {
                    androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), loader.isLoadingAd, "RewardedAd");
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener eventListener = loader.eventListener;
                        if (eventListener != null) {
                            eventListener.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener eventListener = loader.eventListener;
                        if (eventListener != null) {
                            eventListener.onAdLoading();
                        }
                        try {
                            // A synchronous failure advances to the next gift position and retries
                            // recursively.
                            loader.loadAd();
                        } catch (Exception e) {
                            AdCenterManager manager = getInstance();
                            String failedType = loader.rewardedType;
                            // The index only advances when it is not already the last one. With 3
                            // entries and giftIndex 2, 2 + 1 equals 3, so retrying stops and no
                            // failure callback is sent.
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
                    // A disabled rewarded interstitial skips to the next gift position. On the
                    // last position it just returns.
                    if (this.giftIndex + 1 != list.size()) {
                        this.giftIndex++;
                        this.loadRewardedSpecificAdSecondary(rewardedType);
                    }

                    return;
                }

                Logger.log("centermanager  loadRewardedSpfiveAdPosition  admob  rewardInter yes");
                AdmobRewardInterSpecificManager interSpecificManager = AdmobRewardInterSpecificManager.getInstance();
                interSpecificManager.context = this.application.getApplicationContext();
                String adId = entity.getAdId();
                // Appended without clearing, so ids build up across calls.
                interSpecificManager.adUnitIds.add(adId);
                interSpecificManager.rewardedType = rewardedType;
                AdmobRewardInterSpecificManager.getInstance().eventListener = listener;
                AdmobRewardInterSpecificManager loader = AdmobRewardInterSpecificManager.getInstance();
                Activity currentActivity = this.activity;
                loader.timedOut = false;
                loader.adShown = false;
                if (currentActivity != null) {
                    loader.activity = currentActivity;
                    ArrayList pending = loader.pendingAdUnitIds;
                    pending.clear();
                    pending.addAll(loader.adUnitIds);
                    Logger.log("RewardedInterstitialAd loadRewardedAd");
                    // An existing ad is reported as loaded without any age check.
                    if (loader.rewardedInterstitialAd != null) {
                        Logger.log("RewardedInterstitialAd onAdLoaded");
                        if (loader.eventListener != null) {
                            AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                            loadedEntity.setRewardedType(loader.rewardedType);
                            loader.eventListener.onAdLoaded(loadedEntity);
                        }
                        Logger.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                    } else {
                        androidx.activity.e_2.s(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                                loader.isLoadingAd);
                        if (loader.isLoadingAd) {
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            AdEventListener eventListener = loader.eventListener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                        } else {
                            loader.isLoadingAd = true;
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            AdEventListener eventListener = loader.eventListener;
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
                interstitialManager.adUnitIds.add(adId);
                interstitialManager.rewardedType = rewardedType;
                InterstitialManager2.getInstance().eventListener = listener;
                InterstitialManager2 loader = InterstitialManager2.getInstance();
                Activity currentActivity = this.activity;
                System.currentTimeMillis();
                loader.timedOut = false;
                loader.adShown = false;
                if (currentActivity != null) {
                    loader.activity = currentActivity;
                    // Only the flag is raised here. The preload task is posted either way, after
                    // 10 ms on the main looper.
                    if (!loader.isLoadingAd) {
                        loader.isLoadingAd = true;
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialPreloadTask3(loader), 10L);
                }
            } else if (entity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSpfiveAdPosition  applovin interstitial");
                InterstitialAdManager3 interstitialManager = InterstitialAdManager3.getInstance();
                String adId = entity.getAdId();
                ArrayList adUnitIds = interstitialManager.adUnitIds;
                adUnitIds.clear();
                adUnitIds.add(adId);
                interstitialManager.rewardedType = rewardedType;
                InterstitialAdManager3.getInstance().eventListener = listener;
                // There is no activity check on this path. The refresh task is always posted after
                // 20 ms.
                InterstitialAdManager3 loader = InterstitialAdManager3.getInstance();
                loader.timedOut = false;
                loader.adShown = false;
                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialRefreshTask(loader), 20L);
            } else if (entity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
                Logger.log("centermanager  loadRewardedSpfiveAdPosition  applovin reward");
                RewardedAdManager rewardedAdManager = RewardedAdManager.getInstance();
                this.application.getApplicationContext();
                String adId = entity.getAdId();
                ArrayList adUnitIds = rewardedAdManager.adUnitIds;
                adUnitIds.clear();
                adUnitIds.add(adId);
                rewardedAdManager.rewardedType = rewardedType;
                RewardedAdManager.getInstance().eventListener = listener;
                RewardedAdManager loader = RewardedAdManager.getInstance();
                Activity currentActivity = this.activity;
                loader.timedOut = false;
                loader.adShown = false;
                if (currentActivity != null) {
                    loader.activity = currentActivity;
                    ArrayList pending = loader.pendingAdUnitIds;
                    pending.clear();
                    pending.addAll(loader.adUnitIds);
                    Log.i("RewardedAd", "loadRewardedAd.");
                    MaxRewardedAd rewardedAd = loader.rewardedAd;
                    // A ready MAX ad is reported without reloading.
                    if (rewardedAd != null && rewardedAd.isReady()) {
                        Log.i("RewardedAd", "onAdLoaded.");
                        if (loader.eventListener != null) {
                            AdEntity loadedEntity = new ApplovinRewardedAdEntity();
                            loadedEntity.setRewardedType(loader.rewardedType);
                            loader.eventListener.onAdLoaded(loadedEntity);
                        }
                    } else {
                        androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), loader.isLoadingAd, "RewardedAd");
                        if (loader.isLoadingAd) {
                            Log.i("RewardedAd", "onAdLoading.");
                            AdEventListener eventListener = loader.eventListener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                        } else {
                            loader.isLoadingAd = true;
                            Log.i("RewardedAd", "onAdLoading.");
                            AdEventListener eventListener = loader.eventListener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                            Log.i("RewardedAd", "loadAd1.");
                            // Takes the single id just copied into pending. An empty list would
                            // make remove(0) throw.
                            loader.currentAdId = (String) pending.remove(0);
                            loader.timedOut = false;
                            // The timeout is scheduled before the load starts, so a load that
                            // never calls back still ends after AD_LOAD_TIMEOUT.
                            new Handler(Looper.getMainLooper()).postDelayed(new RewardedTimeoutTask2(loader), AdConstants.AD_LOAD_TIMEOUT);
                            androidx.activity.e_2.q(new StringBuilder("applovin rewarded start load currentAdId="),
                                    loader.currentAdId);
                            // The listener is set on the new instance before loadAd is called.
                            loader.rewardedAd = MaxRewardedAd.getInstance(loader.currentAdId, loader.activity);
                            loader.rewardedAd.setListener(new RewardedAdListener2(loader));
                            loader.rewardedAd.loadAd();
                        }
                    }
                }
            }
        }
    }

}
