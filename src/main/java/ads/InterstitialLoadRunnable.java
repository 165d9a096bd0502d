/*
 * Runnable that calls InterstitialManager.preload for its owner, so a preload can be queued and
 * run later.
 */
package ads;

public final class InterstitialLoadRunnable implements Runnable {
    public final InterstitialManager owner;

    public InterstitialLoadRunnable(InterstitialManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InterstitialManager.preload(owner);
    }
}
