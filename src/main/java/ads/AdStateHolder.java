package ads;

/**
 * Load state of the two rewarded slots the home screen waits on before it connects:
 * 0 nothing yet, 1 loading, 2 loaded, 3 closed or failed. The ad listeners write it, the home
 * screen's tasks read it.
 */
public final class AdStateHolder {
    /**
     * Built with the class, so every caller shares one holder and both states start at 0, nothing
     * yet.
     */
    private static final AdStateHolder INSTANCE = new AdStateHolder();

    /** The connect button's slot (VIP_NO_DEVELOPED, the Specific pool). */
    public int state;
    /** The Get button's slot (HOME_GET_AD, the Spone pool). */
    public int adState;

    public static AdStateHolder getInstance() {
        return INSTANCE;
    }

    /**
     * The VIP page's exit interstitial (DiscountVipActivity): the page registers this listener on start;
     * showConfirmDialog asks the user before the ad plays, onCancel lets the page close.
     */
    public interface InterstitialAdListener {
        void showConfirmDialog();

        void onCancel();
    }

    // adcenter.json has no placement for the VIP page's interstitial, so none loads or shows: the page's
    // listener is kept and never asked to confirm.
    public InterstitialAdListener interstitialListener;
    public boolean interstitialShowing;

    /**
     * Only the interstitial flag counts; the two rewarded slot states play no part.
     */
    public boolean isAdShowing() {
        return interstitialShowing;
    }

    public void loadInterstitialAd(InterstitialAdListener listener) {
        interstitialListener = listener;
    }

    public void preload() {
    }

    /**
     * Drops the page's listener once the dialog shows, so this singleton no longer holds it.
     */
    public void onDialogShow() {
        interstitialListener = null;
    }
}
