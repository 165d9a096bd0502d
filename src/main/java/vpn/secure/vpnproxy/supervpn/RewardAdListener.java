/*
 * Handles rewarded-ad events for a MainFragment. It records ad state in the singleton
 * AdStateHolder, stamps the current time as the disable time in FreeTimePrefs, and then calls the
 * fragment's showMainAd. Closing the ad and the second failure callback both stamp the time and
 * call showMainAd. Only the second failure callback also calls extendFreeTime.
 */
package vpn.secure.vpnproxy.supervpn;

import ads.AdStateHolder;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import prefs.FreeTimePrefs;

public final class RewardAdListener implements AdCenterManager.AdListener2
{
    public final MainFragment presenter;
    
    public RewardAdListener(final MainFragment presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onAdClicked() {
    }
    
    @Override
    public void onAdClosed() {
        // State 2 is written on load and 3 on close. Because AdStateHolder is a singleton, any
        // other reader sees the latest value.
        AdStateHolder.getInstance().adState = 3;
        FreeTimePrefs.getInstance().setDisableTime(System.currentTimeMillis());
        // reads MainFragment's static state; the value is unused
        final int i = MainFragment.instanceState;
        this.presenter.showMainAd();
    }
    
    @Override
    public void onAdFailed() {
    }
    
    @Override
    public void onAdFailed2() {
        // The disable time is stamped before the fragment is called, so code that showMainAd or
        // extendFreeTime runs can read the new time.
        FreeTimePrefs.getInstance().setDisableTime(System.currentTimeMillis());
        // reads MainFragment's static state; the value is unused
        final int i = MainFragment.instanceState;
        final MainFragment presenter = this.presenter;
        presenter.showMainAd();
        // showMainAd is called before extendFreeTime.
        presenter.extendFreeTime();
    }
    
    @Override
    public void onAdLoaded(final AdEntity adEntity) {
        AdStateHolder.getInstance().adState = 2;
    }
    
    @Override
    public void onAdLoading() {
    }
}
