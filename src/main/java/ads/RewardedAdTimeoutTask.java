/*
 * Timeout task for a RewardedAdLoader3 attempt: unless loadFinished is set, it marks the loader
 * timed out, clears isLoading, and moves to the next queued id through loadNextAd or, with adIds
 * empty, to AdCenterManager's next position.
 */
package ads;

import android.support.v4.media.session.StringAndAdHelper;

import com.vt.lib.adcenter.AdCenterManager;
import collectionutil.ListUtils;

public final class RewardedAdTimeoutTask implements Runnable {
    public final RewardedAdLoader3 rewardedLoader;

    public RewardedAdTimeoutTask(RewardedAdLoader3 rewardedLoader) {
        this.rewardedLoader = rewardedLoader;
    }

    @Override
    public void run() {
        if (rewardedLoader.loadFinished) {
            return;
        }

        rewardedLoader.isTimeOut = true;
        rewardedLoader.isLoading = false;
        StringAndAdHelper.log("admob rewarded timeout");
        if (ListUtils.isEmpty(rewardedLoader.adIds)) {
            AdCenterManager.getInstance().loadNextRewardedSpfourAdPosition(rewardedLoader.adPosition);
        } else {
            RewardedAdLoader3.loadNextAd(rewardedLoader);
        }
    }
}
