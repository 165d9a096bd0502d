/*
 * Restarts AppLovinInterstitialLoaderC. It discards the remaining pendingIds, copies in all ids
 * from allIds and begins loading from the first.
 */
package ads2;

public final class ReloadInterstitialTaskB implements Runnable {
    public final AppLovinInterstitialLoaderC loader;
    public ReloadInterstitialTaskB(AppLovinInterstitialLoaderC loader) { this.loader = loader; }
    @Override
    public void run() {
        loader.pendingIds.clear();
        loader.pendingIds.addAll(loader.allIds);
        loader.loadNextAd();
    }
}
