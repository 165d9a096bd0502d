/*
 * Opens the private "vip" preferences file once, on the first getInstance call, and exposes it
 * through the static preferences field.
 */
package vip;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences the purchase check writes SP_IS_VIP to.
 */
public final class VipPreferences {
    /**
     * Stays null until getInstance has run; VipNavigator.isVip calls getInstance before it reads
     * this field.
     */
    public static SharedPreferences preferences;
    private static VipPreferences instance;

    public static synchronized VipPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new VipPreferences();
            preferences = context.getApplicationContext().getSharedPreferences("vip", Context.MODE_PRIVATE);
        }
        return instance;
    }
}
