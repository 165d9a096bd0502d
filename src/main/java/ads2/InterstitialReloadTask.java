/*
 * Restarts an AppLovinInterstitialManager load by refilling its queue from pendingIds and calling
 * loadAd.
 */
package ads2;

/**
 * 重新加载广告任务
 */
public final class InterstitialReloadTask implements Runnable {

    public final AppLovinInterstitialManager manager;

    public InterstitialReloadTask(AppLovinInterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Cleared first so ids are not queued twice.
        manager.queue.clear();
        manager.queue.addAll(manager.pendingIds);
        manager.loadAd();
    }
}
