/*
 * Runnable that calls InterstitialManager3.preload on the manager given to its constructor, so
 * that a preload can be deferred.
 */
package ads;

/**
 * @noinspection all
 */
public final class InterstitialPreloadTask4 implements Runnable {
    public final InterstitialManager3 owner;

    public InterstitialPreloadTask4(InterstitialManager3 manager) {
        owner = manager;
    }

    @Override
    public void run() {
        InterstitialManager3.preload(owner);
    }
}
