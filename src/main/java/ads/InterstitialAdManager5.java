/*
 * Singleton that loads an interstitial by trying a list of ad unit ids one after another. preload
 * copies allIdList into preloadIdList and calls loadNext, which takes the next id, posts an
 * InterstitialTimeoutRunnable on the main looper and starts InterstitialAd.load with loadCallback.
 * A failure or a timeout calls loadNext again, and an empty list hands the position to
 * AdCenterManager. A timely success keeps the ad, attaches fullScreenCallback and notifies
 * listener; the callbacks and the timeout runnable coordinate through isLoadingAd, isTimeOut and
 * loadFinished, and a dismissal clears the ad and preloads again.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.StringAndAdHelper;
import android.text.TextUtils;
import android.util.Log;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;

/**
 * 功能描述: 单例管理类:

 */
public final class InterstitialAdManager5 {
    public boolean loadRequested;

    public Activity activity;
    public AdEventListener listener;
    /**
     * Non-null from onAdLoaded until dismissal; while it is set, preload returns without loading.
     */
    public InterstitialAd interstitialAd;
    public String currentInterstitialId;
    /**
     * Master id order; preload refills preloadIdList from it, so only the copy is consumed.
     */
    public final ArrayList<String> allIdList = new ArrayList<>();
    /**
     * Ids left in the current round, taken from the front. Example: allIdList [a, b] loads a; if a
     * fails, b is loaded; if b fails, the position goes to AdCenterManager.
     */
    public final ArrayList<String> preloadIdList = new ArrayList<>();
    public String adId;
    public static InterstitialAdManager5 instance = null;

    public boolean isShowingAd = false;
    public boolean isLoadingAd = false;
    /**
     * Set by InterstitialTimeoutRunnable so that the callback finally arriving for the timed-out
     * id is dropped; loadNext resets it before each new attempt.
     */
    public boolean isTimeOut = false;
    public boolean loadFinished = false;

    public InterstitialAdManager5() {
    }

    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        /**
         * 功能描述:  加载完毕
         *
         * @param loadAdError 错误信息
         */
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // isLoadingAd stays true while ids remain, because loadNext is about to start the next
            // attempt and preload must not begin a second round.
            if (preloadIdList.isEmpty()) {
                isLoadingAd = false;
            }
            Log.i("InterstitialAd", "admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = " + null + " , id=" + currentInterstitialId + ",error = " + loadAdError + "onAdFailedToLoad, loadAdError = " + loadAdError);
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoadingAd);
            Logger.log("admob interstitial onAdFailedToLoad isTimeOut=" + isTimeOut + ",loadAdError=" + loadAdError);
            loadFinished = true;
            // The timeout has already moved on to the next id, so this late failure only clears
            // the flag.
            if (isTimeOut) {
                isTimeOut = false;
                return;
            }
            //重新加载
            loadNext();
            StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
        }

        /**
         * 功能描述: 加载成功回调
         *
         * @param ad 广告实例
         */
        @Override
        public void onAdLoaded(InterstitialAd ad) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + ad);
            // The ad is stored and wired before the timeout check, so an ad that arrives late is
            // still kept for showing, although the listener is not told.
            interstitialAd = ad;
            ad.setFullScreenContentCallback(fullScreenCallback);
            Logger.log("admob interstitial onAdLoaded isTimeOut=" + isTimeOut + ",currentInterstitialId=" + currentInterstitialId);
            String className = ad.getResponseInfo().getMediationAdapterClassName();
            if (!TextUtils.isEmpty(className)) {
                Logger.log("admob interstitialadapter onAdLoaded getMediationAdapterClassName = " + className + ", id = " + currentInterstitialId);
            } else {
                Logger.log("admob interstitialadapter onAdLoaded getMediationAdapterClassName = " + null + " , id = " + currentInterstitialId);
            }
            //加载成功停止
            loadFinished = true;
            if (isTimeOut) {
                isTimeOut = false;
                return;
            }
            if (listener != null) {
                AdEntity entity = new AdmobNormalInterstitialAdEntity();
                entity.setRewardedType(adId);
                listener.onAdLoaded(entity);
            }
            isLoadingAd = false;
        }
    };

    /**
     * 功能描述:  广告交互回调
     */
    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            // The ad and isLoadingAd must be cleared before preload, since preload returns early
            // while either is set.
            isShowingAd = false;
            isLoadingAd = false;
            interstitialAd = null;
            preload(InterstitialAdManager5.this);
            if (listener != null) {
                listener.onAdClosed(adId);
            }

            // onReward with amount 0 follows onAdClosed on every dismissal, including show
            // failures routed here.
            if (listener != null) {
                listener.onReward(0, adId);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            isShowingAd = false;
            if (listener != null) {
                listener.onAdShowed();
            }
        }
    };

    /**
     * 功能描述:  开始预加载
     */
    public static void preload(InterstitialAdManager5 instance) {
        Logger.log("InterstitialAd preload, isLoadingAd = " + instance.isLoadingAd);
        // An attempt in flight or an ad already held makes this a no-op.
        if (instance.isLoadingAd) {
            return;
        }
        Logger.log("InterstitialAd preload, interstitialAd = " + instance.interstitialAd);
        if (instance.interstitialAd != null) {
            Logger.log("admob interstitial, interstitialAd is exist");
            return;
        }
        //加载广告
        instance.isLoadingAd = true;
        instance.preloadIdList.clear();
        instance.preloadIdList.addAll(instance.allIdList);
        instance.loadNext();
    }

    /**
     * 功能描述:  开始加载广告
     */
    public void loadNext() {
        Logger.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());

        if (!preloadIdList.isEmpty()) {
            try {
                currentInterstitialId = preloadIdList.remove(0);
                isTimeOut = false;
                // The timeout is posted before the load and nothing removes it, so it also runs
                // after a success; loadFinished is what keeps it from acting.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new InterstitialTimeoutRunnable(this),
                        AdConstants.TIMEOUT_MILLIS);
                Logger.log("admob interstitial start load currentInterstitialId=" + currentInterstitialId);

                InterstitialAd.load(activity, currentInterstitialId, new AdRequest.Builder().build(),
                        loadCallback);

            } catch (Exception ignored) {
            }
        } else {
            // All ids failed or timed out, so the choice of the next source is left to
            // AdCenterManager.
            AdCenterManager.getInstance().loadNextAppLovinRewardAdPosition(adId);
        }
    }

    /**
     * Lazily creates the single shared instance; synchronized, so concurrent first calls still
     * create only one.
     */
    public static synchronized InterstitialAdManager5 getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager5();
        }
        return instance;
    }
}
