/*
 * A Runnable that starts a preload on its InterstitialManager2 by calling
 * InterstitialManager2.preload.
 */
package ads;

public final class InterstitialPreloadTask3 implements Runnable {
    public final InterstitialManager2 manager;

    public InterstitialPreloadTask3(InterstitialManager2 manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        InterstitialManager2.preload(this.manager);
    }
}
