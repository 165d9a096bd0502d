/*
 * Shows a centered popup asking the user to grant a floating-window permission and reports each
 * choice to analytics under "FloatingPermissionPopup". The constructor logs "show" as soon as the
 * popup object is built, before it is displayed. onCreate wires the cancel and grant buttons, and
 * each logs its action and dismisses. Only the grant button hands control back to the caller,
 * through the ActionCallback passed in.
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

public class FloatingPermissionPop extends CenterPopupView {

    public static final int NO_REQUEST_CODE = 0;
    public final ActionCallback listener;

    public FloatingPermissionPop(Context context, ActionCallback listener) {
        super(context);
        // The popup only works with an Activity context
        Activity activity = (Activity) context;
        this.listener = listener;
        trackAction("show");
    }


    public final void trackAction(String  action ) {
        try {
            // Every event carries success false, including "Grant". A JSONException while building
            // the payload is swallowed, so that one event is not sent and the caller carries on.
            AnalyticsTracker.getInstance().track("FloatingPermissionPopup", new JSONObject().put("action", action).put("success", false));
        } catch (JSONException e) {
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.floating_permission_pop;
    }


    @Override
    public final void onCreate() {
        findViewById(R.id.cancle).setOnClickListener(v -> {
            trackAction("cancel");
            dismiss();
        });
        findViewById(R.id.rate_stars).setOnClickListener(v -> {
            trackAction("Grant");
            dismiss();
            // The listener runs after dismiss() starts closing, so it must not rely on this popup being
            // shown.
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }
}
