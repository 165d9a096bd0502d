package vpn.secure.vpnproxy.supervpn;

import android.view.View;

/**
 * Click listener with no visible effect on the view or fragment.
 */
public final class NoOpClickListener implements View.OnClickListener
{
    @Override
    public void onClick(final View view) {
        // reads MainFragment's static state; the value is unused
        final int i = MainFragment.instanceState;
    }
}
