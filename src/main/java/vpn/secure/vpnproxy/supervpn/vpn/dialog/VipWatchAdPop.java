/*
 * Offers to watch an ad, logging "show" at construction and then "cancel" or "watchad" under
 * "FreeTrialPopup". GetAdWatchAdPop uses the same event name and layout. Closing only dismisses.
 * The ad button dismisses first and then calls onConfirm on the ServerConnectTask given to the
 * constructor.
 */
package vpn.secure.vpnproxy.supervpn.vpn.dialog;

import android.app.Activity;
import android.content.Context;

import vip.ActionCallback;

import com.lxj.xpopup.core.CenterPopupView;

import analytics.AnalyticsTracker;

import org.json.JSONException;
import org.json.JSONObject;

import vpn.secure.vpnproxy.supervpn.R;
import vpn.secure.vpnproxy.supervpn.ServerConnectTask;

public class VipWatchAdPop extends CenterPopupView {

    public static final int NO_REQUEST_CODE = 0;
    public final ActionCallback listener;

    public VipWatchAdPop(Context context, ServerConnectTask listener) {
        super(context);
        // The popup only works with an Activity context
        Activity activity = (Activity) context;
        // ServerConnectTask is stored as an ActionCallback, so it must implement that interface,
        // and onConfirm is the only method used from it.
        this.listener = listener;

        trackAction("show");
    }

    public final void trackAction(String  action) {
        try {
            AnalyticsTracker.getInstance().track("FreeTrialPopup", new JSONObject().put("action", action));
        } catch (JSONException e) {
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.vip_watch_ad_pop;
    }


    @Override
    protected void onCreate() {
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
