/*
 * Restarts an InterstitialAdPool from the beginning: idQueue is cleared, refilled with allIds in
 * the same order, and loading starts again from the first id.
 */
package ads2;

public final class InterstitialQueueRefreshTask implements Runnable {
    public final InterstitialAdPool adController;

    public InterstitialQueueRefreshTask(InterstitialAdPool adController) {
        this.adController = adController;
    }

    @Override
    public void run() {
        adController.idQueue.clear();
        adController.idQueue.addAll(adController.allIds);
        adController.loadNextAd();
    }
}
