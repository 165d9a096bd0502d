/*
 * Restarts InterstitialAdManager3's sequence of ids: it replaces the queue with a copy of the
 * pending ids, then calls loadNext to try the first one.
 */
package ads2;

public final class InterstitialRefillTask implements Runnable {
    public final InterstitialAdManager3 interstitialManager;
    public InterstitialRefillTask(InterstitialAdManager3 interstitialManager) {
        this.interstitialManager = interstitialManager;
    }
    @Override
    public void run() {
        interstitialManager.queue.clear();
        interstitialManager.queue.addAll(interstitialManager.pending);
        interstitialManager.loadNext();
    }
}
