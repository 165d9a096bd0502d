/*
 * Fills the VIP page's two price labels from the products stored on the activity and hides each
 * label whose product is missing or has no offers; run() does nothing once the page is finishing
 * or destroyed.
 */
package vip;

import android.view.View;
import android.widget.TextView;

import app.billing.SkuDetails2;
import videoeditor.cameraidea.photovideo.videomaker.subscribe.DiscountVipActivity;
import vpn.secure.vpnproxy.supervpn.R;

/**
 * Shows on the VIP page the products the store offered: the three-month price and the yearly price,
 * each only while the store offers that product.
 */
public final class PurchaseRunnable implements Runnable {
    public final DiscountVipActivity activity;

    public PurchaseRunnable(DiscountVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        showPrice((TextView) activity.findViewById(R.id.tvPrice), activity.threeMonthsProduct,
                activity.getString(R.string.vip_price_three_months));
        showPrice((TextView) activity.findViewById(R.id.tvYearPrice), activity.yearlyProduct,
                activity.getString(R.string.vip_price_year));
    }

    private static void showPrice(TextView view, SkuDetails2 product, String period) {
        if (product == null || product.getOfferDetails().isEmpty()) {
            // GONE rather than INVISIBLE, so a missing product leaves no blank gap in the layout.
            view.setVisibility(View.GONE);
            return;
        }
        // Takes the first pricing phase of the first offer and appends the period text as is, with
        // no separator; e.g. a price "$9.99" and a period "/3 months" would show "$9.99/3 months".
        view.setText(product.getOfferDetails().get(0).getPricing().getPhases().get(0).getPrice() + period);
        view.setVisibility(View.VISIBLE);
    }
}
