package com.vt.lib.adcenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.adcenter.activity.InterstitialNativeActivity;
import com.vt.lib.adcenter.activity.RewardedDialogActivity;
import com.vt.lib.adcenter.activity.RewardedPrepareActivity;
import com.vt.lib.adcenter.admob.AppopenNativeAdLoader;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialNativeAdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.entity.ApplovinInterstitialAdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;
import com.vt.lib.adcenter.entity.FacebookAdEntity;
import com.vt.lib.adcenter.enumeration.PlatformType;

import app.internal.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import collectionutil.ListUtils;

import vpn.secure.vpnproxy.supervpn.DelayedAdActionCallback;
import vpn.secure.vpnproxy.supervpn.SplashRemoteConfigListener;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import ads.InterstitialAdManager6;
import ads.RewardEarnedListener2;
import ads.RewardedAdEarnedListener2;
import ads.RewardedAdEarnedListener3;
import ads.RewardedAdEarnedListenerAlt;
import ads.RewardedAdManager5;
import ads.RewardedInterstitialLoader;
import ads.RewardedInterstitialManager2;
import ads.RewardedManager;
import ads2.AppLovinInterstitialManager;
import ads2.InterstitialAdManager2;
import ads2.RewardedAdManager2;
import ads2.RewardedAdState;

public final class AdCenterManager {
    public AdListener2 adListener2;
    public final ArrayList<AdEntity> activeQueue = new ArrayList<>();
    public final ArrayList<AdEntity> interAdList;
    public final ArrayList<AdEntity> nativeQueue;
    public final ArrayList<AdEntity> inlineQueue;
    public final ArrayList<AdEntity> bannerAdUnitIds;
    public final ArrayList<AdEntity> extraAdUnitIds;
    public final ArrayList<AdEntity> adSequence;
    public Activity activity;
    public Application application;
    public AdEventListener rewardCallback;

    public final ArrayList interstitialQueue;

