/*
 * Restarts loading for InterstitialAdManager by copying its pendingIds into adQueue and calling
 * loadNextAd.
 */
package ads2;

public final class InterstitialReloadTaskAlt implements Runnable {
    public final InterstitialAdManager manager;


    public InterstitialReloadTaskAlt(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Cleared first so leftover ids are not tried twice in the new pass.
        manager.adQueue.clear();
        manager.adQueue.addAll(manager.pendingIds);
        manager.loadNextAd();
    }
}
