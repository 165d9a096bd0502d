/*
 * Refills the given InterstitialAdLoader's idQueue with the contents of its allIds, dropping
 * leftovers, then calls its loadNextAd.
 */
package ads2;

public final class ReloadInterstitialTaskC implements Runnable {
    public final InterstitialAdLoader loader;
    public ReloadInterstitialTaskC(InterstitialAdLoader loader) { this.loader = loader; }
    @Override
    public void run() {
        loader.idQueue.clear();
        loader.idQueue.addAll(loader.allIds);
        loader.loadNextAd();
    }
}
