/*
 * Timeout task for a RewardedInterstitialAdLoader attempt: unless loadFinished is set, it flags
 * the timeout, clears isLoading and either loads the next queued id or, with adIds empty, asks
 * AdCenterManager for the next rewarded position.
 */
package ads;

import android.support.v4.media.session.StringAndAdHelper;

import com.vt.lib.adcenter.AdCenterManager;
import collectionutil.ListUtils;

public final class RewardedInterstitialAdTimeoutTask implements Runnable {
    public final RewardedInterstitialAdLoader interstitialLoader;

    public RewardedInterstitialAdTimeoutTask(RewardedInterstitialAdLoader rewardedInterstitialLoader) {
        this.interstitialLoader = rewardedInterstitialLoader;
    }

    @Override
    public void run() {
        if (interstitialLoader.loadFinished) {
            return;
        }

        interstitialLoader.isTimeOut = true;
        interstitialLoader.isLoading = false;
        StringAndAdHelper.log("RewardedInterstitialAd rewarded timeout");
        if (ListUtils.isEmpty(interstitialLoader.adIds)) {
            AdCenterManager.getInstance().loadNextRewardedAdPosition(interstitialLoader.adPosition);
        } else {
            // loadAd clears isTimeOut and advances the generation, so the abandoned attempt's
            // result is dropped by the generation check instead.
            interstitialLoader.loadAd();
        }
    }
}
