package prefs;

import android.content.SharedPreferences;

/**
 * The app's default SharedPreferences (set once by MainApplication) and the named values kept in them:
 * remote-config copies (SP_RC_*), the free-time window, the "get free time" lockout and prompt timestamps.
 */
public final class FreeTimePrefs {
    /**
     * Created eagerly. Until setPreferences runs, every getter returns its default and every put
     * is dropped.
     */
    private static final FreeTimePrefs INSTANCE = new FreeTimePrefs();

    private SharedPreferences sp;

    private FreeTimePrefs() {
    }

    public static FreeTimePrefs getInstance() {
        return INSTANCE;
    }

    public void setPreferences(SharedPreferences sp) {
        this.sp = sp;
    }

    /** Null until MainApplication has set the preferences. */
    public SharedPreferences getSp() {
        return sp;
    }

    public long getLong(String key, long defaultValue) {
        return sp == null ? defaultValue : sp.getLong(key, defaultValue);
    }

    private void putLong(String key, long value) {
        if (sp != null) {
            // commit() writes synchronously, so the value is stored when this returns, at the cost
            // of blocking the calling thread.
            sp.edit().putLong(key, value).commit();
        }
    }

    /** Seconds the splash screen waits (remote config vpn_adv3_splash_act_duration). */
    public long getSplashActDuration() {
        // 3 seconds when remote config never wrote the key.
        return getLong("SP_RC_SPLASH_ACT_DURATION", 3L);
    }

    public boolean isPreloadBannerAd() {
        // False until the preferences are set or the key is written.
        return sp != null && sp.getBoolean("SP_RC_PRELOAD_BANNER_AD", false);
    }

    /** Start of the five-minute lockout of the "get free time" ad. */
    public void setDisableTime(long time) {
        putLong("SP_KEY_GETAD_DISABLETIME", time);
    }

    /** End of the free time granted for a server (SP_KEY_FREE_TIME_SERVER), in wall-clock ms. */
    public void setExpiry(long time) {
        putLong("SP_KEY_FREE_TIME_EXPIRY", time);
    }

    public long getExpiry() {
        return getLong("SP_KEY_FREE_TIME_EXPIRY", 0L);
    }

    /** When the overlay-permission prompt may show again after a connection. */
    public long getConnectedRequestFloatingPermissionTime() {
        return getLong("CONNECTED_REQUEST_FLOATING_PERMISSION_TIME", 0L);
    }

    public void setConnectedRequestFloatingPermissionTime(long time) {
        putLong("CONNECTED_REQUEST_FLOATING_PERMISSION_TIME", time);
    }

    /** 0 until the rate prompt has been shown; then the time it may show again (1 = never again). */
    public long getFirstRateStarTime() {
        return getLong("FIRST_RATE_STAR", 0L);
    }
}
