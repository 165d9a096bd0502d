/*
 * Runnable that calls InterstitialAdManager4.preload for its manager, starting a load round when
 * run.
 */
package ads;

public final class NormalInterstitialPreloadTask implements Runnable {

    public final InterstitialAdManager4 manager;

    public NormalInterstitialPreloadTask(InterstitialAdManager4 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        InterstitialAdManager4.preload(manager);
    }
}
