/*
 * Timeout task for an interstitial load. Unless the owner has recorded a load failure, it flags
 * the timeout, clears isLoading only when preloadIdList is empty, and calls owner.loadNext().
 */
package ads;

public final class InterstitialTimeout implements Runnable {
    public final InterstitialManager owner;

    public InterstitialTimeout(InterstitialManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isLoadFailed) {
            return;
        }
        owner.isTimeOut = true;
        android.support.v4.media.session.StringAndAdHelper.log("admob interstitial timeout");
        if (owner.preloadIdList.isEmpty()) {
            owner.isLoading = false;
        }
        owner.loadNext();
    }
}
