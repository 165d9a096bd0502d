/*
 * Lets the user choose between getting VIP and watching an ad, and logs each action under
 * "VipAdSelectionPopup". "show" is logged when the object is built. onCreate sets the tip text and
 * wires three buttons. OK logs "getvip", dismisses and opens the VIP page with the "connectserver"
 * source. Close logs "cancel". The ad button logs "watchad", dismisses and calls onConfirm on the
 * ActionCallback.
 */
package vpn.secure.vpnproxy.supervpn.vpn.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import vip.VipNavigator;
import vip.ActionCallback;

import com.lxj.xpopup.core.CenterPopupView;

import analytics.AnalyticsTracker;

import org.json.JSONException;
import org.json.JSONObject;

import settings.NetworkUtils;

import vpn.secure.vpnproxy.supervpn.R;

public class VipWatchAdAndVipPop extends CenterPopupView {

    public static final int NO_REQUEST_CODE = 0;
    public final ActionCallback listener;

    public final Activity activity;

    public VipWatchAdAndVipPop(Context context, ActionCallback listener) {
        super(context);
        this.activity = ((Activity) context);
        this.listener = listener;
        trackAction("show");
    }

    public final void trackAction(String action) {
        try {
            AnalyticsTracker.getInstance().track("VipAdSelectionPopup", new JSONObject().put("action", action));
        } catch (JSONException e) {
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.vip_watch_ad_and_vip_pop;
    }


    @Override
    public final void onCreate() {
        ((TextView) findViewById(R.id.time_tip)).setText(R.string.watch_ads_to_unlock_or_vip);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            trackAction("getvip");
            dismiss();
            VipNavigator.getInstance().openVipPage(activity, "connectserver", NetworkUtils.isHighPriceCountry());

        });

        findViewById(R.id.iv_pop_close).setOnClickListener(v -> {
            trackAction("cancel");
            dismiss();
        });
        findViewById(R.id.tv_ad).setOnClickListener(v -> {
            trackAction("watchad");
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }
}
