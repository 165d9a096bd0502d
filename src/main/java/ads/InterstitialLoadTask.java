/*
 * Runnable that, when run, passes its stored InterstitialAdManager6 to the static
 * InterstitialAdManager6.doPreload method.
 */
package ads;

public final class InterstitialLoadTask implements Runnable {
    public final InterstitialAdManager6 adManager;

    public InterstitialLoadTask(InterstitialAdManager6 adManager) {
        this.adManager = adManager;
    }

    @Override
    public void run() {
        InterstitialAdManager6.doPreload(adManager);
    }
}
