package com.vt.lib.adcenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import app.internal.Logger;
import collectionutil.ListUtils;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.adcenter.activity.AppOpenNativeActivity;
import com.vt.lib.adcenter.admob.AppopenNativeAdLoader;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.enumeration.PlatformType;
import com.vt.lib.adcenter.utils.AdConstants;
import ads.AppOpenAdManager;
import ads.BannerAdManager;
import ads.InterstitialAdManager3;
import ads.InterstitialLoadTask;
import ads.RewardedAdManager;
import ads.RewardedFirstLoadCallback;
import ads.RewardedInterstitialAdLoader;
import ads.RewardTimeoutTask;
import ads2.AppLovinInterstitialLoadTask;
import ads2.AppLovinInterstitialLoader;
import ads2.BannerAd;
import ads2.MrecAd;
import ads2.RewardedAdManagerB;
import ads2.RewardedListenerA;
import ads2.RewardedTimeoutA;
import adcore.AdBase;
import adlistener.AdStateListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AdCenterManager {
    public AdLoadListener adListener;
    public AdLoadListener2 adListener2;
    public AdLifecycleListener lifecycleListener;
    public Application application;
    public Activity activity;
    public AppOpenAdManager.AppOpenAdListener adLoadListener;
    public NativeAd nativeAd;
    public AdEventListener rewardCallback;
    public final ArrayList activeQueue = new ArrayList<>();
    public int currentIndex = 0;
    public final HashMap adCache = new HashMap<>();
    public final HashMap loadedAds = new HashMap<>();
    public final HashMap adRequests = new HashMap<>();
    public final ArrayList nativeEntities = new ArrayList<>();
    public boolean isLoading = false;
    public long lastLoadTime;
    public long lastLoadTime2;
    public final HashMap loadedRewardedAds;
    public final HashMap rewardedRequests;
    public final HashMap cachedEntries;
    public final ArrayList appLovinRewardEntries;
    public int appLovinRewardIndex;
    public final HashMap appOpenCache;
    public final HashMap backupCache;
    public final ArrayList adSequence;
    public int bannerIndex2;
    public final ArrayList interAdList;
    public int interstitialIndex;
    public final HashMap interAdCache;
    public final ArrayList bannerAdUnitIds;
    public int bannerIndex;
    public final ArrayList inlineQueue;
    public int inlineIndex;
    public final HashMap adIdMap;
    public final ArrayList nativeQueue;
    public int appOpenIndex;
    public final ArrayList extraAdUnitIds;
    public int currentInterstitialIndex;
    public boolean interEnabled;
    public boolean interstitialFailed;
    public boolean appOpenHot;
    public boolean hotRequestPending;
    public boolean rewardInterEnabled;
    public boolean appOpenActivityStarted;
    public final RewardedAdCallback rewardedAdListener;

    public interface AdLifecycleListener {
        void onAdClosed();

        void onAdFailed();

        void onAdClicked();

        void onAdLoaded(AdEntity entity);

        void onAdLoading();

        void onAdFailed2();
    }

    public interface AdLoadListener2 {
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

    public interface NativeAdCallback {

        void onAdReady(LinearLayout adView);

        void onAdFailed(LinearLayout linearLayout);
    }

    /**
     * Loads the interstitial slot at currentInterstitialIndex and dispatches on its platform. The
     * index must be within extraAdUnitIds, or get throws. ADMOB and APPLOVIN entries are not
     * loaded themselves; they only step to the next entry.
     */
    public final void loadInterstitialAdPosition(boolean isShow) {
        Logger.log("centermanager loadInterstitialAdPosition currentInterstitialIndex=" + currentInterstitialIndex);
        // The entry is read before the activity check, so an out-of-range index throws even when
        // activity is null.
        AdEntity entity = (AdEntity) extraAdUnitIds.get(currentInterstitialIndex);
        if (activity == null) {
            return;
        }
        if (entity.getPlatform().equals(PlatformType.OPENADS.getValue())) {
            Logger.log("centermanager loadInterstitialAdPosition OPENADS  isNeadShow = " + isShow);
            AppOpenAdManager.getInstance().listener = this.adLoadListener;
            AppOpenAdManager manager = AppOpenAdManager.getInstance();
            manager.initialized = true;
            manager.application = application;
            // The app-open singleton accumulates ids across calls; nothing here removes them, so
            // every OPENADS entry reached stays in its list.
            manager.adIds.add(entity.getAdId());
            if (isShow) {
                AppOpenAdManager loader = AppOpenAdManager.getInstance();
                Activity current = activity;
                // Clearing and refilling loadingIds from adIds restarts the waterfall at the first
                // app-open id each time a load is shown; adIds only grows here, so calling this
                // again for the same entity adds a duplicate id.
                androidx.activity.e_2.s(new StringBuilder("adcenter  AppOpenAdsManager loadAdsWithoutShow start isNewUserLoadingAds = "),
                        loader.isNewUserLoadingAds);
                loader.isNewUserLoadingAds = true;
                ArrayList loadingIds = loader.loadingIds;
                loadingIds.clear();
                loadingIds.addAll(loader.adIds);
                loader.activity = current;
                loader.loadAd(true);
            } else {
                AppOpenAdManager.getInstance().loadAds(activity);
            }
        } else if (entity.getPlatform().equals(PlatformType.ADMOB.getValue())) {
            Logger.log("centermanager loadInterstitialAdPosition ADMOB  isNeadShow = " + isShow + ", isShowInterAppopen = false");
            getInstance().loadNextInterstitialAdPosition(isShow);
        } else if (entity.getPlatform().equals(PlatformType.APPLOVIN.getValue())) {
            Logger.log("centermanager loadInterstitialAdPosition APPLOVIN  isNeadShow = " + isShow + ", isShowInterAppopen = false");
            getInstance().loadNextInterstitialAdPosition(isShow);
        } else if (entity.getPlatform().equals(PlatformType.OPENADS_NATIVE.getValue())) {
            new AppopenNativeAdLoader(entity.getAdId()).requestNativeAd(new AppopenNativeAdLoader.AppopenNativeLoadCallback() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // On a cold start, a pending interstitialFailed flag swallows this one native
                    // ad and is reset, so only the first success after a failure is dropped.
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
                        // In the hot path only the first loaded native ad proceeds;
                        // hotRequestPending is set and never cleared here, so later hot loads
                        // return early.
                        if (AdCenterManager.getInstance().hotRequestPending) {
                            return;
                        }
                        AdCenterManager.getInstance().hotRequestPending = true;
                    }

                    // interEnabled guards against showing twice: once it is true, any further
                    // native ad that arrives is discarded.
                    if (AdCenterManager.getInstance().interEnabled) {
                        return;
                    }

                    if (activity != null) {
                        AdCenterManager.getInstance().interEnabled = true;
                        AdCenterManager.this.nativeAd = nativeAd;

                        // appOpenActivityStarted makes sure AppOpenNativeActivity is launched at
                        // most once; the native ad is still stored in this.nativeAd before the
                        // check.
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
                        // With no activity to launch from, the waterfall advances to the next
                        // entry and asks it to show.
                        AdCenterManager.getInstance().loadNextInterstitialAdPosition(true);
                    }
                }

                @Override
                public void onLoadFailed() {
                    // A failed native load moves on to the next entry with isShow forced to true,
                    // whatever the caller passed.
                    AdCenterManager.getInstance().loadNextInterstitialAdPosition(true);

                }
            });
        }
    }

    /**
     * Starts a fresh pass over the loaders registered under name. It takes the first loader, binds
     * it to the container and callback, and keeps the rest in adRequests for loadNextNativeAd to
     * use as fallbacks.
     */
    public final void loadNativeAd(String name, LinearLayout eventListener, NativeAdCallback nativeAdCallback) {
        Logger.log("centermanager loadNativeAdWithCallback start type=" + name);

        if (this.loadedAds == null || this.loadedAds.size() == 0) {
            return;
        }

        List list = (List) this.loadedAds.get(name);

        // Any unfinished pass for this name is dropped, so a new call always restarts from the
        // head of the list.
        if (adRequests.containsKey(name)) {
            adRequests.remove(name);
        }

        if (ListUtils.isEmpty(list)) {
            return;
        }
        // The list is copied so that removing the head does not change the master list in
        // loadedAds; for example, three loaders leave two queued in adRequests.
        ArrayList arrayList3 = new ArrayList();
        arrayList3.addAll(list);
        AdBase ad = (AdBase) arrayList3.remove(0);
        if (ad instanceof BaseAdLoader) {
            BaseAdLoader baseAdManager = (BaseAdLoader) ad;
            baseAdManager.setCallback(nativeAdCallback);
            baseAdManager.setLayout(eventListener);
        } else if (ad instanceof BannerAdManager) {
            BannerAdManager baseAdManager = (BannerAdManager) ad;
            // A null container detaches the banner: the old views are removed and the reference is
            // cleared before the new, null, container is stored.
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


        this.adRequests.put(name, arrayList3);
        startNativeAd(ad, eventListener, nativeAdCallback);
    }

    /**
     * Advances the interstitial waterfall by one. When the current index is the last one it stops
     * silently. The equality test assumes the index never goes past size - 1; on an empty list, 0
     * + 1 never equals 0, so it would step on and fail in get.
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
     * Tries the next fallback loader for str after a failure. It does nothing if no pass was
     * started by loadNativeAd. An exhausted queue reports onAdFailed with the container, then
     * returns.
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
            // This removes from the same list object stored in adRequests, so every call shortens
            // the queue by one; the put below is only a reassignment.
            AdBase ad = (AdBase) list.remove(0);

                if (ad instanceof BaseAdLoader) {
                    BaseAdLoader baseAdManager = (BaseAdLoader) ad;
                    baseAdManager.setLayout(frameLayout);
                    // A null callback keeps the callback already set on the loader, unlike
                    // loadNativeAd, which always overwrites it.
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

            this.adRequests.put(str, list);
            // The container is read back from the loader, so a null frameLayout yields whatever
            // the loader now holds, which is null after the assignments above.
            Object p1;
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
     * Each loadNext*Position method uses the same pattern: if the index is the last valid one, it
     * stops, and some variants tell their listener onAdClosed as a final "nothing more" signal;
     * otherwise it increments the index and loads that entry. Each index must stay below its list
     * size.
     */
    public final void loadNextRewardedAdPosition(String position) {
        if ((currentIndex + 1) == activeQueue.size()) {
            return;
        }
        currentIndex = currentIndex + 1;
        loadRewardedAdPosition2(position);
    }

    public final void loadNextAppLovinRewardAdPosition(String position) {
        if ((appLovinRewardIndex + 1) == appLovinRewardEntries.size()) {
            return;
        }
        appLovinRewardIndex = appLovinRewardIndex + 1;
        loadRewardedSolidAdPosition(position);
    }

    public final void loadNextRewardInterstitialAdPosition(String type) {
        if ((interstitialIndex + 1) == interAdList.size()) {
            return;
        }
        interstitialIndex = interstitialIndex + 1;
        loadRewardedIndependAdPosition(type);
    }

    /**
     * Reaching the end of bannerAdUnitIds closes through adListener rather than reporting a
     * failure.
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

    public final void loadNextRewardedInterstitialAdPosition(String pos) {
        if ((bannerIndex2 + 1) == adSequence.size()) {
            if (rewardCallback != null) {
                rewardCallback.onAdClosed();
            }
            return;
        }
        bannerIndex2 = bannerIndex2 + 1;
        loadRewardedAdPosition(pos);
    }

    /**
     * Loads the rewarded entry at currentIndex for the given position. It returns early on an
     * empty queue, a missing activity, or a position that already has an entry in adCache. Every
     * platform shares rewardedAdListener as its state listener.
     */
    public final void loadRewardedAdPosition2(String position) {
        if (activeQueue.size() == 0) {
            return;
        }
        AdEntity entity = (AdEntity) activeQueue.get(this.currentIndex);
        if (activity == null) {
            return;
        }
        final String type = entity.getPosition();

        if (adCache.containsKey(type)) {
            return;
        }

        AdStateListener listener = this.rewardedAdListener;
        if (entity.getPlatform().equals(PlatformType.ADMOB.getValue())) {
            RewardedAdManager manager = RewardedAdManager.getInstance();
            Context context = application;
            manager.context = context.getApplicationContext();
            // The AdMob rewarded id list is replaced, not appended to, so only this entry's id is
            // tried.
            ArrayList adIds = manager.adIds;
            adIds.clear();
            adIds.add(entity.getAdId());
            manager.adPosition = position;
            RewardedAdManager.getInstance().listener = listener;
            RewardedAdManager loader = RewardedAdManager.getInstance();
            Activity current = activity;
            // Show and reward flags are reset before the cache check, so a reused ad starts with a
            // clean reward state.
            loader.adShown = false;
            loader.rewarded = false;
            if (current != null) {
                loader.activity = current;
                ArrayList loadingIds = loader.loadingIds;
                loadingIds.clear();
                loadingIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                // a loaded ad is reused while it is younger than four hours
                if ((loader.rewardedAd != null || loader.cachedAd != null)
                        && androidx.activity.f.b() - loader.loadTime < 14400000L) {
                    loader.notifyAdLoaded();
                } else {
                    androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), loader.isLoadingAd, "RewardedAd");
                    // While a load is in flight, listeners only get onAdLoading again; no second
                    // request is made.
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdStateListener loaderListener = loader.listener;
                        if (loaderListener != null) {
                            loaderListener.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdStateListener loaderListener = loader.listener;
                        if (loaderListener != null) {
                            loaderListener.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        // loadingIds was refilled from adIds above, so it has exactly one element
                        // here and remove(0) cannot fail.
                        loader.currentAdId = (String) loadingIds.remove(0);
                        loader.adShown = false;
                        // The timeout is posted before the load starts, so RewardTimeoutTask can
                        // act if the callback has not arrived within AD_LOAD_TIMEOUT.
                        new Handler(Looper.getMainLooper()).postDelayed(new RewardTimeoutTask(loader), AdConstants.AD_LOAD_TIMEOUT);
                        androidx.activity.e_2.q(new StringBuilder("admob rewarded start load currentAdId="), loader.currentAdId);
                        RewardedAd.load(loader.context, loader.currentAdId, android.support.v4.media.session.a_2.c(),
                                new RewardedFirstLoadCallback(loader));
                    }
                }
            }
        } else if (entity.getPlatform().equals(PlatformType.FACEBOOK.getValue())) {
            // Facebook positions are not loaded here
        } else if (entity.getPlatform().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {

            // When rewarded interstitials are off, the entry is skipped by moving to the next one
            // in activeQueue.
            if (!rewardInterEnabled) {
                Logger.log("centermanager  loadRewardedAdPosition  admob  rewardInter no");
                loadNextRewardedAdPosition(position);
                return;
            }
            Logger.log("centermanager  loadRewardedAdPosition  admob  rewardInter yes");
            RewardedInterstitialAdLoader manager = RewardedInterstitialAdLoader.getInstance();
            Context context = application;
            manager.context = context.getApplicationContext();
            // Unlike the AdMob rewarded path, pendingAdIds is appended to, so repeated calls build
            // up ids.
            manager.pendingAdIds.add(entity.getAdId());
            manager.adPosition = position;
            RewardedInterstitialAdLoader.getInstance().listener = listener;
            RewardedInterstitialAdLoader loader = RewardedInterstitialAdLoader.getInstance();
            Activity current = activity;
            loader.adShown = false;
            loader.rewarded = false;
            if (current != null) {
                loader.activity = current;
                ArrayList loadingIds = loader.loadingIds;
                loadingIds.clear();
                loadingIds.addAll(loader.pendingAdIds);
                Logger.log("RewardedInterstitialAd loadRewardedAd");
                // Any existing rewarded interstitial is reused, with no age limit.
                if (loader.rewardedInterstitialAd != null) {
                    loader.notifyAdLoaded();
                    Logger.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    androidx.activity.e_2.s(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                            loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        Logger.log("RewardedInterstitialAd onAdLoading");
                        AdStateListener loaderListener = loader.listener;
                        if (loaderListener != null) {
                            loaderListener.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Logger.log("RewardedInterstitialAd onAdLoading");
                        AdStateListener loaderListener = loader.listener;
                        if (loaderListener != null) {
                            loaderListener.onAdLoading();
                        }
                        loader.loadNextAd();
                    }
                }
            }
        } else if (entity.getPlatform().equals(PlatformType.ADMOB_INTER.getValue())) {
            Logger.log("centermanager  loadRewardedAdPosition  admob interstitial");
            InterstitialAdManager3 manager = InterstitialAdManager3.getInstance();
            // Interstitial ids are appended to allIds as well; the load itself is deferred 10 ms
            // on the main looper through InterstitialLoadTask.
            manager.allIds.add(entity.getAdId());
            manager.adType = position;
            InterstitialAdManager3.getInstance().listener = listener;
            InterstitialAdManager3 loader = InterstitialAdManager3.getInstance();
            Activity current = activity;
            System.currentTimeMillis();
            loader.adShown = false;
            loader.rewarded = false;
            if (current != null) {
                loader.activity = current;
                if (!loader.isLoading) {
                    loader.isLoading = true;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialLoadTask(loader), 10L);
            }
        } else if (entity.getPlatform().equals(PlatformType.APPLOVIN_INTER.getValue())) {
            Logger.log("centermanager  loadRewardedAdPosition  applovin interstitial");
            AppLovinInterstitialLoader manager = AppLovinInterstitialLoader.getInstance();
            ArrayList allIds = manager.allIds;
            allIds.clear();
            allIds.add(entity.getAdId());
            manager.adSlot = position;
            AppLovinInterstitialLoader.getInstance().listener = listener;
            AppLovinInterstitialLoader loader = AppLovinInterstitialLoader.getInstance();
            loader.adShown = false;
            loader.rewarded = false;
            // The AppLovin interstitial load is posted 20 ms later and, unlike the other paths,
            // does not need an activity.
            new Handler(Looper.getMainLooper()).postDelayed(new AppLovinInterstitialLoadTask(loader), 20L);
        } else if (entity.getPlatform().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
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
            loader.adShown = false;
            loader.rewarded = false;
            if (current == null) {
                Logger.log("applovin rewarded becameForeground activity is null");
            } else {
                loader.activity = current;
                ArrayList loadingIds = loader.loadingIds;
                loadingIds.clear();
                loadingIds.addAll(loader.allIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                MaxRewardedAd rewardedAd = loader.rewardedAd;
                // A MAX ad is reused only if isReady reports true; a null or unready ad leads to a
                // new load.
                if (rewardedAd != null && rewardedAd.isReady()) {
                    loader.notifyAdLoaded();
                } else {
                    androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), loader.isLoadingAd, "RewardedAd");
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdStateListener loaderListener = loader.callback;
                        if (loaderListener != null) {
                            loaderListener.onAdLoading();
                        }
                        Logger.log("applovin rewarded loadRewardedAd  ad is already loading");
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdStateListener loaderListener = loader.callback;
                        if (loaderListener != null) {
                            loaderListener.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        loader.currentAdId = (String) loadingIds.remove(0);
                        loader.adShown = false;
                        new Handler(Looper.getMainLooper()).postDelayed(new RewardedTimeoutA(loader), AdConstants.AD_LOAD_TIMEOUT);
                        androidx.activity.e_2.q(new StringBuilder("applovin rewarded start load currentAdId="),
                                loader.currentAdId);
                        // A new MaxRewardedAd instance is taken for the current id and activity,
                        // and the listener is set before loadAd so no callback is missed.
                        loader.rewardedAd = MaxRewardedAd.getInstance(loader.currentAdId, loader.activity);
                        loader.rewardedAd.setListener(new RewardedListenerA(loader));
                        loader.rewardedAd.loadAd();
                    }
                }
            }
        }
    }
}
