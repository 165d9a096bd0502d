/*
 * A centred popup whose try-again button closes it and then hands the stored type to the listener
 * set through setOnTryAgin; the close icon only dismisses it and gives no callback.
 */
package videoeditor.cameraidea.photovideo.videomaker.subscribe;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import vpn.secure.vpnproxy.supervpn.R;

/**
 * The VIP page's popup after a purchase did not go through; "try again" hands its type back to the page.
 */
public class VipPop extends CenterPopupView {
    public enum VipPopType {
        Retry
    }

    public interface TryAgainListener {
        void onTryAgain(VipPopType vipPopType);
    }

    /**
     * Starts as Retry, so the callback still gets a type if setContent is never called.
     */
    private VipPopType type = VipPopType.Retry;
    private TryAgainListener listener;

    public VipPop(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.vip_pop;
    }

    public void setContent(VipPopType type) {
        // The message is always the retry text, whatever type comes in; the type itself is kept
        // only for the callback.
        this.type = type;
        ((TextView) findViewById(R.id.vip_pop_message)).setText(R.string.vip_pop_retry);
    }

    public void setOnTryAgin(TryAgainListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.iv_pop_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_try_again).setOnClickListener(v -> {
            dismiss();
            // With no listener set, the tap only closes the popup.
            if (listener != null) {
                listener.onTryAgain(type);
            }
        });
    }
}
