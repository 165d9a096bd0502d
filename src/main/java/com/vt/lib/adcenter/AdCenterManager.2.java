package com.vt.lib.adcenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.adcenter.activity.RewardedDialogActivity;
import com.vt.lib.adcenter.activity.RewardedPrepareActivity;
import com.vt.lib.adcenter.admob.NativeAdLoader;
import com.vt.lib.adcenter.applovin.ApplovinNativeAdLoader;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.entity.ApplovinInterstitialAdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;
import com.vt.lib.adcenter.entity.FacebookAdEntity;
import com.vt.lib.adcenter.enumeration.PlatformType;
import com.vt.lib.adcenter.facebook.FacebookNativeAdLoader;
import com.vt.lib.adcenter.utils.AdConstants;

import adbase.AdBase;
import adcallback.AdEventListener;
import app.internal.Logger;
import collectionutil.ListUtils;

import ads.AdMobInterstitialTaskd;
import ads.AdmobInterstitialManager;
import ads.BannerAdManagerZero;
import ads.NormalInterstitialPreloadTask;
import ads.RewardInterstitialAdManagerRack;
import ads.RewardedAdManager6;
import ads.RewardedEarnedListener;
import ads.RewardedInterstitialStandardAd;
import ads.RewardedSecondEarnedListener;
import ads.RewardedStandardAd;
import ads2.AppLovinInterstitialLoaderC;
import ads2.AppLovinRewardedManager;
import ads2.AppLovinRewardedManagerAlt;
import ads2.ApplovinInterstitialLoadTask;
import ads2.ApplovinInterstitialStandardAd;
import ads2.BannerAd;
import ads2.BannerAdd;
import ads2.RewardedAdListener4;
import ads2.RewardedTimeoutTaskAlt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Routes ad loading and display to per-network singletons based on the platform of the configured
 * AdEntity. Loads report through eventHandler, and shows use whatever each singleton has already
 * loaded.
 */
public final class AdCenterManager {
    public AdLoadListener adListener;
    public Application application;
    public Activity activity;
    public final ArrayList previewAdPositions = new ArrayList<>();
    public final HashMap loadedAds = new HashMap<>();
    public final HashMap entityCache;
    public final ArrayList adSequence;
    public int adSequenceIndex;
    public final HashMap adStateMap;
    public final ArrayList bannerAdUnitIds;
    public final HashMap interNativeCache;
    public final HashMap rewardedEntityMap;
    public boolean rewardInterEnabled;
    public final AdEventHandler eventHandler;

    public interface AdStatusListener {
        void onAdShowed();

        void onAdClicked();

        void onAdClosed();

        void onAdLoaded(AdEntity entity);

        void onAdLoading();

        void onAdFailed();
    }

    /**
     * Loads the rewarded-slot ad for the entity at adSequenceIndex. It returns silently if the
     * sequence is empty or no activity is set, so no listener callback fires in either case. Each
     * branch sets the same singleton fields before loading: ad id, rewardType, listener, and
     * cleared loadTimedOut and userRewarded flags.
     */
    public final void loadRewardedStandardAdPosition(String rewardType) {
        ArrayList sequence = adSequence;
        if (sequence.size() == 0) {
            return;
        }
        // adSequenceIndex is not bounds-checked here. It must stay below adSequence.size(), or
        // get() throws IndexOutOfBoundsException.
        AdEntity entity = (AdEntity) sequence.get(adSequenceIndex);
        if (activity == null) {
            return;
        }
        AdEventListener listener = eventHandler;
        if (entity.getPlatform().equals(PlatformType.ADMOB.getValue())) {
            RewardedStandardAd rewardedAd = RewardedStandardAd.getInstance();
            Context context = application;
            rewardedAd.context = context.getApplicationContext();
            String adId = entity.getAdId();
            // Clearing first leaves exactly one ad id, so a reused singleton never retries ids
            // from an earlier position.
            rewardedAd.adIds.clear();
            rewardedAd.adIds.add(adId);
            rewardedAd.rewardType = rewardType;
            RewardedStandardAd.getInstance().listener = listener;
            RewardedStandardAd standardAd = RewardedStandardAd.getInstance();
            Activity currentActivity = activity;
            standardAd.loadTimedOut = false;
            standardAd.userRewarded = false;
            if (currentActivity != null) {
                standardAd.activity = currentActivity;
                // pendingAdIds is a working copy of adIds that the load consumes. Refilling it
                // here restarts the id list on every call.
                standardAd.pendingAdIds.clear();
                standardAd.pendingAdIds.addAll(standardAd.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                // A loaded ad is reused for up to four hours
                boolean adAvailable = (standardAd.rewardedAd1 != null || standardAd.rewardedAd2 != null)
                        && androidx.activity.f.b() - standardAd.loadTime < 14400000L;
                // A cached ad fires onAdLoaded immediately instead of starting a new network load.
                if (adAvailable) {
                    standardAd.notifyAdLoaded();
                } else {
                    androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), standardAd.isLoadingAd, "RewardedAd");
                    // If a load is already in flight, only onAdLoading is reported. The existing
                    // load's eventual callback goes to the listener just assigned above.
                    if (standardAd.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener loadingListener = standardAd.listener;
                        if (loadingListener != null) {
                            loadingListener.onAdLoading();
                        }
                    } else {
                        // Set before loadAd() so that a second call made while this one is loading
                        // takes the in-flight branch above.
                        standardAd.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener loadingListener = standardAd.listener;
                        if (loadingListener != null) {
                            loadingListener.onAdLoading();
                        }
                        try {
                            standardAd.loadAd();
                        } catch (Exception e) {
                            // A synchronous exception from loadAd() is turned into a failure
                            // callback for this rewardType. isLoadingAd is not reset on this path.
                            getInstance().notifyAdFailed(standardAd.rewardType);
                        }
                    }
                }
            }
            return;
        }

