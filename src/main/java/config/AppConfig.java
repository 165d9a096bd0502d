package config;

import android.widget.Toast;
import vip.VipNavigator;

/** App-wide state: the VIP status that billing sets ("yes"/"no"), device display values, and a toast helper. */
public final class AppConfig {
    /** "yes" once billing has found an owned subscription; only billing writes it. */
    public static volatile String vipStatus = "no";
    /**
     * Null until set.
     */
    public static String resolution;
    /**
     * -1 means not yet measured; a measured density is above 0.
     */
    public static int densityDpi = -1;

    private AppConfig() {
    }

    public static void showToast(int resId) {
        // the application MainApplication hands to VipNavigator at start
        Toast.makeText(VipNavigator.getInstance().getApplication(), resId, Toast.LENGTH_SHORT).show();
    }
}
