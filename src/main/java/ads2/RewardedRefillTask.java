/*
 * Resets InterstitialAdManager4's remainingIds to a copy of allIds and calls loadNext, so its id
 * sequence starts again from the first.
 */
package ads2;

public final class RewardedRefillTask implements Runnable {
    public final InterstitialAdManager4 manager;
    public RewardedRefillTask(InterstitialAdManager4 manager) {
        this.manager = manager;
    }
    @Override
    public void run() {
        manager.remainingIds.clear();
        manager.remainingIds.addAll(manager.allIds);
        manager.loadNext();
    }
}
