/*
 * Runnable that calls AdmobInterstitialManager.preload for the manager it was given, so a preload
 * can be scheduled as a task.
 */
package ads;

public final class PreloadTask implements Runnable {

    public PreloadTask(AdmobInterstitialManager manager) {
        this.admobInterstitialManager = manager;
    }

    public final AdmobInterstitialManager admobInterstitialManager;

    @Override
    public void run() {
        AdmobInterstitialManager.preload(admobInterstitialManager);
    }
}