        // Facebook entities are accepted but nothing is loaded and no callback is sent.
        if (entity.getPlatform().equals(PlatformType.FACEBOOK.getValue())) {
            return;
        }

        if (entity.getPlatform().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
            // When rewarded interstitials are disabled, the caller still receives a failure for
            // rewardType, so it is not left waiting.
            if (!rewardInterEnabled) {
                Logger.log("centermanager  loadRewardedStandardAdPosition  admob  rewardInter no");
                notifyAdFailed(rewardType);
                return;
            }
            Logger.log("centermanager  loadRewardedStandardAdPosition  admob  rewardInter yes");
            RewardedInterstitialStandardAd interstitialAd = RewardedInterstitialStandardAd.getInstance();
            Context context = application;
            interstitialAd.context = context.getApplicationContext();
            // Unlike the rewarded branch, adIds is not cleared here. Repeated calls append, and
            // pendingAdIds then holds every id added so far, duplicates included.
            interstitialAd.adIds.add(entity.getAdId());
            interstitialAd.rewardType = rewardType;
            RewardedInterstitialStandardAd.getInstance().listener = listener;
            RewardedInterstitialStandardAd standardAd = RewardedInterstitialStandardAd.getInstance();
            Activity currentActivity = activity;
            standardAd.loadTimedOut = false;
            standardAd.userRewarded = false;
            if (currentActivity != null) {
                standardAd.activity = currentActivity;
                standardAd.pendingAdIds.clear();
                standardAd.pendingAdIds.addAll(standardAd.adIds);
                Logger.log("RewardedInterstitialStandardAd loadRewardedAd");
                // An existing rewarded interstitial counts as loaded with no age check. The
                // listener receives a fresh AdmobInterstitialAdEntity tagged with rewardType.
                if (standardAd.rewardedInterstitialAd != null) {
                    Logger.log("RewardedInterstitialStandardAd onAdLoaded");
                    if (standardAd.listener != null) {
                        AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                        loadedEntity.setAdType(standardAd.rewardType);
                        standardAd.listener.onAdLoaded(loadedEntity);
                    }
                    Logger.log("RewardedInterstitialStandardAd loadRewardedAd ad is exist");
                } else {
                    androidx.activity.e_2.s(new StringBuilder("RewardedInterstitialStandardAd loadRewardedAd, isLoadingAd = "),
                            standardAd.isLoadingAd);
                    if (standardAd.isLoadingAd) {
                        Logger.log("RewardedInterstitialStandardAd onAdLoading");
                        AdEventListener loadingListener = standardAd.listener;
                        if (loadingListener != null) {
                            loadingListener.onAdLoading();
                        }
                    } else {
                        standardAd.isLoadingAd = true;
                        Logger.log("RewardedInterstitialStandardAd onAdLoading");
                        AdEventListener loadingListener = standardAd.listener;
                        if (loadingListener != null) {
                            loadingListener.onAdLoading();
                        }
                        // Unlike the plain rewarded branch, an exception from loadAd() here is not
                        // caught, and it propagates to the caller.
                        standardAd.loadAd();
                    }
                }
            }
        } else if (entity.getPlatform().equals(PlatformType.ADMOB_INTER.getValue())) {
            Logger.log("centermanager  loadRewardedStandardAdPosition  admob interstitial");
            AdMobInterstitialTaskd interstitialTask = AdMobInterstitialTaskd.getInstance();
            // adIds also accumulates across calls in this branch because it is never cleared.
            interstitialTask.adIds.add(entity.getAdId());
            interstitialTask.rewardType = rewardType;
            AdMobInterstitialTaskd.getInstance().listener = listener;
            AdMobInterstitialTaskd standardAd = AdMobInterstitialTaskd.getInstance();
            Activity currentActivity = activity;
            System.currentTimeMillis();
            standardAd.loadTimedOut = false;
            standardAd.userRewarded = false;
            if (currentActivity != null) {
                standardAd.activity = currentActivity;
                if (!standardAd.started) {
                    standardAd.started = true;
                }
                // The actual load runs on the main looper about 10 ms later. Listener callbacks
                // therefore arrive asynchronously, after this method returns.
                new Handler(Looper.getMainLooper()).postDelayed(new NormalInterstitialPreloadTask(standardAd), 10L);
            }
        } else if (entity.getPlatform().equals(PlatformType.APPLOVIN_INTER.getValue())) {
            Logger.log("centermanager  loadRewardedStandardAdPosition  applovin interstitial");
            ApplovinInterstitialStandardAd interstitialAd = ApplovinInterstitialStandardAd.getInstance();
            String adId = entity.getAdId();
            interstitialAd.adIds.clear();
            interstitialAd.adIds.add(adId);
            interstitialAd.rewardType = rewardType;
            ApplovinInterstitialStandardAd.getInstance().listener = listener;
            ApplovinInterstitialStandardAd standardAd = ApplovinInterstitialStandardAd.getInstance();
            standardAd.loadTimedOut = false;
            standardAd.userRewarded = false;
            // No activity check is made here. The load is posted to the main looper after 20 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new ApplovinInterstitialLoadTask(standardAd), 20L);
        } else if (entity.getPlatform().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
            Logger.log("centermanager  loadRewardedStandardAdPosition  applovin reward");
            AppLovinRewardedManagerAlt rewardedManager = AppLovinRewardedManagerAlt.getInstance();
            Context context = application;
            context.getApplicationContext();
            String adId = entity.getAdId();
            rewardedManager.adIds.clear();
            rewardedManager.adIds.add(adId);
            rewardedManager.rewardType = rewardType;
            AppLovinRewardedManagerAlt.getInstance().listener = listener;
            AppLovinRewardedManagerAlt standardAd = AppLovinRewardedManagerAlt.getInstance();
            Activity currentActivity = activity;
            standardAd.loadTimedOut = false;
            standardAd.userRewarded = false;
            if (currentActivity != null) {
                standardAd.activity = currentActivity;
                ArrayList pendingAdIds = standardAd.pendingAdIds;
                pendingAdIds.clear();
                pendingAdIds.addAll(standardAd.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                MaxRewardedAd rewardedAd = standardAd.rewardedAd;
                // Only an AppLovin ad that reports isReady() is treated as loaded. A non-null but
                // unready instance falls through to a new load.
                if (rewardedAd != null && rewardedAd.isReady()) {
                    Log.i("RewardedAd", "onAdLoaded.");
                    if (standardAd.listener != null) {
                        AdEntity loadedEntity = new ApplovinRewardedAdEntity();
                        loadedEntity.setAdType(standardAd.rewardType);
                        standardAd.listener.onAdLoaded(loadedEntity);
                    }
                } else {
                    androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), standardAd.isLoadingAd, "RewardedAd");
                    if (standardAd.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener loadingListener = standardAd.listener;
                        if (loadingListener != null) {
                            loadingListener.onAdLoading();
                        }
                    } else {
                        standardAd.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener loadingListener = standardAd.listener;
                        if (loadingListener != null) {
                            loadingListener.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        // Takes the first pending id. This relies on pendingAdIds having just been
                        // refilled from adIds, which holds exactly one id after the clear above.
                        standardAd.currentAdId = (String) pendingAdIds.remove(0);
                        standardAd.loadTimedOut = false;
                        // Timeout watchdog for this load attempt
                        new Handler(Looper.getMainLooper()).postDelayed(new RewardedTimeoutTaskAlt(standardAd), AdConstants.LOAD_TIMEOUT_MS);
                        androidx.activity.e_2.q(new StringBuilder("applovin rewarded start load currentAdId="),
                                standardAd.currentAdId);
                        // A MaxRewardedAd instance is obtained for the chosen id and current
                        // activity, and its listener is attached before loadAd() so no callback is
                        // missed.
                        standardAd.rewardedAd = MaxRewardedAd.getInstance(standardAd.currentAdId, standardAd.activity);
                        standardAd.rewardedAd.setListener(new RewardedAdListener4(standardAd));
                        standardAd.rewardedAd.loadAd();
                    }
                }
            }
        }
    }

    /**
     * Detaches and releases every loader stored under adkey. The list itself stays in loadedAds,
     * so a later call on the same key walks the same loaders again. A missing key or an empty list
     * does nothing.
     */
    public final void releaseNativeLayout(String adkey) {

        Logger.log("centermanager releaseNativeLayout start type=" + adkey);

        HashMap loadedAds = this.loadedAds;
        if (!loadedAds.containsKey(adkey)) return;

        List list = (List) loadedAds.get(adkey);
        if (ListUtils.isEmpty(list)) return;

        // Any element that is not BaseAdLoader, BannerAd or BannerAdManagerZero is cast to
        // BannerAdd. Other AdBase types therefore throw ClassCastException here before reaching
        // the fallback log below.
        for (AdBase loader : (List<AdBase>) list) {
            ViewGroup layout;

            if (loader instanceof BaseAdLoader) {
                layout = ((BaseAdLoader) loader).getLayout();
            } else if (loader instanceof BannerAd) {
                layout = ((BannerAd) loader).container;
            } else if (loader instanceof BannerAdManagerZero) {
                layout = ((BannerAdManagerZero) loader).container;
            } else {
                layout = ((BannerAdd) loader).container;
            }

            // Views are removed and the callback references dropped, so the host layout and
            // callbacks are not kept alive by the loader.
            if (layout != null) {
                layout.removeAllViews();
                if (loader instanceof BaseAdLoader) {
                    ((BaseAdLoader) loader).setLayout(null);
                    ((BaseAdLoader) loader).setCallback(null);
                } else if (loader instanceof BannerAd) {
                    BannerAd bannerAd = (BannerAd) loader;
                    if (bannerAd.container != null) {
                        bannerAd.container.removeAllViews();
                    }
                    bannerAd.container = null;
                    bannerAd.callback = null;
                } else if (loader instanceof BannerAdManagerZero) {
                    BannerAdManagerZero bannerAdManager = (BannerAdManagerZero) loader;
                    if (bannerAdManager.container != null) {
                        bannerAdManager.container.removeAllViews();
                        bannerAdManager.container = null;
                    }
                    bannerAdManager.callback = null;
                } else if (loader instanceof BannerAdd) {
                    BannerAdd bannerAdd = (BannerAdd) loader;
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

            // The second pass frees network resources by type. Each branch continues, so the final
            // log is reached only for unrecognised loader types.
            if (loader != null) {
                if (loader instanceof NativeAdLoader) {
                    ((NativeAdLoader) loader).clearCache();
                    continue;
                }
                if (loader instanceof FacebookNativeAdLoader) {
                    ((FacebookNativeAdLoader) loader).clearCache();
                    continue;
                }
                if (loader instanceof BannerAdManagerZero) {
                    BannerAdManagerZero bannerAdManager = (BannerAdManagerZero) loader;

                    Logger.log("AdaptiveBannersAd  release");
                    try {
                        if (bannerAdManager.context != null) {
                            bannerAdManager.context = null;
                        }
                        BaseAdView adView = bannerAdManager.adView;
                        if (adView != null) {
                            // Destroying the banner view releases the SDK's resources. The
                            // references are then nulled so the view can be garbage-collected.
                            adView.destroy();
                            bannerAdManager.adView = null;
                        }
                        if (bannerAdManager.container != null) {
                            bannerAdManager.container.removeAllViews();
                            bannerAdManager.container = null;
                        }
                    } catch (Exception e) {
                        Logger.log("AdaptiveBannersAd  release  e = " + e.getLocalizedMessage());
                    }
                    continue;
                }
                if (loader instanceof ApplovinNativeAdLoader) {
                    ((ApplovinNativeAdLoader) loader).clearCache();
                    continue;
                }
                if (loader instanceof BannerAd) {
                    BannerAd bannerAd = (BannerAd) loader;

                    try {
                        Logger.log("ApplovinBannersAd release start  adId = " + bannerAd.adId);
                        if (bannerAd.context != null) {
                            bannerAd.context = null;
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
                if (loader instanceof BannerAdd) {
                    ((BannerAdd) loader).release();
                    continue;
                }

                Logger.log("centermanager releaseAdLoader failed  loader = ".concat(loader.getClass().getName()));
            }
        }
    }

    /**
     * Shows the ad cached for rewardType. The cache entry is removed before showing, so each
     * cached entity is used at most once. With no cache entry, the method switches queues and
     * starts a load instead of showing.
     */
    public final void showRewardedIndependAd(String rewardType, String rewardAdPosition) {

        AdEntity adEntity = null;
        HashMap cache = this.entityCache;
        if (cache.containsKey(rewardType)) {
            Logger.log("rewareded Independ cache exist, rewardType = " + rewardType);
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
            androidx.activity.f.o(new StringBuilder("showRewardedAd, isShowingAd = "), rewardedAdManager6.isShowingAd, "RewardedAd");
            // A call made while an ad is already on screen is ignored.
            if (!rewardedAdManager6.isShowingAd) {

                Log.i("RewardedAd", "showRewardedAd, rewardedAd1 = " + rewardedAdManager6.rewardedAd1);
                Log.i("RewardedAd", "showRewardedAd, rewardedAd2 = " + rewardedAdManager6.rewardedAd2);
                if (rewardedAdManager6.rewardedAd1 != null) {
                    // When isLocked is set, an intermediate dialog activity is opened instead of
                    // showing the first ad directly. The second ad is used only when the first is
                    // null.
                    if (AdCenterManager.getInstance().isLocked) {
                        RewardedDialogActivity.start(rewardedAdManager6.activity, 1);
                    } else {
                        rewardedAdManager6.rewardedAd1.show(rewardedAdManager6.activity, new RewardedEarnedListener(rewardedAdManager6));
                    }
                } else {
                    RewardedAd secondAd = rewardedAdManager6.rewardedAd2;
                    if (secondAd != null) {
                        secondAd.show(rewardedAdManager6.activity, new RewardedSecondEarnedListener(rewardedAdManager6));
                    }
                }
            }

            return;
        }

        if (adEntity instanceof FacebookAdEntity) {

            return;
        }

        if (adEntity instanceof AdmobInterstitialAdEntity) {
            Logger.log("centermanager  showRewardedIndependAdWithType  AdmobInterstitialAdEntity");
            RewardInterstitialAdManagerRack interstitialManager = RewardInterstitialAdManagerRack.createInstance();
            androidx.activity.e_2.s(new StringBuilder("RewardedInterstitialIndependAd showRewardedAd isShowingAd = "),
                    interstitialManager.isShowingAd);
            if (!interstitialManager.isShowingAd) {
                if (interstitialManager.rewardedInterstitialAd != null) {
                    try {
                        // When autoRefresh is set, a preparation activity is launched instead of
                        // showing the ad immediately. Exceptions from either path are logged, not
                        // rethrown.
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
            Logger.log("InterstitialAd show, mainActivity = " + admobInterstitialManager.mainActivity);
            InterstitialAd interstitialAd = admobInterstitialManager.interstitialAd;
            Activity mainActivity;
            // The ad shows only if both the loaded interstitial and the activity are present.
            // Otherwise the attempt is just logged.
            if (interstitialAd != null && (mainActivity = admobInterstitialManager.mainActivity) != null) {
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
            if (applovinInterstitialAd == null || !applovinInterstitialAd.isReady()) {
                Logger.log("applovin interstitial show failed");
                return;
            }
            if (interstitialLoader.interstitialAd.isReady()) {
                // A non-empty rewardAdPosition is passed to AppLovin as the placement name. An
                // empty or null value shows without a placement.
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
            androidx.activity.f.o(new StringBuilder("showRewardedAd, isShowingAd = "), rewardedManager.isShowingAd, "RewardedAd");
            if (!rewardedManager.isShowingAd) {
                Log.i("RewardedAd", "showRewardedAd, rewardedAd = " + rewardedManager.rewardedAd);
                MaxRewardedAd rewardedAd = rewardedManager.rewardedAd;
                // A rewarded ad that is missing or not ready is skipped with no callback, even
                // though its cache entry was already removed above.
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
}
