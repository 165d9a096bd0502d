/*
 * Loads and shows AdMob app open ads through a singleton whose state is shared with
 * AppOpenShowCallback and with AdCenterManager flags. loadAdsWithoutShow copies adIds into
 * pendingIds and calls fetchAd, which loads one id at a time; a failed load calls fetchAd again
 * for the next id. An empty queue hands control to AdCenterManager's next interstitial position. A
 * loaded ad is kept in appOpenAd with loadTime, and showAdIfAvailable shows it on currentActivity.
 * AppOpenShowCallback clears the ad on dismissal and starts another fetch.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vt.lib.adcenter.AdCenterManager;
import app.internal.Logger;
import collectionutil.ListUtils;

import java.util.ArrayList;

/**
 * AppOpenAdManager  -  app open ad loading and display management
 *
 *
 * 1. A loaded ad is cached, and the cache is invalid after 4 hours
 * 2. Ads can be loaded without showing and shown later
 * 3. Loading will be triggered when an ad is dismissed or no ad is available to show
 */
public final class AppOpenAdManager {
    public boolean initialized;

    /**
     * Activity the ad is shown on, set by loadAdsWithoutShow; when it is null, showAdIfAvailable
     * reports a hot start with no ad to the listener instead of showing.
     */
    public Activity currentActivity = null;

    public AppOpenAd appOpenAd;
    public String appOpenId;
    // time the cached ad was loaded
    public long loadTime = 0;

    public Application application;
    /**
     * Full list of open ad unit ids; loadAdsWithoutShow copies it into pendingIds, which fetchAd
     * consumes from the front.
     */
    public final ArrayList adIds = new ArrayList<>();
    public boolean isLoading;

    /**
     * Main-thread handler whose pending callbacks are all removed on the end paths of fetchAd,
     * showAdIfAvailable and AppOpenShowCallback.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public boolean isNewUserLoadingAds = false;// set while ads are loaded without showing

    /**
     * Ids still to try in the current round; each fetchAd that starts a load removes one from the
     * front.
     */
    public final ArrayList pendingIds = new ArrayList();

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Time of the last fetchAd call that passed the 200 ms throttle.
     */
    public long lastFetchTime;

    /**
     * When set, the next successful load shows the ad even if that fetch was started with
     * isNeedShow false; it is cleared as soon as it is used.
     */
    public boolean pendingShow = false;

    public AppOpenListener listener;

    public interface AppOpenListener {
        void onHotStartAdResult(boolean shown);
    }

    /**
     * Static, so it is shared by every reference to the manager; AppOpenShowCallback sets it when
     * the ad appears and clears it on dismissal, and while it is set no second show starts.
     */
    public static boolean isShowingAd = false;

    public static AppOpenAdManager instance;

    /**
     * Lazily creates the single manager; synchronized so concurrent first calls get the same
     * instance.
     */
    public static synchronized AppOpenAdManager getInstance() {

        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }



