/*
 * Runnable that starts a preload round on its InterstitialAdManager3 when it runs.
 */
package ads;

public final class InterstitialPreloadTask2 implements Runnable {

    public final InterstitialAdManager3 manager;

    public InterstitialPreloadTask2(InterstitialAdManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        InterstitialAdManager3.preload(manager);
    }
}
