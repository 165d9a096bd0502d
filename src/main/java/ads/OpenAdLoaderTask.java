/*
 * Runnable that runs InterstitialAdManager5.preload on the manager given to its constructor.
 */
package ads;

public final class OpenAdLoaderTask implements Runnable {
    public final InterstitialAdManager5 manager;

    public OpenAdLoaderTask(InterstitialAdManager5 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        InterstitialAdManager5.preload(manager);
    }
}
