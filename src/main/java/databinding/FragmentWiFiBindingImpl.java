/*
 * Creates the Wi-Fi tab's binding from an inflated fragment_wi_fi view. mapBindings fills a
 * seven-slot array, with the ids in viewIds choosing each view's slot, and the private constructor
 * reorders those slots into FragmentWiFiBinding's parameter order. No variables are bound, so
 * dirtyFlags only marks the first pass, which executeBindings clears.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import vpn.secure.vpnproxy.supervpn.R;

public final class FragmentWiFiBindingImpl extends FragmentWiFiBinding {
    /**
     * Six mapped ids in slots 1 to 6, and slot 0 is the root.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ip_text, 1);
        viewIds.put(R.id.flag_view, 2);
        viewIds.put(R.id.country_text, 3);
        viewIds.put(R.id.network_text, 4);
        viewIds.put(R.id.textView14, 5);
        viewIds.put(R.id.ad_container, 6);
    }

    public FragmentWiFiBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // Seven slots: the root in slot 0 plus the six mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, viewIds));
    }

    private FragmentWiFiBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slots are reordered to the parameter order: slot 6 (ad_container) goes first as
        // adContainer, and slot 5 (textView14) becomes networkTestButton. The root in slot 0 is
        // not stored as a field.
        super(dataBindingComponent, view, (LinearLayout) views[6], (TextView) views[3], (ImageView) views[2], (TextView) views[1], (TextView) views[5], (TextView) views[4]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
