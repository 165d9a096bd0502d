package ads;

import android.support.v4.media.session.StringAndAdHelper;

import com.vt.lib.adcenter.AdCenterManager;
import collectionutil.ListUtils;

/**
 * Timeout for RewardedInterstitialStandardAd: if no callback has arrived yet, it marks the timeout
 * and then moves on to the next id or position.
 */
public final class RewardedInterstitialStandardTimeoutTask implements Runnable {
    public final RewardedInterstitialStandardAd rewardedAd;

    public RewardedInterstitialStandardTimeoutTask(RewardedInterstitialStandardAd rewardedInterstitialAd) {
        this.rewardedAd = rewardedInterstitialAd;
    }

    @Override
    public void run() {
        if (rewardedAd.loadFinished) {
            return;
        }

        // Marks the abandoned attempt so its late result is ignored when no further id is loaded;
        // loadAd clears it again, and its new attempt ignores results of earlier ones.
        rewardedAd.isTimeOut = true;
        rewardedAd.isLoading = false;
        StringAndAdHelper.log("RewardedInterstitialStandardAd rewarded timeout");
        if (ListUtils.isEmpty(rewardedAd.adIds)) {
            AdCenterManager.getInstance().loadNextRewardedInterstitialAdPosition(rewardedAd.adPosition);
        } else {
            rewardedAd.loadAd();
        }
    }
}
