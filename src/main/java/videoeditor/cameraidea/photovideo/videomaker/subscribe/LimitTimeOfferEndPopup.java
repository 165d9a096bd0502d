/*
 * Centred popup shown when a limited-time offer has ended. It logs a "VipPageActivityEnds" event
 * with action "show" when onCreate runs, and another with action "Confirm" when the confirm button
 * closes it. A JSONException in either case only skips that event.
 */
package videoeditor.cameraidea.photovideo.videomaker.subscribe;

import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsTracker;

import vpn.secure.vpnproxy.supervpn.R;

public class LimitTimeOfferEndPopup extends CenterPopupView {
    public LimitTimeOfferEndPopup(DiscountVipActivity context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_limit_time_offer_end;
    }

    @Override
    public final void onCreate() {

        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The Confirm event is logged after dismiss() returns.
                dismiss();
                try {
                    AnalyticsTracker.getInstance().track("VipPageActivityEnds", new JSONObject().put("action", "Confirm"));
                }catch (JSONException e){}

            }
        });
        // The show event is logged each time onCreate runs, after the confirm listener has been
        // attached.
        try {
            AnalyticsTracker.getInstance().track("VipPageActivityEnds", new JSONObject().put("action", "show"));
        }catch (JSONException e){}

    }
}
