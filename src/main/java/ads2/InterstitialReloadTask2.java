/*
 * Restarts loading for AppLovinInterstitialManagerAlt by copying pendingIds into its queue and
 * calling loadAd.
 */
package ads2;

public final class InterstitialReloadTask2 implements Runnable {
    public final AppLovinInterstitialManagerAlt manager;


    public InterstitialReloadTask2(AppLovinInterstitialManagerAlt manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Clearing first keeps ids left from an earlier pass from being duplicated.
        manager.queue.clear();
        manager.queue.addAll(manager.pendingIds);
        manager.loadAd();
    }
}
