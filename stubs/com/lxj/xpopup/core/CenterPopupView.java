// Stand-in for com.lxj.xpopup.core.CenterPopupView (XPopup, not served by the registry): a popup whose
// layout (getImplLayoutId) sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
        View impl = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false);
        impl.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(impl.getLayoutParams());
        params.gravity = Gravity.CENTER;
        addView(impl, params);
    }

    protected abstract int getImplLayoutId();
}
