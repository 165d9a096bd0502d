/*
 * Restarts AppLovinInterstitialLoaderB. It replaces whatever pendingIds held with every id from
 * allIds, then starts loading the first.
 */
package ads2;

public final class ReloadInterstitialTask implements Runnable {
    public final AppLovinInterstitialLoaderB loader;
    public ReloadInterstitialTask(AppLovinInterstitialLoaderB loader) { this.loader = loader; }
    @Override
    public void run() {
        loader.pendingIds.clear();
        loader.pendingIds.addAll(loader.allIds);
        loader.loadNextAd();
    }
}
