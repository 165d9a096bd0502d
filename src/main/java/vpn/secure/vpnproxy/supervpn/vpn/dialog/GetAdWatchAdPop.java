/*
 * Offers a watch-an-ad choice in a centered popup and logs each step under "FreeTrialPopup".
 * VipWatchAdPop uses the same event name and layout, so the two cannot be told apart in analytics.
 * "show" is logged at construction. The close button logs "cancel" and dismisses. The ad button
 * logs "watchad", dismisses, then calls onConfirm on the ReconnectCheckTask given to the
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
import vpn.secure.vpnproxy.supervpn.ReconnectCheckTask;

public class GetAdWatchAdPop extends CenterPopupView {

    public static final int NO_REQUEST_CODE = 0;
    public final ActionCallback listener;

    public GetAdWatchAdPop(Context context, ReconnectCheckTask listener) {
        super(context);
        // The popup only works with an Activity context
        Activity activity = (Activity) context;
        // The task is kept through its ActionCallback type, so onConfirm is the only method used
        // from it here.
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
