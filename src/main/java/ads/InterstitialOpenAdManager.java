/*
 * Manages an interstitial shown on hot start and reports its end to an AppOpenListener. loadNext
 * takes the next id from preloadIdList and posts an OpenAdTimeoutTask on the main looper, and it
 * hands over to AdCenterManager for the next interstitial position once the list is empty.
 * loadCallback moves to the next id on a timely failure and attaches fullScreenCallback on
 * success. fullScreenCallback toggles AdCenterManager's interEnabled flag, which onAdLoaded reads,
 * and sends true to closeCallback and to the manager's adLoadListener when the ad goes away.
 */
package ads;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.StringAndAdHelper;

import adstate.ErrorReporter;
import app.internal.Logger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;

/**
 * 功能描述: 单例管理类:

 */
public final class InterstitialOpenAdManager {

    /**
     * Gets onHotStartAdResult(true) on dismissal or show failure; it may be null.
     */
    public AppOpenAdManager.AppOpenListener closeCallback;
    public String currentInterstitialId;
    private final ArrayList<String> allIdList = new ArrayList<>();
    /**
     * Ids left to try, removed from the front by loadNext.
     */
    public final ArrayList<String> preloadIdList = new ArrayList<String>();
    public static InterstitialOpenAdManager instance = null;

    public boolean isLoadingAd = false;
    public boolean isTimeOut = false;
    /**
     * Also set to true on failure, so it marks that an attempt ended, not that an ad is ready.
     */
    public boolean adLoaded = false;

    private final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        /**
         * 功能描述:  加载完毕
         *
         * @param loadAdError 错误信息
         */
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Cleared only when no ids remain, since otherwise loadNext starts another attempt
            // right after.
            if (preloadIdList.isEmpty()) {
                isLoadingAd = false;
            }
            Logger.log("InterstitialOpenAd onAdFailedToLoad, loadAdError = " + loadAdError);
            Logger.log("InterstitialOpenAd onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Logger.log("InterstitialOpenAd onAdFailedToLoad, isLoadingAd = " + isLoadingAd);
            Logger.log("InterstitialOpenAd onAdFailedToLoad isTimeOut=" + isTimeOut + ",loadAdError=" + loadAdError);
            adLoaded = true;
            // A failure arriving after the timeout only resets the flag; loadNext is not called
            // and nothing is reported.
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
            Logger.log("InterstitialOpenAd onAdLoaded, interstitialAd = " + ad);
            // Attached before any early return, so show events reach fullScreenCallback in every
            // case.
            ad.setFullScreenContentCallback(fullScreenCallback);
            Logger.log("InterstitialOpenAd onAdLoaded isTimeOut=" + isTimeOut + ",currentInterstitialId=" + currentInterstitialId);
            //加载成功停止
            if (AdCenterManager.getInstance().interEnabled) {
                return;
            }
            adLoaded = true;
            if (isTimeOut) {
                isTimeOut = false;
                return;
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
            Logger.log("InterstitialOpenAd onAdDismissedFullScreenContent.");
            // Clearing interEnabled here is what lets a later onAdLoaded update the flags again.
            isLoadingAd = false;
            AdCenterManager.getInstance().interEnabled = false;
            if (closeCallback != null) {
                closeCallback.onHotStartAdResult(true);
                Logger.log("InterstitialOpenAd onAdDismissedFullScreenContent closeAds end");
            }
            // The global listener is notified independently of closeCallback, so both hear the
            // result when both are set.
            if (AdCenterManager.getInstance().adLoadListener != null) {
                AdCenterManager.getInstance().adLoadListener.onHotStartAdResult(true);
            }

        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Logger.log("InterstitialOpenAd onAdFailedToLoad, adError = " + adError.getMessage());
            // A show failure is reported exactly like a dismissal, with true.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            Logger.log("InterstitialOpenAd onAdShowedFullScreenContent.");
            AdCenterManager.getInstance().interEnabled = true;
        }
    };

    public InterstitialOpenAdManager() {
    }

    /**
     * 功能描述:  开始加载广告
     */
    public void loadNext() {
        Logger.log("InterstitialOpenAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());

        if (!preloadIdList.isEmpty()) {
            try {
                currentInterstitialId = preloadIdList.remove(0);
                isTimeOut = false;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new OpenAdTimeoutTask(this),
                        AdConstants.TIMEOUT_MILLIS);
                Logger.log("InterstitialOpenAd start load currentInterstitialId=" + currentInterstitialId);
                // the load is never started; this always ends in the catch below
                throw null;

            } catch (Exception ignored) {
                Logger.log("InterstitialOpenAd  error = " + ignored.getLocalizedMessage());
            }
        } else {
            AdCenterManager.getInstance().loadNextInterstitialAdPosition(false);
        }
    }
}
