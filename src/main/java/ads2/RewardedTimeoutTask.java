package ads2;

import app.internal.Logger;

import adstate.ErrorReporter;

import com.vt.lib.adcenter.AdCenterManager;

/**
 * Marks the current rewarded load as timed out, unless it already finished, and reports the failure.
 */
public final class RewardedTimeoutTask implements Runnable {
  public final RewardedAdState manager;

  public final void run() {
    RewardedAdState manager = this.manager;
    // Once the load has finished, the timeout does nothing.
    if (manager.loaded) {
      return;
    }
    // The slot is freed for a new load, and the late callback will be discarded.
    manager.timedOut = true;
    manager.loading = false;

    Logger.log("applovin rewarded timeout");

    ErrorReporter.getInstance().getClass();
    AdCenterManager.getInstance().loadNextAdmobRewardAdPosition(manager.slotId);
  }

  public RewardedTimeoutTask(RewardedAdState rewardedAdState) {
    this.manager = rewardedAdState;
  }
}
