package vpn.secure.vpnproxy.supervpn.vpn.dialog;

import vip.VipNavigator;

import com.lxj.xpopup.core.CenterPopupView;

import settings.NetworkUtils;

import vpn.secure.vpnproxy.supervpn.R;

public class VipGetNowPop extends CenterPopupView {

    /**
     * Passing null to super and then always throwing means no instance can ever be made.
     */
    public VipGetNowPop() {
        super(null);
        // This popup cannot be constructed
        throw new NullPointerException();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.vip_get_now_pop;
    }

    @Override
    public final void t() {
        findViewById(R.id.iv_pop_close).setOnClickListener(v -> {
            k();
        });
        findViewById(R.id.tv_ad).setOnClickListener(v -> {
            k();
            // A null Activity is passed, since this popup keeps none.
            VipNavigator.getInstance().openVipPage(null,"trialexpirationpopup", NetworkUtils.isHighPriceCountry());
        });
    }
}
