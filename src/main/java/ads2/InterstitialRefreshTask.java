/*
 * Restarts the interstitial queue. pendingIds is cleared and then refilled with allIds in order,
 * so no id appears twice, and loadNext begins again from the first id.
 */
package ads2;

public final class InterstitialRefreshTask implements Runnable
{
    public final InterstitialAdManager2 manager;

    public InterstitialRefreshTask(InterstitialAdManager2 manager)
    {
        this.manager = manager;
    }

    @Override
    public final void run()
    {
        InterstitialAdManager2 manager = this.manager;
        manager.pendingIds.clear();
        manager.pendingIds.addAll(manager.allIds);
        manager.loadNext();
    }
}
