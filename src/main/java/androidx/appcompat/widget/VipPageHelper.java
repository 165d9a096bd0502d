package androidx.appcompat.widget;

import android.app.Activity;

/**
 * The helper the VIP page creates for itself and keeps in its helper field; the page calls nothing
 * on it, so it only holds the page.
 */
public final class VipPageHelper {
    /**
     * The page this helper was created for; never reassigned.
     */
    public final Activity activity;

    public VipPageHelper(Activity activity) {
        this.activity = activity;
    }
}