    /**
     * Loads the next queued open ad id; shows it afterwards when isNeedShow is set.
     */
    public void fetchAd(boolean isNeedShow) {
        // An empty queue means every id of this round has failed. The open ad flow is ended, and
        // control reaches the interstitial fallback at the end of the method.
        if (ListUtils.isEmpty(pendingIds)) {
            androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("adcenter  AppOpenAdsManager "
                    + "all openad load failed  isNewUserLoadingAds = "), isNewUserLoadingAds);
            handler.removeCallbacksAndMessages(null);
            AdCenterManager.getInstance().isShowOpen = false;
            if (isNewUserLoadingAds) {
                isNewUserLoadingAds = false;
            }
        } else {
            long currentTime = System.currentTimeMillis();
            long timeDiff = currentTime - lastFetchTime;
            // Calls within 200 ms of the last accepted fetch start no load and fall through to
            // loadNextInterstitialAdPosition, like the empty-queue case. Example: lastFetchTime
            // 10,000 and now 10,150 gives 150, so this branch is taken.
            if (timeDiff < 200) {
                Logger.log("adcenter  AppOpenAdsManager fetchAd frequent return");
            } else {

                lastFetchTime = System.currentTimeMillis();

                Logger.log("adcenter  AppOpenAdsManager fetchAd start "
                        + " isNeedShow = " + isNeedShow);

                // isAdAvailable2 treats the cached ad as fresh while now minus loadTime is under
                // 3600*1000*4 = 14,400,000 ms, which fits in int. A fresh ad needs no load, is
                // shown at once when asked for, and leaves the queue untouched.
                if (isAdAvailable2()) {
                    Logger.log("adcenter  AppOpenAdsManager fetchAd start "
                            + " isAdAvailable = true, return");
                    if (isNeedShow) {
                        //displayad
                        showAdIfAvailable(true);
                    }
                    return;
                }


                // Removing the id from the front means a failed load retries with the next id, and
                // the queue shrinks until the empty branch ends the round.
                appOpenId = (String) pendingIds.remove(0);

                Logger.log("adcenter  AppOpenAdsManager fetchAd appOpenId = " + appOpenId);


                loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd openAd) {
                        Logger.log("adcenter  AppOpenAdsManager fetchAd onAdLoaded start");
                        appOpenAd = openAd;
                        loadTime = androidx.activity.TimeAndLogHelper.now();

                        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder(
                                "adcenter  AppOpenAdsManager fetchAd onAdLoaded isNeedShow="), isNeedShow);
                        // Shows after load when this fetch asked for it or a show was left
                        // pending; isShowingAd prevents a second show over an ad already on
                        // screen.
                        if (isNeedShow || pendingShow) {
                            if (pendingShow) {
                                pendingShow = false;
                            }
                            if (!isShowingAd) {
                                showAdIfAvailable(true);
                            }
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Logger.log("adcenter  AppOpenAdsManager fetchAd onAdFailedToLoad "
                                + "error = " + loadAdError.getMessage());
                        // The recursive call moves on to the next pending id; once none remain, it
                        // reaches the interstitial fallback.
                        fetchAd(isNeedShow);
                    }
                };
                AdRequest request = android.support.v4.media.session.StringAndAdHelper.newAdRequest();
                // If load itself throws, neither callback runs and this call fetches nothing
                // further.
                try {
                    AppOpenAd.load(application, appOpenId, request,
                            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                } catch (Exception e) {
                    // load errors are ignored
                }
                // Returning here skips the interstitial fallback below, which only the empty-queue
                // and throttled paths reach.
                return;
            }
        }
        AdCenterManager.getInstance().loadNextInterstitialAdPosition(isNeedShow);
    }


    /**
     * Whether a loaded open ad is available
     * <p>
     * @return whether a cached ad exists and has not expired
     */
    public boolean isAdAvailable2() {
        // the cached ad expires after 4 hours
        return appOpenAd != null && (androidx.activity.TimeAndLogHelper.now() - loadTime < (3600 * 1000 * 4));
    }


    /**
     * Starts a fresh round. It sets isNewUserLoadingAds, clears pendingIds before refilling it
     * from adIds so ids are not duplicated, and fetches without showing.
     */
    public void loadAdsWithoutShow(Activity activity) {
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("adcenter  AppOpenAdsManager loadAdsWithoutShow start "
                + "isNewUserLoadingAds = "), isNewUserLoadingAds);

        isNewUserLoadingAds = true;
        pendingIds.clear();
        pendingIds.addAll(adIds);

        currentActivity = activity;
        fetchAd(false);
    }


    /**
     * isFromLoad tells whether the call comes right after a load. When it is false and no ad is
     * ready, a fetch with showing starts; after a load, no new fetch starts, which avoids a
     * load-show loop.
     */
    public void showAdIfAvailable(boolean isFromLoad) {

        Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable start "
                + "isShowingAd=" + isShowingAd + ",isAdAvailable()=" + isAdAvailable2());
        // With the open ad slot switched off, the request goes to the interstitial position with
        // showing.
        if (!AdCenterManager.getInstance().isShowOpen) {
            AdCenterManager.getInstance().loadNextInterstitialAdPosition(true);
            return;
        }
        {

                // A cold start may be skipped once via interstitialFailed; a hot start shows at most
                // once, guarded by hotRequestPending.
                if (!AdCenterManager.getInstance().appOpenHot) {
                    Logger.log("adcenter  openadmulti showAdIfAvailable cold in");
                    if (AdCenterManager.getInstance().interstitialFailed) {
                        AdCenterManager.getInstance().interstitialFailed = false;
                        return;
                    }
                } else {
                    Logger.log("adcenter  openadmulti showAdIfAvailable hot in");
                    if (AdCenterManager.getInstance().hotRequestPending) {
                        return;
                    }
                    // The flag is set before the availability check, so a hot request that finds
                    // no ad still counts as the one allowed hot request.
                    AdCenterManager.getInstance().hotRequestPending = true;
                }

        }
        if (!isShowingAd && isAdAvailable2()) {
            // The callback is attached before each show, so dismissal and show failure reach
            // AppOpenShowCallback with this manager.
            AppOpenShowCallback fullScreenContentCallback = new AppOpenShowCallback(this);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

            if (currentActivity != null) {
                //displayad
                if (AdCenterManager.getInstance().interEnabled) {
                    return;
                }
                AdCenterManager.getInstance().interEnabled = true;
                appOpenAd.show(currentActivity);
            } else {
                // Without an activity the ad cannot be shown. A listener causes the flow to end
                // and the hot start to be reported as not shown; otherwise nothing happens and the
                // ad stays cached.
                if (listener != null) {
                    AdCenterManager.getInstance().isShowOpen = false;
                    isNewUserLoadingAds = false;
                    handler.removeCallbacksAndMessages(null);
                    listener.onHotStartAdResult(false);

                    Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable currentActivity is null");
                }
            }

        } else {
            if (!isFromLoad) {
                Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable isFromLoad  false");
                fetchAd(true);
            } else {
                Logger.log("adcenter  AppOpenAdsManager showAdIfAvailable isFromLoad  true");
            }
        }
    }
}
