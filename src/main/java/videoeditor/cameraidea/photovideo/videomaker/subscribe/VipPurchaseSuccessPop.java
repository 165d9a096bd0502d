package videoeditor.cameraidea.photovideo.videomaker.subscribe;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

import vpn.secure.vpnproxy.supervpn.R;

/**
 * Tells the user that the purchase went through and VIP is on.
 */
public class VipPurchaseSuccessPop extends CenterPopupView {
    public VipPurchaseSuccessPop(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.vip_purchase_success_pop;
    }

    @Override
    protected void onCreate() {
        // OK is the only action, and it only closes the popup.
        findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
    }
}
