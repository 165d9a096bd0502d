/*
 * A centred popup built from the vip_declined_pop layout; its OK button only dismisses it and
 * reports nothing back to whoever showed it.
 */
package videoeditor.cameraidea.photovideo.videomaker.subscribe;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

import vpn.secure.vpnproxy.supervpn.R;

/**
 * Tells the user that Google Play declined the purchase.
 */
public class VipDeclinedPop extends CenterPopupView {
    public VipDeclinedPop(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.vip_declined_pop;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
    }
}
