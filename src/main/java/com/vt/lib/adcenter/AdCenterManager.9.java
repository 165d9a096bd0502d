package com.vt.lib.adcenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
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

import adcallback.AdEventListener;
import app.internal.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import ads.InterstitialAdManager2;
import ads.InterstitialLoadRunnable;
import ads.InterstitialManager;
import ads.InterstitialPreloadTask;
import ads.RewardedAdLoader4;
import ads.RewardedAdManager2;
import ads.RewardedInterstitialManager3;
import ads.RewardedInterstitialManager4;
import ads2.AppLovinInterstitialManagerAlt;
import ads2.InterstitialAdManager;
import ads2.InterstitialReloadTask2;
import ads2.InterstitialReloadTaskAlt;
import ads2.RewardedAdListener3;
import ads2.RewardedAdManager3;
import ads2.RewardedAdManagerA;
import ads2.RewardedAdSlotListener;
import ads2.RewardedAdTimeoutTask;
import ads2.RewardedLoadTimeoutTask;

public final class AdCenterManager {
    public AdLifecycleListener lifecycleListener;
    public Application application;
    public Activity activity;
    public NativeAd interstitialNativeAd;
    public final ArrayList activeQueue = new ArrayList<>();
    public int currentIndex = 0;
    public final HashMap loadedAds = new HashMap<>();
    public final HashMap adLoaderMap = new HashMap<>();
    public final HashMap adIdMap = new HashMap<>();
    public final ArrayList adIdQueue = new ArrayList<>();
    public boolean isLoading = false;
    public long lastLoadTime;
    public long lastRequestTime;
    public final HashMap adRequests;
    public final HashMap pendingRequests;
    public final HashMap adResults;
    public final ArrayList interAdList;
    public int interstitialIndex;
    public final HashMap interstitialCache;
    public final ArrayList adSequence;
    public int sequenceIndex;
    public int secondaryIndex;
    public final HashMap sequenceCache;
    public final ArrayList spthreeAdEntities;
    public int spthreeIndex;
    public final HashMap spthreeAdCache;
    public final HashMap spsixAdCache;
    public final ArrayList spsixAdEntities;
    public int spsixIndex;
    public boolean interstitialFailed;
    public boolean rewardInterEnabled;
    public final SpthreeAdListener spthreeAdListener;
    public final SpsixAdListener spsixAdListener;

    public interface AdLifecycleListener {
        void onAdFailed();

        void onAdFailed2();

        void onAdLoading();

        void onAdLoaded(AdEntity adEntity);

        void onAdClicked();

        void onAdClosed();
    }

    public interface RewardedAdListener {
        void onAdFailed();

        void onAdFailed2();

        void onAdLoading();

        void onAdLoaded(AdEntity adEntity);

        void onAdClicked();

        void onAdClosed();
    }

