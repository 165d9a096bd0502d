package vip;

import android.view.View;

import com.lxj.xpopup.core.PopupInfo;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsTracker;
import videoeditor.cameraidea.photovideo.videomaker.subscribe.BillingManager;
import videoeditor.cameraidea.photovideo.videomaker.subscribe.DiscountVipActivity;
import videoeditor.cameraidea.photovideo.videomaker.subscribe.VipPop;

/**
 * "Get it" on the VIP page: starts the purchase flow of the three-month product; while the store has
 * offered no such product the page shows its try-again popup instead.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final DiscountVipActivity activity;

    public PurchaseClickListener(DiscountVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // JSONException is swallowed so tracking can never block the purchase.
            AnalyticsTracker.getInstance().track("VipPageActivityClick", new JSONObject().put("source", activity.source));
        } catch (JSONException e) {
        }
        // No three-month product from the store yet: the retry popup shows instead of the purchase
        // flow.
        if (activity.threeMonthsProduct == null) {
            activity.vipPop = new VipPop(activity);
            activity.vipPop.setContent(VipPop.VipPopType.Retry);
            activity.vipPop.popupInfo = new PopupInfo();
            activity.vipPop.show();
            // Set after show(); the listener is only called from the try-again tap, which comes
            // later.
            activity.vipPop.setOnTryAgin(activity);
            return;
        }
        BillingManager.getInstance(activity.getApplicationContext()).launchBillingFlow(activity, activity.threeMonthsProduct);
    }
}
