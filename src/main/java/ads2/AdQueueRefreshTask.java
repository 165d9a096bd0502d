/*
 * Restarts the loader's id cycle: empties pendingIds, refills it with every id from allIds, then
 * asks the loader for the next ad.
 */
package ads2;

public final class AdQueueRefreshTask implements Runnable {
  public final AppLovinInterstitialLoader manager;

  @Override
  public final void run() {
    AppLovinInterstitialLoader loader = this.manager;
    loader.pendingIds.clear();
    loader.pendingIds.addAll(loader.allIds);
    loader.loadNextAd();
  }

  public AdQueueRefreshTask(AppLovinInterstitialLoader manager) {
    this.manager = manager;
  }
}
