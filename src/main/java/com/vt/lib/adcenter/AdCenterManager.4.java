package com.vt.lib.adcenter;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import app.internal.Logger;
import nativead.AdmobNativeBigView;
import nativead.AdmobNativeDefaultView;
import nativead.AdmobNativeSmallView;
import app.nativead.ApplovinAdContainer;
import app.nativead.FacebookAdContainer;
import app.nativead.NativeBannerAdView;
import app.nativead.NativeBigAdView;
import app.nativead.NativeMvmBigAdView;
import app.nativead.TemplateNativeAdView;
import ads.AdaptiveBannerLoadTask;
import ads.AdaptiveBannerPreloadTask;
import ads.AppOpenAdManager;
import ads.BannerAdManager;
import ads2.AheadBannerLoadTask;
import ads2.BannerAd;
import ads2.BannerLoadTask;
import ads2.MrecAd;
import ads2.MrecLoadTask;
import ads2.MrecPreloadTask;
import base.AdBase;
import collectionutil.ListUtils;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.admob.NativeAdLoader;
import com.vt.lib.adcenter.applovin.ApplovinNativeAdLoader;
import com.vt.lib.adcenter.entity.AdCenterDataEntity;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.NativeEntity;
import com.vt.lib.adcenter.entity.RewardEntity;
import com.vt.lib.adcenter.facebook.FacebookNativeAdLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AdCenterManager {
    public Application application;
    public Activity activity;
    public int currentIndex = 0;
    public final ArrayList<NativeEntity> adIdQueue = new ArrayList<>();
    public final HashMap adIdMap;
    public final HashMap appOpenCache;
    public int interstitialIndex;
    public final HashMap bannerCache;
    public int bannerIndex2;
    public final HashMap adStateMap;
    public int appLovinRewardIndex;
    public final HashMap bannerAdIds;
    public int bannerIndex;
    public final HashMap inlineCache;
    public int inlineIndex;
    public final HashMap interstitialCache;
    public int currentAdIndex;
    public final HashMap admobNativeLoaders;
    public int appOpenIndex;
    public final HashMap rewardedSpfourMap;
    public int pendingIndex;
    public final HashMap giftAdIds;
    public int giftIndex;
    public final HashMap exitAdIds;
    public int spsixIndex;
    public final ArrayList<AdEntity> extraAdUnitIds;
    public boolean aheadLoadPaused;

    public interface NativeAdCallback {
        void onAdReady(LinearLayout nativeAdContainer);
        void onAdFailed(LinearLayout nativeAdContainer);
    }

    public final void startNativeAd(final AdBase adBase, final LinearLayout nativeAdContainer, final NativeAdCallback callback) {

        if (adBase instanceof NativeAdLoader) {
            Logger.log("centermanager  startNativeAd  NativeAdLoader");
            NativeAdLoader nativeAdLoaderTmp = (NativeAdLoader) adBase;
            if (nativeAdLoaderTmp.getStyleType() >= 3 && !aheadLoadPaused) nativeAdLoaderTmp.setStyleType(0);
            // Style values of 3 or more survive only while aheadLoadPaused is true. Otherwise they
            // fall back to 0, which lands in the default branch, so styles 3, 4, 5 and 6 render
            // only while ahead-loading is paused.
            if (nativeAdLoaderTmp.getStyleType() == 1) {
                NativeBigAdView nativeBigAdView = new NativeBigAdView(application.getApplicationContext());
                // A null container marks a preload. The view is built, told it is ahead-loading
                // and filled, but never attached, because the branch returns before addView.
                if (nativeAdContainer == null) nativeBigAdView.setAheadLoad(true);
                nativeBigAdView.setHeight(nativeAdLoaderTmp.getHeight());
                nativeBigAdView.setNativeAdLoader(nativeAdLoaderTmp);
                // A cached NativeAd for this type and first ad id is used first. The network is
                // asked only when takeNativeAd returns null.
                NativeAd nativeAd = takeNativeAd(nativeAdLoaderTmp.getType(), nativeAdLoaderTmp.getNativeAdIdOne());
                if (nativeAd != null) {
                    Logger.log("admob native cache, load local cache");
                    nativeBigAdView.renderAd(nativeAd);
                    if (callback != null) {
                        // onAdReady fires only on the cache path. On the remote path this method
                        // never calls the callback, and it may receive a null container during a
                        // preload.
                        callback.onAdReady(nativeAdContainer);
                    }
                } else {
                    Logger.log("admob native cache, load remote ad");
                    // Failures from the remote request are caught and only printed, so a failed
                    // load still attaches an empty view below.
                    try {
                        if (nativeBigAdView.nativeAdLoader != null) {
                            nativeBigAdView.nativeAdLoader.deliverNativeAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returns after the ad has been rendered or requested, so a preload still warms
                // the view and its loader without adding it to any layout.
                if (nativeAdContainer == null) return;
                nativeAdContainer.addView(nativeBigAdView);
            } else if (nativeAdLoaderTmp.getStyleType() == 2) {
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
                AdmobNativeSmallView admobNativeSmallView = new AdmobNativeSmallView(application.getApplicationContext());
                if (nativeAdContainer == null) admobNativeSmallView.setAheadLoad(true);
                admobNativeSmallView.setHeight(nativeAdLoaderTmp.getHeight());
                admobNativeSmallView.setNativeAdLoader(nativeAdLoaderTmp);
                NativeAd nativeAd = takeNativeAd(nativeAdLoaderTmp.getType(), nativeAdLoaderTmp.getNativeAdIdOne());
                if (nativeAd != null) {
                    Logger.log("admob native cache, load local cache");
                    admobNativeSmallView.renderAd(nativeAd);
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
                AdmobNativeBigView admobNativeBigView = new AdmobNativeBigView(application.getApplicationContext());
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
                TemplateNativeAdView admobNativeDefaultView = new TemplateNativeAdView(application.getApplicationContext());
                if (nativeAdContainer == null) admobNativeDefaultView.setAheadLoad(true);
                admobNativeDefaultView.setHeight(nativeAdLoaderTmp.getHeight());
                admobNativeDefaultView.setNativeAdLoader(nativeAdLoaderTmp);
                NativeAd nativeAd = takeNativeAd(nativeAdLoaderTmp.getType(), nativeAdLoaderTmp.getNativeAdIdOne());
                if (nativeAd != null) {
                    Logger.log("admob native cache, load local cache");
                    admobNativeDefaultView.renderAd(nativeAd);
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
                AdmobNativeDefaultView admobNativeDefaultView = new AdmobNativeDefaultView(application.getApplicationContext());
                if (nativeAdContainer == null) admobNativeDefaultView.setAheadLoad(true);
                admobNativeDefaultView.setHeight(nativeAdLoaderTmp.getHeight());
                admobNativeDefaultView.setNativeAdLoader(nativeAdLoaderTmp);
                NativeAd nativeAd = takeNativeAd(nativeAdLoaderTmp.getType(), nativeAdLoaderTmp.getNativeAdIdOne());
                if (nativeAd != null) {
                    Logger.log("admob native cache, load local cache");
                    admobNativeDefaultView.renderAd(nativeAd);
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
            // Facebook and AppLovin containers have no cache lookup. Each call asks the loader
            // held by the container for a fresh ad, and no callback is ever invoked.
            FacebookAdContainer facebookAdContainer = new FacebookAdContainer(application.getApplicationContext());
            FacebookNativeAdLoader facebookNativeAdLoader = (FacebookNativeAdLoader) adBase;
            facebookAdContainer.setFacebookNativeAdLoader(facebookNativeAdLoader);
            facebookAdContainer.setHeight(facebookNativeAdLoader.getHeight());
            // The loader is read back from the container rather than reusing the cast reference,
            // so the request goes through whatever loader the container kept.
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
            // The AppLovin reload needs an Activity, taken from the current activity field. If
            // that field is null, null is passed on.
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

            // A banner with a container is posted to that container's queue, so it runs after the
            // view is laid out and can measure its width for the adaptive size. Without a
            // container, the preload task goes to the main looper instead.
            if (nativeAdContainer != null) {
                // Step 1: ALWAYS reset state before loading
                bannerAdManager.refreshPending = false;
                bannerAdManager.isLoading = false;

                // Step 2: Store container reference
                bannerAdManager.bannerContainer = nativeAdContainer;
                // The activity is copied once so the manager and the posted task see the same
                // instance even if the field changes before the task runs.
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
                Activity getActivity = activity;
                bannerAdManager.refreshPending = false;
                bannerAdManager.isLoading = false;
                bannerAdManager.activity = getActivity;
                // A Handler on the main looper keeps the preload on the UI thread even when
                // startNativeAd is called from elsewhere.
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
                // Without a container, the ahead task loads the banner on the main thread. It is
                // left to the task to attach the banner once a container exists.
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
                        new MrecPreloadTask(
                                mrecAd,
                                getActivity
                        )
                );
            }
        }  else {
            // Any other AdBase type is only logged. Nothing is loaded and the callback is not
            // called.
            Logger.log("centermanager  startNativeAd  other !!!!!!!");
        }

    }

    public final void applyAdConfig(String adConfigJson) {
        // Parses the whole config with Gson into AdCenterDataEntity. Each section below is applied
        // only when its list is non-empty, so a missing or empty section keeps the previous
        // values.
        AdCenterDataEntity adCenterDataEntity = (AdCenterDataEntity) new com.google.gson.i_2().b(AdCenterDataEntity.class, adConfigJson);
        List<AdEntity> interstitial = adCenterDataEntity.getInterstitial();
        if (!ListUtils.isEmpty(interstitial)) {
            // The extra ad unit list is replaced, not appended to, before interstitial setup runs
            // later through the posted Runnable.
            extraAdUnitIds.clear();
            extraAdUnitIds.addAll(interstitial);
            Logger.log("centermanager initInterstitialAd");
            // initInterstitialAd is deferred through this runner instead of being called inline,
            // so it runs after the rest of the config has been applied in this call.
            androidx.lifecycle.u_2.k.h.a(new Runnable() {
                @Override
                public void run() {
                    initInterstitialAd();
                }
            });
        }
        List<AdEntity> openads = adCenterDataEntity.getOpenads();
        if (!ListUtils.isEmpty(openads)) {
            ArrayList<String> adUnitIds = new ArrayList();
            for (AdEntity item : openads) {
                adUnitIds.add(item.getAdId());
            }
            // Open-ad ids are appended to the shared AppOpenAdManager singleton without clearing
            // it first, so applying the same config twice lists each id twice.
            AppOpenAdManager appOpenAdManager = AppOpenAdManager.getInstance();
            // The manager is marked as initialized and handed the application before the ids are
            // added.
            appOpenAdManager.initialized = true;
            appOpenAdManager.application = application;
            appOpenAdManager.adUnitIds.addAll(adUnitIds);
        }
        List<NativeEntity> phanhuq = adCenterDataEntity.getNativead();
        if (!ListUtils.isEmpty(phanhuq)) {
            Logger.log("centermanager initNativeAdLoader");
            // The native queue is replaced whole. Entries from a previous config are dropped.
            adIdQueue.clear();
            adIdQueue.addAll(phanhuq);
        }
        List<RewardEntity> phanhuc = adCenterDataEntity.getRewarded();
        if (!ListUtils.isEmpty(phanhuc)) {
            Logger.log("centermanager initRewardedAd");
            // Each reward map is rebuilt from scratch. A repeated type in one list keeps only its
            // last list, because put overwrites the earlier entry.
            if (adIdMap != null && adIdMap.size() > 0) adIdMap.clear();
            for (RewardEntity item : phanhuc) {
                adIdMap.put(item.getType(), item.getList());
            }
            // The rotation index is reset together with its map, so it never points past the end
            // of a shorter new list. The same pairing holds for every map and index below.
            currentIndex = 0;
        }
        List<RewardEntity> phanhuc2 = adCenterDataEntity.getRewardIndepend();
        if (!ListUtils.isEmpty(phanhuc2)) {
            Logger.log("centermanager initRewardedAd");
            if (appOpenCache != null && appOpenCache.size() > 0) appOpenCache.clear();
            for (RewardEntity item : phanhuc2) {
                appOpenCache.put(item.getType(), item.getList());
            }
            // This section resets interstitialIndex, which is paired with appOpenCache by this
            // method despite its name.
            interstitialIndex = 0;
        }
        List<RewardEntity> phanhuc7 = adCenterDataEntity.getRewardStandard();
        if (!ListUtils.isEmpty(phanhuc7)) {
            Logger.log("centermanager initRewardedStandardAd");
            if (bannerCache != null && bannerCache.size() > 0) bannerCache.clear();
            for (RewardEntity item : phanhuc7) {
                bannerCache.put(item.getType(), item.getList());
            }
            // The standard reward section pairs bannerCache with bannerIndex2.
            bannerIndex2 = 0;
        }
        List<RewardEntity> phanhuc8 = adCenterDataEntity.getRewardSolid();
        if (!ListUtils.isEmpty(phanhuc8)) {
            Logger.log("centermanager initRewardedSolidAd");
            if (adStateMap != null && adStateMap.size() > 0) adStateMap.clear();
            for (RewardEntity item : phanhuc8) {
                adStateMap.put(item.getType(), item.getList());
            }
            // The solid reward section pairs adStateMap with appLovinRewardIndex.
            appLovinRewardIndex = 0;
        }
        List<RewardEntity> phanhuc6 = adCenterDataEntity.getRewardSpecific();
        if (!ListUtils.isEmpty(phanhuc6)) {
            Logger.log("centermanager initRewardedSpecificAd");
            if (bannerAdIds != null && bannerAdIds.size() > 0) bannerAdIds.clear();
            for (RewardEntity item : phanhuc6) {
                bannerAdIds.put(item.getType(), item.getList());
            }
            // The specific reward section pairs bannerAdIds with bannerIndex.
            bannerIndex = 0;
        }
        List<RewardEntity> phanhuc11 = adCenterDataEntity.getRewardSpone();
        if (!ListUtils.isEmpty(phanhuc11)) {
            Logger.log("centermanager initRewardedSponeAd");
            if (inlineCache != null && inlineCache.size() > 0) inlineCache.clear();
            for (RewardEntity item : phanhuc11) {
                inlineCache.put(item.getType(), item.getList());
            }
            // The Spone section pairs inlineCache with inlineIndex.
            inlineIndex = 0;
        }
        List<RewardEntity> phanhuc12 = adCenterDataEntity.getRewardSptwo();
        if (!ListUtils.isEmpty(phanhuc12)) {
            Logger.log("centermanager initRewardedSptwoAd");
            if (interstitialCache != null && interstitialCache.size() > 0) interstitialCache.clear();
            for (RewardEntity item : phanhuc12) {
                interstitialCache.put(item.getType(), item.getList());
            }
            // The Sptwo section pairs interstitialCache with currentAdIndex.
            currentAdIndex = 0;
        }
        List<RewardEntity> phanhuc13 = adCenterDataEntity.getRewardSpthree();
        if (!ListUtils.isEmpty(phanhuc13)) {
            Logger.log("centermanager initRewardedSpthreeAd");
            if (admobNativeLoaders != null && admobNativeLoaders.size() > 0) admobNativeLoaders.clear();
            for (RewardEntity item : phanhuc13) {
                admobNativeLoaders.put(item.getType(), item.getList());
            }
            // The Spthree section pairs admobNativeLoaders with appOpenIndex.
            appOpenIndex = 0;
        }
        List<RewardEntity> phanhuc16 = adCenterDataEntity.getRewardSpfour();
        if (!ListUtils.isEmpty(phanhuc16)) {
            Logger.log("centermanager initRewardedSpfourAd");
            if (rewardedSpfourMap != null && rewardedSpfourMap.size() > 0) rewardedSpfourMap.clear();
            for (RewardEntity item : phanhuc16) {
                rewardedSpfourMap.put(item.getType(), item.getList());
            }
            // The Spfour section pairs rewardedSpfourMap with pendingIndex.
            pendingIndex = 0;
        }

        List<RewardEntity> phanhuc17 = adCenterDataEntity.getRewardSpfive();
        if (!ListUtils.isEmpty(phanhuc17)) {
            Logger.log("centermanager initRewardedSpfiveAd");
            if (giftAdIds != null && giftAdIds.size() > 0) giftAdIds.clear();
            for (RewardEntity item : phanhuc17) {
                giftAdIds.put(item.getType(), item.getList());
            }
            // The Spfive section pairs giftAdIds with giftIndex.
            giftIndex = 0;
        }

        List<RewardEntity> phanhuc14 = adCenterDataEntity.getRewardSpsix();
        if (!ListUtils.isEmpty(phanhuc14)) {
            Logger.log("centermanager initRewardedSpsixAd");
            if (exitAdIds != null && exitAdIds.size() > 0) exitAdIds.clear();
            for (RewardEntity item : phanhuc14) {
                exitAdIds.put(item.getType(), item.getList());
            }
            // The Spsix section pairs exitAdIds with spsixIndex.
            spsixIndex = 0;
        }


    }

}
