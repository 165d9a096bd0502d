/*
 * Timeout task for a RewardedAdLoader load. Unless the owner has recorded a load failure, it marks
 * the load timed out and clears isLoading. It then asks AdCenterManager for the next AppLovin
 * reward position when adIds is empty, or starts a backup load.
 */
package ads;

import collectionutil.ListUtils;
import com.vt.lib.adcenter.AdCenterManager;

public final class AdmobRewardedTimeout implements Runnable {
    public final RewardedAdLoader owner;

    public AdmobRewardedTimeout(RewardedAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.loadFailed) {
            return;
        }
        owner.isTimeOut = true;
        owner.isLoading = false;
        android.support.v4.media.session.StringAndAdHelper.log("admob rewarded timeout");
        if (ListUtils.isEmpty(owner.adIds)) {
            AdCenterManager.getInstance().loadNextAppLovinRewardAdPosition(owner.adPosition);
        } else {
            RewardedAdLoader.loadBackupAd(owner);
        }
    }
}
