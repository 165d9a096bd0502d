/*
 * Timeout task posted by RewardedAdManager2.loadRewardedAd. If no callback has set loadFinished,
 * it marks the load timed out so the late callback is ignored, and clears isLoading. It then loads
 * the next id, or hands the placement to AdCenterManager when no ids remain.
 */
package ads;

import collectionutil.ListUtils;
import com.vt.lib.adcenter.AdCenterManager;

public final class RewardedAdTimeout implements Runnable {
    public final RewardedAdManager2 owner;

    public RewardedAdTimeout(RewardedAdManager2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.loadFinished) {
            return;
        }
        owner.isTimeOut = true;
        owner.isLoading = false;
        android.support.v4.media.session.StringAndAdHelper.log("admob rewarded timeout");
        if (ListUtils.isEmpty(owner.adIds)) {
            AdCenterManager.getInstance().loadNextRewardedVideoAdPosition(owner.placementId);
        } else {
            RewardedAdManager2.loadAd(owner);
        }
    }
}
