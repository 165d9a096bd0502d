/*
 * Offers only a VIP upgrade. The close button dismisses. The other button dismisses and then opens
 * the VIP page with the "trialexpirationpopup" source and the high-price-country flag. Nothing is
 * sent to analytics.
 */
package vpn.secure.vpnproxy.supervpn.vpn.dialog;

import android.content.Context;

import vip.VipNavigator;

import com.lxj.xpopup.core.CenterPopupView;

import settings.NetworkUtils;

import vpn.secure.vpnproxy.supervpn.R;

public class VipGetNowPop extends CenterPopupView {

    public VipGetNowPop(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.vip_get_now_pop;
    }

    @Override
    public final void onCreate() {
        findViewById(R.id.iv_pop_close).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.tv_ad).setOnClickListener(v -> {
            dismiss();
            // Unlike the other popups, this one passes a null activity.
            VipNavigator.getInstance().openVipPage(null,"trialexpirationpopup", NetworkUtils.isHighPriceCountry());
        });
    }
}
