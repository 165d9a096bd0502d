package androidx.appcompat.widget;

import android.app.Activity;

/**
 * The helper the VIP page creates for itself and keeps in its helper field; the page calls nothing
 * on it, so it only holds the page.
 */
public final class m_2 {
    public final Activity activity;

    public m_2(Activity activity) {
        this.activity = activity;
    }
}