    /**
     * Loads the ad at spsixIndex in spsixAdEntities for the given placement, dispatching on the
     * entity's platform type. Does nothing when the list is empty or no activity is set. Results
     * go to spsixAdListener through whichever singleton loader handles that type.
     */
    public final void loadRewardedSpsixAd(String placement) {
        ArrayList adEntities = this.spsixAdEntities;
        // Without this early return, get(spsixIndex) below would throw on an empty list.
        if (adEntities.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) adEntities.get(spsixIndex);
        // Every branch needs a foreground activity; with none, the call is dropped and the index
        // is left where it is.
        if (activity == null) {
            return;
        }
        AdEventListener listener = spsixAdListener;
        // FACEBOOK entities fall through every branch below and nothing is loaded, so a FACEBOOK
        // entry stops the spsix chain at that index.
        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedAdLoader4 instance = RewardedAdLoader4.getInstance();
            Context context = application;
            instance.context = context.getApplicationContext();
            String currentAdId = adEntity.getAdId();
            ArrayList adIds = instance.adIdList;
            // The id list is cleared before the single current id is added, so this loader only
            // ever holds the entity being tried now.
            adIds.clear();
            adIds.add(currentAdId);
            instance.positionId = placement;
            // The listener is set before the load starts so that an immediate cached-ad callback
            // reaches spsixAdListener.
            RewardedAdLoader4.getInstance().listener = listener;
            RewardedAdLoader4 instance2 = RewardedAdLoader4.getInstance();
            Activity activity2 = activity;
            // Both flags are reset so that a timeout or finished state from an earlier attempt
            // does not stop this attempt.
            instance2.isTimeOut = false;
            instance2.isLoaded = false;
            if (activity2 != null) {
                instance2.activity = activity2;
                ArrayList preloadedIds = instance2.preloadIdList;
                preloadedIds.clear();
                // preloadIdList is rebuilt from adIdList on every call, so earlier remnants never
                // carry over into this load.
                preloadedIds.addAll(instance2.adIdList);
                Log.i("RewardedAd", "loadRewardedAd.");
                // Reuse a cached ad if it was loaded less than four hours ago
                if ((instance2.rewardedAd != null || instance2.preloadedAd != null)
                        && androidx.activity.f.b() - instance2.loadedTime < 4 * 60 * 60 * 1000L) {
                    instance2.notifyAdLoaded();
                } else {
                    androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), instance2.isLoading, "RewardedAd");
                    // While a load is already running, the listener is only told it is loading,
                    // and no second request is issued.
                    if (instance2.isLoading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener eventListener = instance2.listener;
                        if (eventListener != null) {
                            eventListener.onAdLoading();
                        }
                    } else {
                        instance2.isLoading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener eventListener = instance2.listener;
                        if (eventListener != null) {
                            eventListener.onAdLoading();
                        }
                        try {
                            instance2.loadAd();
                        } catch (Exception e) {
                            // If loadAd throws, the manager moves to the next spsix entity. At the
                            // last index it stops and the listener hears nothing more.
                            AdCenterManager instance3 = getInstance();
                            String positionId = instance2.positionId;
                            // This check keeps spsixIndex below spsixAdEntities.size(). With 3
                            // entities, the index advances 0, then 1, then 2, and then stops.
                            if (instance3.spsixIndex + 1 != instance3.spsixAdEntities.size()) {
                                instance3.spsixIndex++;
                                instance3.loadRewardedSpsixAd(positionId);
                            }
                        }
                    }
                }
            }
        } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {
            if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
                // When reward-interstitials are disabled, this entity is skipped by advancing to
                // the next index, again stopping at the last one.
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
                Context context = application;
                instance4.context = context.getApplicationContext();
                String currentAdId = adEntity.getAdId();
                // Unlike the ADMOB branch, adIdPool is added to without being cleared, so ids from
                // earlier calls stay in the pool and are copied into pendingIds below.
                instance4.adIdPool.add(currentAdId);
                instance4.placementId = placement;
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
                    // An already loaded reward-interstitial is reported at once as loaded, with no
                    // age check.
                    if (instance5.rewardedAd != null) {
                        Logger.log("RewardedInterstitialAd onAdLoaded");
                        if (instance5.eventListener != null) {
                            // The loaded entity carries the placement in its rewarded type so that
                            // the receiver can match it to the request.
                            AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                            loadedEntity.setRewardedType(instance5.placementId);
                            instance5.eventListener.onAdLoaded(loadedEntity);
                        }
                        Logger.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                    } else {
                        androidx.activity.e_2.s(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                                instance5.isLoading);
                        if (instance5.isLoading) {
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            AdEventListener eventListener = instance5.eventListener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                        } else {
                            instance5.isLoading = true;
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            AdEventListener eventListener = instance5.eventListener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                            instance5.loadAd();
                        }
                    }
                }
            } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSpsixAdPosition  admob interstitial");
                InterstitialAdManager2 instance6 = InterstitialAdManager2.getInstance();
                String currentAdId = adEntity.getAdId();
                // adIds is appended to without being cleared, so ids accumulate across calls.
                instance6.adIds.add(currentAdId);
                instance6.adPosition = placement;
                InterstitialAdManager2.getInstance().listener = listener;
                InterstitialAdManager2 instance7 = InterstitialAdManager2.getInstance();
                Activity activity4 = activity;
                System.currentTimeMillis();
                instance7.isTimeOut = false;
                instance7.loadFailed = false;
                if (activity4 != null) {
                    instance7.activity = activity4;
                    // isLoading is only set here; the actual request is left to
                    // InterstitialPreloadTask, posted to the main thread after 10 ms.
                    if (!instance7.isLoading) {
                        instance7.isLoading = true;
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialPreloadTask(instance7), 10L);
                }
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSpsixAdPosition  applovin interstitial");
                AppLovinInterstitialManagerAlt instance8 = AppLovinInterstitialManagerAlt.getInstance();
                String currentAdId = adEntity.getAdId();
                ArrayList pendingIds = instance8.pendingIds;
                // The AppLovin interstitial branch does not check the activity. It schedules
                // InterstitialReloadTask2 on the main looper after 20 ms.
                pendingIds.clear();
                pendingIds.add(currentAdId);
                instance8.placement = placement;
                AppLovinInterstitialManagerAlt.getInstance().listener = listener;
                AppLovinInterstitialManagerAlt instance9 = AppLovinInterstitialManagerAlt.getInstance();
                instance9.timedOut = false;
                instance9.loadFailed = false;
                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialReloadTask2(instance9), 20L);
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
                Logger.log("centermanager  loadRewardedSpsixAdPosition  applovin reward");
                RewardedAdManager3 instance10 = RewardedAdManager3.getInstance();
                Context context = application;
                // The application context is fetched but not stored; this loader keeps no context.
                context.getApplicationContext();
                String currentAdId = adEntity.getAdId();
                ArrayList queue = instance10.queue;
                queue.clear();
                queue.add(currentAdId);
                instance10.placement = placement;
                RewardedAdManager3.getInstance().listener = listener;
                RewardedAdManager3 instance11 = RewardedAdManager3.getInstance();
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
                    // A MAX rewarded ad counts as reusable only while isReady() is true.
                    if (rewardedAd != null && rewardedAd.isReady()) {
                        Log.i("RewardedAd", "onAdLoaded.");
                        if (instance11.listener != null) {
                            AdEntity loadedEntity = new ApplovinRewardedAdEntity();
                            loadedEntity.setRewardedType(instance11.placement);
                            instance11.listener.onAdLoaded(loadedEntity);
                        }
                    } else {
                        androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), instance11.loading, "RewardedAd");
                        if (instance11.loading) {
                            Log.i("RewardedAd", "onAdLoading.");
                            AdEventListener eventListener = instance11.listener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                        } else {
                            instance11.loading = true;
                            Log.i("RewardedAd", "onAdLoading.");
                            AdEventListener eventListener = instance11.listener;
                            if (eventListener != null) {
                                eventListener.onAdLoading();
                            }
                            Log.i("RewardedAd", "loadAd1.");
                            // The single queued id is taken off the front. history was just filled
                            // from queue, so it holds exactly the one id added above.
                            instance11.adUnitId = (String) orderedIds.remove(0);
                            instance11.timedOut = false;
                            // A timeout task is posted before the request starts, so a load that
                            // never calls back is still ended after REWARDED_LOAD_TIMEOUT_MS.
                            new Handler(Looper.getMainLooper()).postDelayed(new RewardedAdTimeoutTask(instance11), AdConstants.REWARDED_LOAD_TIMEOUT_MS);
                            androidx.activity.e_2.q(new StringBuilder("applovin rewarded start load currentAdId="),
                                    instance11.adUnitId);
                            // MaxRewardedAd.getInstance is keyed by ad unit id and activity. The
                            // listener is attached before loadAd so that no load callback is
                            // missed.
                            instance11.rewardedAd = MaxRewardedAd.getInstance(instance11.adUnitId, instance11.activity);
                            final MaxRewardedAd rewardedAd4 = instance11.rewardedAd;
                            rewardedAd4.setListener(new RewardedAdSlotListener(instance11));
                            rewardedAd4.loadAd();
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the ad at spthreeIndex in spthreeAdEntities for the placement, with results going to
     * spthreeAdListener. It mirrors loadRewardedSpsixAd, but failures and skips are passed to
     * loadNextRewardedVideoAdPosition instead of advancing the index here.
     */
    public final void loadRewardedSpthreeAd(String placement) {
        ArrayList adEntities = spthreeAdEntities;
        // Without this early return, get(spthreeIndex) would throw on an empty list.
        if (adEntities.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) adEntities.get(spthreeIndex);
        if (activity == null) {
            return;
        }
        AdEventListener adCallback2 = spthreeAdListener;
        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedAdManager2 instance = RewardedAdManager2.getInstance();
            Context context = this.application;
            instance.context = context.getApplicationContext();
            String currentAdId = adEntity.getAdId();
            ArrayList pendingIds = instance.pendingIds;
            pendingIds.clear();
            // The pending list is cleared first, so only the current entity's id is tried.
            pendingIds.add(currentAdId);
            instance.placementId = placement;
            RewardedAdManager2.getInstance().adCallback = adCallback2;
            RewardedAdManager2 instance5 = RewardedAdManager2.getInstance();
            Activity activity2 = activity;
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
                        && androidx.activity.f.b() - instance5.loadTime < 4 * 60 * 60 * 1000L) {
                    instance5.notifyAdLoaded();
                } else {
                    androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), instance5.isLoading, "RewardedAd");
                    // A second call during a running load only repeats onAdLoading and starts no
                    // new request.
                    if (instance5.isLoading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener listener = instance5.adCallback;
                        if (listener != null) {
                            listener.onAdLoading();
                        }
                    } else {
                        instance5.isLoading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener listener = instance5.adCallback;
                        if (listener != null) {
                            listener.onAdLoading();
                        }
                        try {
                            instance5.loadRewardedAd();
                        } catch (Exception e) {
                            // If the load throws, advancing to the next entity is handed off to
                            // loadNextRewardedVideoAdPosition, using the placement stored on the
                            // loader.
                            getInstance().loadNextRewardedVideoAdPosition(instance5.placementId);
                        }
                    }
                }
            }
        } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {
            if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
                // When reward-interstitials are disabled, this entry is skipped through the shared
                // next-position path.
                if (!rewardInterEnabled) {
                    Logger.log("centermanager  loadRewardedSpthreeAdPosition  admob  rewardInter no");
                    loadNextRewardedVideoAdPosition(placement);
                    return;
                }
                Logger.log("centermanager  loadRewardedSpthreeAdPosition  admob  rewardInter yes");
                RewardedInterstitialManager4 instance7 = RewardedInterstitialManager4.getInstance();
                Context context = this.application;
                instance7.context = context.getApplicationContext();
                String currentAdId3 = adEntity.getAdId();
                // allIds is not cleared, so ids from earlier calls remain and are all copied into
                // adIdQueue.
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
                    // An existing reward-interstitial is reported as loaded right away, without
                    // any freshness check.
                    if (instance8.rewardedInterstitialAd != null) {
                        Logger.log("RewardedInterstitialAd onAdLoaded");
                        if (instance8.listener != null) {
                            AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                            loadedEntity.setRewardedType(instance8.placementId);
                            instance8.listener.onAdLoaded(loadedEntity);
                        }
                        Logger.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                    } else {
                        androidx.activity.e_2.s(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                                instance8.isLoading);
                        if (instance8.isLoading) {
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            AdEventListener listener = instance8.listener;
                            if (listener != null) {
                                listener.onAdLoading();
                            }
                        } else {
                            instance8.isLoading = true;
                            Logger.log("RewardedInterstitialAd onAdLoading");
                            AdEventListener listener = instance8.listener;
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
                // adIdList grows with every call because it is never cleared here.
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
                    // Only the flag is set here; InterstitialLoadRunnable issues the request 10 ms
                    // later on the main thread.
                    if (!instance10.isLoading) {
                        instance10.isLoading = true;
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialLoadRunnable(instance10), 10L);
                }
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
                Logger.log("centermanager  loadRewardedSpthreeAdPosition  applovin interstitial");
                InterstitialAdManager instance11 = InterstitialAdManager.getInstance();
                String currentAdId4 = adEntity.getAdId();
                ArrayList pendingIds = instance11.pendingIds;
                pendingIds.clear();
                pendingIds.add(currentAdId4);
                instance11.placement = placement;
                InterstitialAdManager.getInstance().adListener = adCallback2;
                InterstitialAdManager instance12 = InterstitialAdManager.getInstance();
                instance12.timedOut = false;
                instance12.loadFailed = false;
                // This AppLovin interstitial path runs even without an activity check and defers
                // the load by 20 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialReloadTaskAlt(instance12), 20L);
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
                Logger.log("centermanager  loadRewardedSpthreeAdPosition  applovin reward");
                RewardedAdManagerA instance13 = RewardedAdManagerA.getInstance();
                Context context = this.application;
                // The application context is looked up and then discarded.
                context.getApplicationContext();
                String currentAdId5 = adEntity.getAdId();
                ArrayList allIds = instance13.allIds;
                allIds.clear();
                allIds.add(currentAdId5);
                instance13.placement = placement;
                RewardedAdManagerA.getInstance().callback = adCallback2;
                RewardedAdManagerA instance14 = RewardedAdManagerA.getInstance();
                Activity activity5 = activity;
                instance14.timedOut = false;
                instance14.loadDone = false;
                if (activity5 != null) {
                    instance14.activity = activity5;
                    ArrayList orderedIds = instance14.remainingIds;
                    orderedIds.clear();
                    orderedIds.addAll(instance14.allIds);
                    Log.i("RewardedAd", "loadRewardedAd.");
                    MaxRewardedAd rewardedAd = instance14.rewardedAd;
                    // A ready MAX ad is reported immediately instead of being reloaded.
                    if (rewardedAd != null && rewardedAd.isReady()) {
                        Log.i("RewardedAd", "onAdLoaded.");
                        if (instance14.callback != null) {
                            AdEntity loadedEntity = new ApplovinRewardedAdEntity();
                            loadedEntity.setRewardedType(instance14.placement);
                            instance14.callback.onAdLoaded(loadedEntity);
                        }
                    } else {
                        androidx.activity.f.o(new StringBuilder("loadRewardedAd, isLoadingAd = "), instance14.loading, "RewardedAd");
                        if (instance14.loading) {
                            Log.i("RewardedAd", "onAdLoading.");
                            AdEventListener listener = instance14.callback;
                            if (listener != null) {
                                listener.onAdLoading();
                            }
                        } else {
                            instance14.loading = true;
                            Log.i("RewardedAd", "onAdLoading.");
                            AdEventListener listener = instance14.callback;
                            if (listener != null) {
                                listener.onAdLoading();
                            }
                            Log.i("RewardedAd", "loadAd1.");
                            // remainingIds holds only the one id just added, so remove(0) takes
                            // that id.
                            instance14.adId = (String) orderedIds.remove(0);
                            instance14.timedOut = false;
                            // The timeout is armed before loading, so a silent SDK still ends the
                            // attempt after REWARDED_LOAD_TIMEOUT_MS.
                            new Handler(Looper.getMainLooper()).postDelayed(new RewardedLoadTimeoutTask(instance14), AdConstants.REWARDED_LOAD_TIMEOUT_MS);
                            androidx.activity.e_2.q(new StringBuilder("applovin rewarded start load currentAdId="),
                                    instance14.adId);
                            instance14.rewardedAd = MaxRewardedAd.getInstance(instance14.adId, instance14.activity);
                            final MaxRewardedAd rewardedAd2 = instance14.rewardedAd;
                            // The listener is set before loadAd so that the load result is always
                            // delivered.
                            rewardedAd2.setListener(new RewardedAdListener3(instance14));
                            rewardedAd2.loadAd();
                        }
                    }
                }
            } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getValue())) {
                // The native-interstitial type exists only for spthree. The result goes to
                // lifecycleListener instead of spthreeAdListener, and it is also cached in
                // spthreeAdCache.
                new InterstitialNativeAdLoader(adEntity.getAdId()).requestNativeAd(new InterstitialNativeAdLoader.InterstitialNativeLoadCallback() {
                    @Override
                    public final void onNativeAdLoaded(NativeAd nativeAd) {
                        AdCenterManager manager = AdCenterManager.this;
                        // The loaded NativeAd is kept on the manager, replacing any earlier one,
                        // so it can be shown later.
                        manager.interstitialNativeAd = nativeAd;
                        AdEntity nativeEntity = new AdmobInterstitialNativeAdEntity();
                        nativeEntity.setRewardedType(placement);
                        AdLifecycleListener lifecycle = manager.lifecycleListener;
                        if (lifecycle != null) {
                            lifecycle.onAdLoaded(nativeEntity);
                        }
                        Logger.log("centermanager  loadRewardedSpthreeAdPosition  InterstitialNativeAdLoader  adEntity is not null");
                        String adType = nativeEntity.getRewardedType();
                        Logger.log("rewareded Spthree cache, rewardType = " + adType);
                        // The cache is keyed by placement, so a later load for the same placement
                        // replaces the earlier entry.
                        manager.spthreeAdCache.put(adType, nativeEntity);
                    }

                    @Override
                    public final void onLoadFailed() {
                        // A failed native load moves on to the next position for the same
                        // placement.
                        AdCenterManager.getInstance().loadNextRewardedVideoAdPosition(placement);
                    }
                });
            }
        }
    }
}
