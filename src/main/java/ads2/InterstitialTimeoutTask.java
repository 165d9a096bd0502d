package ads2;

import app.internal.Logger;

import adstate.ErrorReporter;

/**
 * Marks the current interstitial load as timed out, unless it already finished, and moves on to the next id.
 */
public final class InterstitialTimeoutTask implements Runnable {

  public final InterstitialAdManager manager;

  public final void run() {
    InterstitialAdManager manager = this.manager;
    // loadFailed means the load already finished one way or the other, so the timeout does nothing
    // then.
    if (manager.loadFailed) {
      return;
    }
    // The timeout flag makes the late load callback discard its result once it arrives.
    manager.timedOut = true;
    Logger.log("applovin interstitial timeout");
    ErrorReporter.getInstance().getClass();
    manager.loadNextAd();
  }

  public InterstitialTimeoutTask(InterstitialAdManager interstitialManager) {
    this.manager = interstitialManager;
  }
}
