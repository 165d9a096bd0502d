package ads;

/**
 * Load state of the two rewarded slots the home screen waits on before it connects:
 * 0 nothing yet, 1 loading, 2 loaded, 3 closed or failed. The ad listeners write it, the home
 * screen's tasks read it.
 */
public final class AdStateHolder {
    private static final AdStateHolder INSTANCE = new AdStateHolder();

    /** The connect button's slot (VIP_NO_DEVELOPED, the Specific pool). */
    public int state;
    /** The Get button's slot (HOME_GET_AD, the Spone pool). */
    public int adState;

    public static AdStateHolder getInstance() {
        return INSTANCE;
    }
}
