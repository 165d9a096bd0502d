package vip;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import config.AppConfig;

/** Whether the user is VIP (as billing found it) and the way to the subscription page. */
public final class VipNavigator {
    private static final VipNavigator INSTANCE = new VipNavigator();
    static final String VIP_PAGE = "videoeditor.cameraidea.photovideo.videomaker.subscribe.DiscountVipActivity";

    private Application application;

    private VipNavigator() {
    }

    public static VipNavigator getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /** VIP as billing found it: in this run (AppConfig.vipStatus) or at its last check (SP_IS_VIP). */
    public boolean isVip() {
        // The constant goes first so a null vipStatus is simply not VIP.
        if ("yes".equals(AppConfig.vipStatus)) {
            return true;
        }
        // Before setApplication, only the in-memory status counts.
        if (application == null) {
            return false;
        }
        // Called for its side effect: the first call creates the static preferences.
        VipPreferences.getInstance(application);
        return VipPreferences.preferences.getBoolean("SP_IS_VIP", false);
    }

    /** Opens the subscription page; source names the place it was opened from, highPrice picks the price list. */
    public void openVipPage(Context context, String source, boolean highPrice) {
        Context from = context != null ? context : application;
        // The page is named by a class-name string, so moving or renaming that activity needs
        // VIP_PAGE changed too.
        Intent intent = new Intent().setClassName(from, VIP_PAGE);
        intent.putExtra("source", source);
        intent.putExtra("highPrice", highPrice);
        if (context == null) {
            // Starting an activity from the application context needs NEW_TASK. A passed context
            // is used as it is.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
