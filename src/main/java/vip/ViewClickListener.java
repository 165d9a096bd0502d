/*
 * Closes the VIP page by finishing the activity it was built with, whichever view was tapped.
 */
package vip;

import android.view.View;

import videoeditor.cameraidea.photovideo.videomaker.subscribe.DiscountVipActivity;

/**
 * The close button of the VIP page.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final DiscountVipActivity activity;

    public ViewClickListener(DiscountVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
