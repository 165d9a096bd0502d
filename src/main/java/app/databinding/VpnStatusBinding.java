/*
 * Holds final references to a VPN status screen's views: connection info (region icon and name,
 * delay text, a duration Chronometer, bytes in and out), a failure layout with retry and
 * switch-server texts, an ad container and a title bar. A subclass constructor supplies the
 * located views, and the fields never change after that. No binding variables are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VpnStatusBinding extends ViewDataBinding {

    /**
     * Set to 0 in the static block and never changed.
     */
    public static final int DEFAULT_VALUE;

    public final LinearLayout adLayout;

    public final ImageView backView;

    public final TextView byteInText;

    public final TextView byteOutText;

    public final LinearLayout connectFailLayout;

    public final LinearLayout connectInfoLayout;

    public final ImageView connectedView;

    /**
     * A Chronometer that shows the elapsed time from a base set by the caller.
     */
    public final Chronometer durationView;

    public final ImageView regionIconView;

    public final TextView regionNameView;

    public final TextView retryView;

    public final TextView switchServerView;

    public final TextView timeDelayView;

    public final TextView titleView;

    public final LinearLayout vpnDataLayout;

    public final TextView vpnStatusView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameters follow field-name order. Many are adjacent TextViews, so a swapped argument
     * compiles but shows data in the wrong place.
     */
    public VpnStatusBinding(Object bindingComponent, View view, LinearLayout adLayout, ImageView backView, TextView byteInText, TextView byteOutText, LinearLayout connectFailLayout, LinearLayout connectInfoLayout, ImageView connectedView, Chronometer durationView, ImageView regionIconView, TextView regionNameView, TextView retryView, TextView switchServerView, TextView timeDelayView, TextView titleView, LinearLayout vpnDataLayout, TextView vpnStatusView) {
        // 0 observable fields, because the layout has no variables.
        super(bindingComponent, view, 0);
        this.adLayout = adLayout;
        this.backView = backView;
        this.byteInText = byteInText;
        this.byteOutText = byteOutText;
        this.connectFailLayout = connectFailLayout;
        this.connectInfoLayout = connectInfoLayout;
        this.connectedView = connectedView;
        this.durationView = durationView;
        this.regionIconView = regionIconView;
        this.regionNameView = regionNameView;
        this.retryView = retryView;
        this.switchServerView = switchServerView;
        this.timeDelayView = timeDelayView;
        this.titleView = titleView;
        this.vpnDataLayout = vpnDataLayout;
        this.vpnStatusView = vpnStatusView;
    }
}
