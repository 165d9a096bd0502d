/*
 * Centered popup offering a VIP price. onCreate fills in the regular price, drawn with a
 * strike-through flag, and the discount price. The OK button dismisses the popup and then calls
 * the confirm callback. The close icon finishes the hosting Activity instead of only closing the
 * popup. The constructor casts its Context to Activity, so it has to be created with an Activity.
 */
package videoeditor.cameraidea.photovideo.videomaker.subscribe;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import vip.ActionCallback;

import com.lxj.xpopup.core.CenterPopupView;

import vpn.secure.vpnproxy.supervpn.R;

public class VipRecommendPop extends CenterPopupView {
    @Override
    public int getImplLayoutId() {
        return R.layout.vip_recommend_pop;
    }

    @Override
    public final void onCreate() {
        priceView = (TextView) findViewById(R.id.price);
        priceDiscountView = (TextView) findViewById(R.id.price_discount);
        // 16: strike-through text
        priceView.setPaintFlags(16);
        // A null or empty price string leaves the layout's default text in place.
        if (price != null && price.length() > 0) {
            priceView.setText(price);
        }

        if (priceDiscount != null && priceDiscount.length() > 0) {
            priceDiscountView.setText(priceDiscount);
        }

        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
                // A null callback is allowed; the OK button then only dismisses the popup.
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        findViewById(R.id.iv_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                activity.finish();
            }
        });
    }

    public final Activity activity;
    public TextView priceView, priceDiscountView;
    public final ActionCallback callback;
    public final String price, priceDiscount;

    public VipRecommendPop(Context context, ActionCallback callback, String price, String priceDiscount) {
        super(context);
        this.activity = (Activity) context;
        this.callback = callback;
        this.price = price;
        this.priceDiscount = priceDiscount;
    }

}