    /**
     * Kind of the last ad shown: 1 rewarded, 2 interstitial, 3 rewarded interstitial, 4 interstitial native.
     */
    public int lastShownType;
    public final ArrayList<AdEntity> interNativeQueue;
    public int currentAdIndex;
    public final HashMap<String, ArrayList<AdEntity>> adIdMap;
    public final HashMap<String, ArrayList<AdEntity>> appOpenCache;
    public final HashMap<String, AdEntity> entityCache;
    public final HashMap<String, ArrayList<AdEntity>> bannerAdIds;
    public final HashMap interstitialCache;
    public AppOpenAdManager.AppOpenListener adLoadListener;
    public final HashMap<String, ArrayList<AdEntity>> inlineCache;
    public final HashMap<String, ArrayList<AdEntity>> admobNativeLoaders;
    public final HashMap<String, ArrayList<AdEntity>> bannerCache;
    public final HashMap<String, AdEntity> interNativeCache;
    public final HashMap appOpenPositions;
    public int currentIndex = 0;
    public int appOpenIndex;
    public int currentInterstitialIndex;
    public int interstitialIndex;
    public int inlineIndex;
    public int bannerIndex;
    public int bannerIndex2;

    
    /**
     * Shows the ad cached for rewardType, or starts loading one when nothing is cached. The cached
     * entity is removed on use, so each cached ad is shown at most once. Type code 4 passed to the
     * helper activities marks this path; the Spone path uses 5.
     */
    public final void showRewardedSpecific(String rewardType, String placement, AdReadyListener adReadyListener) {
        AdEntity adEntity = null;
        // containsKey is checked before remove, so a key mapped to null also ends up on the load
        // path below.
        if (interNativeCache.containsKey(rewardType)) {
            Logger.log("rewareded Specific cache exist, rewardType = " + rewardType);
            adEntity = interNativeCache.remove(rewardType);
        }
        // On a cache miss the listener is told right away, before the queue is chosen and the load
        // starts. Callers must not take onAdReady as meaning an ad was displayed.
        if (adEntity == null) {
            adReadyListener.onAdReady();
            selectSpecificQueue(rewardType);
            loadRewardedSpecificAd(rewardType);
        } else {
            // The order of these instanceof checks matters if any entity class extends another;
            // the first match wins.
            if (adEntity instanceof AdmobAdEntity) {
                Logger.log("centermanager  showRewardedSpecificAdWithType  admob AdmobAdEntity");
                RewardedManager rewardedManager = RewardedManager.getInstance();
                androidx.activity.f.o(new StringBuilder("showRewardedAd, isShowingAd = "), rewardedManager.isShowingAd, "RewardedAd");
                // A second show request while one is already on screen is ignored, but
                // lastShownType is still updated below.
                if (!rewardedManager.isShowingAd) {
                    Log.i("RewardedAd", "showRewardedAd, rewardedAd1 = " + rewardedManager.rewardedAd1);
                    Log.i("RewardedAd", "showRewardedAd, rewardedAd2 = " + rewardedManager.rewardedAd2);
                    // rewardedAd1 is preferred; rewardedAd2 is only tried when rewardedAd1 is
                    // null. Only the rewardedAd1 path can go through the dialog activity.
                    if (rewardedManager.rewardedAd1 != null) {
                        if (getInstance().rewardedDialogEnabled) {
                            RewardedDialogActivity.start(rewardedManager.activity, 4);
                        } else {
                            rewardedManager.rewardedAd1.show(rewardedManager.activity, new RewardEarnedListener2(rewardedManager));
                        }
                    } else {
                        RewardedAd rewardedAd2 = rewardedManager.rewardedAd2;
                        if (rewardedAd2 != null) {
                            rewardedAd2.show(rewardedManager.activity, new RewardedAdEarnedListenerAlt(rewardedManager));
                        }
                    }
                }
                // lastShownType is set whether or not an ad was actually shown above.
                lastShownType = 1;
            } else if (adEntity instanceof FacebookAdEntity) {
                // Facebook entities return without showing anything and leave lastShownType
                // unchanged.
                return;
            } else if (adEntity instanceof AdmobInterstitialAdEntity) {
                Logger.log("centermanager  showRewardedSpecificAdWithType  AdmobInterstitialAdEntity");
                RewardedInterstitialLoader rewardedInterstitialLoader = RewardedInterstitialLoader.getInstance();
                androidx.activity.e_2.s(new StringBuilder("RewardedInterstitialAd showRewardedAd isShowingAd = "),
                        rewardedInterstitialLoader.isShowingAd);
                if (!rewardedInterstitialLoader.isShowingAd) {
                    if (rewardedInterstitialLoader.rewardedInterstitialAd != null) {
                        // Starting the activity or showing the ad can throw; the exception is
                        // logged so the caller keeps running.
                        try {
                            if (getInstance().rewardedPrepareEnabled) {
                                RewardedPrepareActivity.start(rewardedInterstitialLoader.activity, 4);
                            } else {
                                rewardedInterstitialLoader.showAd();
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
                Logger.log("centermanager  showRewardedSpecificAdWithType  AdmobNormalInterstitialAdEntity");
                InterstitialAdManager6 interstitialAdManager = InterstitialAdManager6.getInstance();
                Logger.log("InterstitialAd show, interstitialAd = " + interstitialAdManager.interstitialAd);
                Logger.log("InterstitialAd show, mainActivity = " + interstitialAdManager.mainActivity);
                InterstitialAd interstitialAd = interstitialAdManager.interstitialAd;
                Activity mainActivity;
                String result;
                // The activity is read once into a local, so the null check and the show() call
                // use the same reference.
                if (interstitialAd != null && (mainActivity = interstitialAdManager.mainActivity) != null) {
                    interstitialAd.show(mainActivity);
                    result = "admob interstitial show success";
                } else {
                    result = "admob interstitial show failed";
                }
                Logger.log(result);
                lastShownType = 2;
            } else if (adEntity instanceof ApplovinInterstitialAdEntity) {
                Logger.log("centermanager  showRewardedSpecificAdWithType  ApplovinInterstitialAdEntity");
                // This message is logged when the placement is empty. It is replaced when a
                // placement is given or the ad turns out not ready.
                String message = "applovin interstitial show placement is null";
                AppLovinInterstitialManager interstitialManager = AppLovinInterstitialManager.getInstance();
                MaxInterstitialAd interstitialAd = interstitialManager.interstitialAd;
                String result;
                if (interstitialAd != null && interstitialAd.isReady()) {
                    if (interstitialManager.interstitialAd.isReady()) {
                        // An empty or null placement falls back to the plain showAd() call.
                        boolean empty = TextUtils.isEmpty(placement);
                        MaxInterstitialAd readyAd = interstitialManager.interstitialAd;
                        if (!empty) {
                            readyAd.showAd(placement);
                            message = "applovin interstitial show placement = " + placement;
                        } else {
                            readyAd.showAd();
                        }
                    } else {
                        message = "applovin interstitial show is not ready";
                    }
                    Logger.log(message);
                    result = "applovin interstitial show success finish";
                } else {
                    result = "applovin interstitial show failed";
                }
                // The AppLovin branches leave lastShownType unchanged.
                Logger.log(result);
            } else if (adEntity instanceof ApplovinRewardedAdEntity) {
                Logger.log("centermanager  showRewardedSpecificAdWithType  ApplovinRewardedAdEntity");
                String message = "applovin interstitial show placement is null";
                RewardedAdState rewardedAdState = RewardedAdState.getInstance();
                androidx.activity.f.o(new StringBuilder("showRewardedAd, isShowingAd = "), rewardedAdState.isShowingAd, "RewardedAd");
                // Returns early while a rewarded ad is on screen, so nothing is logged after this
                // point.
                if (rewardedAdState.isShowingAd) {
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
                }
            } else if (adEntity instanceof AdmobInterstitialNativeAdEntity) {
                Logger.log("centermanager  showRewardedSpecificAdWithType  AdmobInterstitialNativeAdEntity");
                // Uses the activity held by this manager, not the ad manager's activity. It must
                // be non-null here or startActivity will fail.
                Activity currentActivity = activity;
                Intent intent = new Intent(currentActivity, InterstitialNativeActivity.class);
                // The "type" extra tells InterstitialNativeActivity which caller started it: 4
                // here, 5 for Spone.
                intent.putExtra("type", 4);
                currentActivity.startActivity(intent);
                lastShownType = 4;
            }
        }
    }

    /**
     * Same flow as showRewardedSpecific, but it uses entityCache, the Spone queue and a separate
     * set of ad managers. Helper activities receive type 5.
     */
    public final void showRewardedSponeAd(String rewardType, DelayedAdActionCallback delayedAdActionCallback) {
        AdEntity adEntity = null;
        if (entityCache.containsKey(rewardType)) {
            Logger.log("rewareded Spone cache exist, rewardType = " + rewardType);
            adEntity = entityCache.remove(rewardType);
        }
        if (adEntity == null) {
            // As in the Specific path, the callback fires before loading begins, not after an ad
            // is shown.
            delayedAdActionCallback.onAdReady();
            selectSponeQueue(rewardType);
            loadRewardedSponeAdPosition(rewardType);
        } else {
            if (adEntity instanceof AdmobAdEntity) {
                Logger.log("centermanager  showRewardedSponeAdWithType  admob AdmobAdEntity");
                RewardedAdManager5 rewardedAdManager5 = RewardedAdManager5.getInstance();
                androidx.activity.f.o(new StringBuilder("showRewardedAd, isShowingAd = "), rewardedAdManager5.isShowingAd, "RewardedAd");
                if (!rewardedAdManager5.isShowingAd) {
                    Log.i("RewardedAd", "showRewardedAd, rewardedAd1 = " + rewardedAdManager5.rewardedAd1);
                    Log.i("RewardedAd", "showRewardedAd, rewardedAd2 = " + rewardedAdManager5.rewardedAd2);
                    if (rewardedAdManager5.rewardedAd1 != null) {
                        if (getInstance().rewardedDialogEnabled) {
                            RewardedDialogActivity.start(rewardedAdManager5.activity, 5);
                        } else {
                            rewardedAdManager5.rewardedAd1.show(rewardedAdManager5.activity, new RewardedAdEarnedListener2(rewardedAdManager5));
                        }
                    } else {
                        RewardedAd rewardedAd2 = rewardedAdManager5.rewardedAd2;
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
                androidx.activity.e_2.s(new StringBuilder("RewardedInterstitialAd showRewardedAd isShowingAd = "),
                        rewardedInterstitialManager2.isShowingAd);
                if (!rewardedInterstitialManager2.isShowingAd) {
                    if (rewardedInterstitialManager2.rewardedInterstitialAd != null) {
                        try {
                            if (getInstance().rewardedPrepareEnabled) {
                                RewardedPrepareActivity.start(rewardedInterstitialManager2.activity, 5);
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
                InterstitialAdManager interstitialAdManager = InterstitialAdManager.getInstance();
                Logger.log("InterstitialAd show, interstitialAd = " + interstitialAdManager.interstitialAd);
                Logger.log("InterstitialAd show, mainActivity = " + interstitialAdManager.mainActivity);
                InterstitialAd interstitialAd = interstitialAdManager.interstitialAd;
                Activity mainActivity;
                String result;
                if (interstitialAd != null && (mainActivity = interstitialAdManager.mainActivity) != null) {
                    interstitialAd.show(mainActivity);
                    result = "admob interstitial show success";
                } else {
                    result = "admob interstitial show failed";
                }
                Logger.log(result);
                lastShownType = 2;
            } else if (adEntity instanceof ApplovinInterstitialAdEntity) {
                Logger.log("centermanager  showRewardedSponeAdWithType  ApplovinInterstitialAdEntity");
                // The placement here is always the literal empty string. So TextUtils.isEmpty is
                // true, showAd() without a placement always runs, and the "is null" message is
                // logged.
                String message = "applovin interstitial show placement = ";
                InterstitialAdManager2 interstitialManager = InterstitialAdManager2.getInstance();
                MaxInterstitialAd interstitialAd = interstitialManager.interstitialAd;
                String result;
                if (interstitialAd != null && interstitialAd.isReady()) {
                    if (interstitialManager.interstitialAd.isReady()) {
                        // Always true; the showAd("") branch below is never taken.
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
                RewardedAdManager2 rewardedAdManager2 = RewardedAdManager2.getInstance();
                androidx.activity.f.o(new StringBuilder("showRewardedAd, isShowingAd = "), rewardedAdManager2.isShowingAd, "RewardedAd");
                if (rewardedAdManager2.isShowingAd) {
                    return;
                }
                Log.i("RewardedAd", "showRewardedAd, rewardedAd = " + rewardedAdManager2.rewardedAd);
                MaxRewardedAd rewardedAd = rewardedAdManager2.rewardedAd;
                if (rewardedAd != null && rewardedAd.isReady()) {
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
                intent.putExtra("type", 5);
                currentActivity.startActivity(intent);
                lastShownType = 4;
            }
        }
    }

    /**
     * Starts the first app-open style ad from extraAdUnitIds and reports the result through
     * splashRemoteConfigListener.
     */
    public final void startOpenAdsMultiple(Activity activity, long delayMillis, SplashRemoteConfigListener splashRemoteConfigListener) {
        this.adLoadListener = splashRemoteConfigListener;
        // The timeout is posted before the null check, so it fires after delayMillis even when
        // activity is null. Looper.myLooper() is null on a thread without a looper, and the
        // Handler constructor then throws.
        new Handler(Looper.myLooper()).postDelayed(new AppOpenTimeoutTask(this, delayMillis), delayMillis);
        // A null activity reports a failed hot start at once. The timeout posted above still runs
        // later.
        if (activity == null) {
            ((SplashRemoteConfigListener) this.adLoadListener).onHotStartAdResult(false);
            return;
        }
        // Resets the interstitial position so the fallback loads start from the first entry.
        this.currentInterstitialIndex = 0;
        // Throws if extraAdUnitIds is empty. Only the first entry decides which path is taken.
        AdEntity adEntity = this.extraAdUnitIds.get(0);
        if (adEntity.getType().equals(PlatformType.OPENADS.getValue())) {
            Logger.log("centermanager openadmulti optOpenAdsMultipleByType admob openad");
            AppOpenAdManager appOpenAdsManager = AppOpenAdManager.getInstance();
            Application applicationContext = this.application;
            appOpenAdsManager.needShow = true;
            appOpenAdsManager.application = applicationContext;
            String id = adEntity.getAdId();
            // The id is appended, not replaced, so repeated calls add to adUnitIds, duplicates
            // included. Right after this add the list is non-empty, so the fallback below needs
            // adUnitIds to have been changed elsewhere.
            appOpenAdsManager.adUnitIds.add(id);
            AppOpenAdManager appOpenAdsManager2 = AppOpenAdManager.getInstance();
            AppOpenAdManager.AppOpenListener adMultipleOpenListener = this.adLoadListener;
            Logger.log("adcenter  AppOpenAdsManager  startOpenAds  isNeedShow = true");
            ArrayList<String> arrayList = appOpenAdsManager2.adUnitIds;
            // With no app-open ids, falls back to loading the next interstitial position.
            if (ListUtils.isEmpty(arrayList)) {
                getInstance().loadNextInterstitialAdPosition(true);
            } else {
                Logger.log("adcenter  AppOpenAdsManager  startOpenAds  activity = " + activity);
                appOpenAdsManager2.activity = activity;
                appOpenAdsManager2.listener = adMultipleOpenListener;
                appOpenAdsManager2.needShow = true;
                Logger.log("adcenter  AppOpenAdsManager  startOpenAds  start");
                // loadQueue is refilled with a copy of adUnitIds, so loading consumes loadQueue
                // and leaves the id list intact.
                ArrayList<String> arrayList2 = appOpenAdsManager2.loadQueue;
                arrayList2.clear();
                arrayList2.addAll(arrayList);
                // false is passed as the load argument here; its meaning is defined in
                // AppOpenAdManager.
                appOpenAdsManager2.loadAd(false);
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            Logger.log("centermanager openadmulti optOpenAdsMultipleByType admob inter");
            getInstance().loadNextInterstitialAdPosition(true);
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN.getValue())) {
            Logger.log("centermanager openadmulti optOpenAdsMultipleByType applovin inter");
            getInstance().loadNextInterstitialAdPosition(true);
        } else if (adEntity.getType().equals(PlatformType.OPENADS_NATIVE.getValue())) {
            // Native app-open ads report through AppOpenNativeAdListener, bound to this manager
            // and the given activity. They do not go through adLoadListener directly.
            new AppopenNativeAdLoader(adEntity.getAdId()).requestNativeAd(new AppOpenNativeAdListener(this, activity));
        }
    }

    /**
     * Each select method copies the list for key into its working queue and resets that queue's
     * index to 0. An empty map or a missing key leaves the queue and index as they were. A key
     * mapped to null makes addAll throw.
     */
    public final void selectActiveQueue(String key) {
        if (adIdMap != null && adIdMap.size() != 0) {
            if (!adIdMap.containsKey(key)) {
                return;
            }
            activeQueue.clear();
            // A copy is taken, so advancing through activeQueue leaves the list in adIdMap
            // unchanged.
            activeQueue.addAll(adIdMap.get(key));
            currentIndex = 0;
        }
    }

    /**
     * Fills interAdList from appOpenCache and resets interstitialIndex, under the rules described
     * for selectActiveQueue.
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
     * Fills bannerAdUnitIds from bannerAdIds and resets bannerIndex. The Specific rewarded path
     * loads from here after a cache miss.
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
     * Fills inlineQueue from inlineCache and resets inlineIndex. The Spone rewarded path loads
     * from here after a cache miss.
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
     * Fills nativeQueue from admobNativeLoaders but resets appOpenIndex, not an index of its own.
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
     * Fills adSequence from bannerCache and resets bannerIndex2.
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
     * Called by showRewardedSpecific only on a cache miss, just before loading starts.
     */
    public interface AdReadyListener {
        void onAdReady();
    }
}
