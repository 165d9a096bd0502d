/*
 * Shared singleton that loads AdMob rewarded interstitial ads one id at a time from adIds, reports
 * them to an AdEventListener and shows them. loadAd takes the next id, replaces any pending
 * timeout on timeoutHandler with a new RewardedInterstitialAdTimeoutTask and starts the request. A
 * failed load, a timeout or an exception thrown by the load call moves to the next id or, once the
 * queue is empty, to AdCenterManager's next rewarded position. loadGeneration keeps results of
 * superseded attempts from acting, while isTimeOut and loadFinished coordinate the current attempt
 * with its timeout.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;
import app.internal.Logger;
import android.support.v4.media.session.StringAndAdHelper;
import androidx.activity.LoggerHelper;
import adcallback.AdEventListener;
import adstate.ErrorReporter;
import collectionutil.ListUtils;

import java.util.ArrayList;

public final class RewardedInterstitialAdLoader {
    public boolean rewarded;

    public Activity activity;

    public String adPosition;

    public AdEventListener listener;

    public Context context;

    public boolean isLoading;

    /**
     * Replaced by every onAdLoaded, even from a superseded or timed-out attempt, and cleared as
     * soon as the ad is shown.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;

    public String currentAdId;
    public final ArrayList<String> adIds = new ArrayList<>();
    public static RewardedInterstitialAdLoader instance;
    public boolean isTimeOut = false;
    /**
     * Reset by loadAd and set by the callbacks or by a synchronous failure of the load call; once
     * set, the timeout task does nothing.
     */
    public boolean loadFinished = false;
    /**
     * Example: attempt 1 times out with ids left, so loadAd starts attempt 2 and raises this to 2;
     * attempt 1's late callback then sees 1 != 2 and returns.
     */
    private int loadGeneration;
    /**
     * One handler for all attempts, so removeCallbacksAndMessages(null) in loadAd can drop the
     * previous attempt's timeout.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * True from onAdShowedFullScreenContent until dismissal or a failed show.
     */
    public boolean isShowingAd;
    public final ArrayList<String> pendingAdIds = new ArrayList<>();


    public final FullScreenContentCallback fullScreenCallback =
            new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    Logger.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
                    isShowingAd = false;
                    isLoading = false;
                    Logger.log("RewardedInterstitialAd onAdClosed");
                    if (listener != null) {
                        listener.onAdClosed(adPosition);
                    }

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Logger.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
                    isShowingAd = true;
                    // The reference is dropped once shown, so showAd has no ad to show until
                    // another load completes.
                    rewardedInterstitialAd = null;
                    if (listener != null) {
                        listener.onAdShowed();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Logger.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
                    // A failed show takes the dismissal path, so isShowingAd and isLoading are
                    // cleared and the listener gets onAdClosed.
                    onAdDismissedFullScreenContent();
                }
            };

    /**
     * Lazily creates the shared instance under the class lock.
     */
    public static synchronized RewardedInterstitialAdLoader getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialAdLoader();
        }
        return instance;
    }

    /**
     * Throws if adIds is empty. Each call drops the pending timeout of the previous attempt and
     * posts its own.
     */
    public void loadAd() {
        Logger.log("RewardedInterstitialAd loadAd");
        currentAdId = adIds.remove(0);
        isTimeOut = false;
        loadFinished = false;
        // Captured per attempt so the callbacks below can tell whether a newer attempt has
        // started.
        final int generation = ++loadGeneration;
        Handler handler = timeoutHandler;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new RewardedInterstitialAdTimeoutTask(this), AdConstants.TIMEOUT_MILLIS);
        LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId="), currentAdId);
        try {
            RewardedInterstitialAd.load(context, currentAdId,
                    new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                            Logger.log("RewardedInterstitialAd loadAd onAdLoaded");
                            // The ad is stored before the generation check, so a superseded
                            // attempt's ad still replaces the current reference.
                            rewardedInterstitialAd = ad;
                            rewardedInterstitialAd.setFullScreenContentCallback(fullScreenCallback);
                            LoggerHelper.appendAndLog(new StringBuilder("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=").append(isTimeOut).append(",currentAdId="), currentAdId);
                            // A result from an earlier attempt is not reported.
                            if (generation != loadGeneration) {
                                return;
                            }
                            loadFinished = true;
                            // Reached when the timeout fired with adIds empty, because with ids
                            // left loadAd would have advanced the generation; the timeout task
                            // already asked for the next position, so the ad is kept but not
                            // announced.
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            isLoading = false;

                            notifyAdLoaded();
                            ErrorReporter.getInstance().getClass();


                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Logger.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                            if (generation != loadGeneration) {
                                return;
                            }
                            loadFinished = true;
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            isLoading = false;

                            // Example: adIds = [a, b]; a fails, so loadAd retries with b under a
                            // new generation; if b fails too, adIds is empty and the next position
                            // is requested.
                            if (ListUtils.isEmpty(adIds)) {
                                AdCenterManager.getInstance().loadNextRewardedAdPosition(adPosition);
                            } else {
                                loadAd();
                            }
                            // Reported after the next step has started.
                            StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
                        }
                    });
        } catch (Exception e) {
            loadFinished = true;
            if (ListUtils.isEmpty(adIds)) {
                AdCenterManager.getInstance().loadNextRewardedAdPosition(adPosition);
            } else {
                loadAd();
            }
            ErrorReporter errorReporter = ErrorReporter.getInstance();
            e.getLocalizedMessage();
            errorReporter.getClass();
        }
    }

    /**
     * Unlike RewardedAdLoader3, the entity carries the current ad id as well as adPosition.
     */
    public void notifyAdLoaded() {
        Logger.log("RewardedInterstitialAd onAdLoaded");
        if (listener != null) {
            AdEntity adEntity = new AdmobInterstitialAdEntity();
            adEntity.setAdId(currentAdId);
            adEntity.setRewardedType(adPosition);
            listener.onAdLoaded(adEntity);
        }
    }

    /**
     * Shows the stored ad on activity without checking isShowingAd, passing each earned reward's
     * amount and adPosition to the listener; any exception, such as from a null ad after it was
     * already shown, is logged and swallowed.
     */
    public void showAd() {
        try {
            rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Logger.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                    int rewardItemAmount = rewardItem.getAmount();
                    Logger.log("RewardedInterstitialAd onEarnedReward");
                    if (listener != null) {
                        listener.onReward(rewardItemAmount, adPosition);
                    }
                }
            });
        } catch (Exception e) {
            Logger.log("RewardedInterstitialAd  showRewardedAd  e =" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
}
