/*
 * Lets the user open the VIP page, close the popup or watch an ad, and logs each choice under
 * "TrialExpirationPopup". "show" is logged in onCreate after the three click handlers are set.
 * Only the ad button calls back into the caller. It dismisses first, then calls onConfirm on the
 * ActionCallback.
 */
package vpn.secure.vpnproxy.supervpn.vpn.dialog;

import android.app.Activity;
import android.content.Context;

import vip.VipNavigator;
import vip.ActionCallback;

import com.lxj.xpopup.core.CenterPopupView;

import analytics.AnalyticsTracker;

import org.json.JSONException;
import org.json.JSONObject;

import settings.NetworkUtils;

import vpn.secure.vpnproxy.supervpn.R;

public class VipGetNowAndAdPop extends CenterPopupView {

    public static final int NO_REQUEST_CODE = 0;
    public final ActionCallback listener;
    public final Activity activity;

    public VipGetNowAndAdPop(Context context, ActionCallback listener) {
        super(context);
        this.activity = ((Activity) context);
        this.listener = listener;
    }

    public final void trackAction(String action) {
        try {
            AnalyticsTracker.getInstance().track("TrialExpirationPopup", new JSONObject().put("action", action));
        } catch (JSONException e) {
        }
    }

    /**
     * Turns off the ad button. A disabled view does not run the click listener set in onCreate,
     * and the background switches to the disabled drawable.
     */
    public final void disableWatchAdButton() {
        findViewById(R.id.tv_ad).setEnabled(false);
        findViewById(R.id.tv_ad).setClickable(false);
        findViewById(R.id.tv_ad).setBackgroundResource(R.drawable.bg_button_disable);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.vip_get_now_and_ad_pop;
    }

    @Override
    public final void onCreate() {
        findViewById(R.id.tv_vip).setOnClickListener(v -> {
            trackAction("getvip");
            // The VIP page opens without a dismiss, so the popup stays open underneath. The call
            // passes this activity, the "trialexpirationpopup" source and the high-price-country
            // flag.
            VipNavigator.getInstance().openVipPage(activity, "trialexpirationpopup", NetworkUtils.isHighPriceCountry());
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
        trackAction("show");
    }
}
