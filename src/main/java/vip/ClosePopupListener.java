package vip;

import androidx.lifecycle.Observer;

import com.lxj.xpopup.core.PopupInfo;

import videoeditor.cameraidea.photovideo.videomaker.subscribe.DiscountVipActivity;
import videoeditor.cameraidea.photovideo.videomaker.subscribe.LimitTimeOfferEndPopup;

/**
 * Watches the new-user discount countdown from the VIP page: when it runs out while the page is open,
 * the page tells the user that the limited-time offer has ended.
 */
public final class ClosePopupListener implements Observer<Long> {
    public final DiscountVipActivity activity;
    private boolean running;

    public ClosePopupListener(DiscountVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Long millisLeft) {
        // A positive value arms the listener. The popup shows only on the first 0 after time was
        // seen, so the LiveData's initial 0 never triggers it.
        if (millisLeft != null && millisLeft > 0) {
            running = true;
            return;
        }
        if (running && !activity.isFinishing() && !VipNavigator.getInstance().isVip()) {
            // Disarmed before showing, so further zeros do not stack popups.
            running = false;
            LimitTimeOfferEndPopup popup = new LimitTimeOfferEndPopup(activity);
            popup.popupInfo = new PopupInfo();
            popup.show();
        }
    }
}
