/*
 * Concrete binding for the VPN status layout. The static table maps 19 ids to slots 1 to 19,
 * mapBindings collects 20 slots, and the private constructor casts 16 of them into
 * VpnStatusBinding's fields. Since there are no variables, a bind pass only clears the single
 * dirty bit set at construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import vpn.secure.vpnproxy.supervpn.R;

public final class VpnStatusBindingImpl extends VpnStatusBinding {
    /**
     * For example, durationTv occupies slot 10 and is exposed as the durationView Chronometer, and
     * byteInTv at slot 12 becomes byteInText.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.top_bar, 1);
        viewIds.put(R.id.back_view, 2);
        viewIds.put(R.id.title_view, 3);
        viewIds.put(R.id.connected_view, 4);
        viewIds.put(R.id.vpn_status_view, 5);
        viewIds.put(R.id.connect_info_layout, 6);
        viewIds.put(R.id.region_icon_view, 7);
        viewIds.put(R.id.region_name_view, 8);
        viewIds.put(R.id.time_delay_view, 9);
        viewIds.put(R.id.durationTv, 10);
        viewIds.put(R.id.vpn_data_layout, 11);
        viewIds.put(R.id.byteInTv, 12);
        viewIds.put(R.id.download_unit_view, 13);
        viewIds.put(R.id.byteOutTv, 14);
        viewIds.put(R.id.upload_unit_view, 15);
        viewIds.put(R.id.connect_fail, 16);
        viewIds.put(R.id.retry, 17);
        viewIds.put(R.id.switch_server, 18);
        viewIds.put(R.id.ad_layout, 19);
    }

    public VpnStatusBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // 20 is the highest slot, 19, plus one.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 20, null, viewIds));
    }

    private VpnStatusBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // For example, views[16], the connect_fail id, becomes connectFailLayout as a
        // LinearLayout. Slots 1, 13 and 15 (top_bar and the two unit views) are mapped but not
        // exposed.
        super(dataBindingComponent, view, (LinearLayout) views[19], (ImageView) views[2], (TextView) views[12], (TextView) views[14], (LinearLayout) views[16], (LinearLayout) views[6], (ImageView) views[4], (Chronometer) views[10], (ImageView) views[7], (TextView) views[8], (TextView) views[17], (TextView) views[18], (TextView) views[9], (TextView) views[3], (LinearLayout) views[11], (TextView) views[5]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        // Lets the data binding library recover this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0 alone marks the pending pass.
            this.dirtyFlags = 1L;
        }
        // Requests a bind pass, which clears the flag through executeBindings.
        invalidateAll();
    }

    /**
     * Only resets the flag; there are no expressions to evaluate.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * True until the first executeBindings call after construction.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
