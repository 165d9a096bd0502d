/*
 * Wraps a call to the static InterstitialAdManager.preload for the manager given at construction,
 * so the preload can be queued as a Runnable.
 */
package ads;

public final class InterstitialPreloadTask5 implements Runnable {
    public final InterstitialAdManager controller;
    @Override
    public final void run() {
        InterstitialAdManager.preload(controller);
    }

    public InterstitialPreloadTask5(InterstitialAdManager interstitialAdController) {
        this.controller = interstitialAdController;
    }
}
