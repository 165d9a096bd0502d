/*
 * Runnable that calls AdmobNormalInterstitialManager.preload for the manager it was given, so a
 * preload can be scheduled as a task.
 */
package ads;

public final class LoadNextTask implements Runnable {

    public LoadNextTask(AdmobNormalInterstitialManager manager) {
        this.admobNormalInterstitialManager = manager;
    }

    public final AdmobNormalInterstitialManager admobNormalInterstitialManager;

    @Override
    public void run() {
        AdmobNormalInterstitialManager.preload(admobNormalInterstitialManager);
    }
}
