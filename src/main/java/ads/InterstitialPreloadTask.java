/*
 * Runs InterstitialAdManager2.preload on the stored manager whenever this Runnable is executed.
 */
package ads;

public final class InterstitialPreloadTask implements Runnable {
    public final InterstitialAdManager2 manager;

    public InterstitialPreloadTask(InterstitialAdManager2 interstitialAdManager) {
        this.manager = interstitialAdManager;
    }

    @Override
    public void run() {
        InterstitialAdManager2.preload(this.manager);
    }
}
