/*
 * Concrete binding for the app selection layout. The static table assigns ids to slots 1 to 14,
 * mapBindings collects 15 slots from the view tree, and the private constructor hands the chosen
 * slots to AppSelectBinding. Since there are no variables, a bind pass only clears the single
 * dirty bit set at construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import vpn.secure.vpnproxy.supervpn.R;

public final class AppSelectBindingImpl extends AppSelectBinding {
    /**
     * Slot table read by mapBindings. Each id must appear once with a unique slot, or two views
     * would compete for one array entry.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.top_bar, 1);
        viewIds.put(R.id.back_view, 2);
        viewIds.put(R.id.title_view, 3);
        viewIds.put(R.id.global_mode, 4);
        viewIds.put(R.id.textView6, 5);
        viewIds.put(R.id.imageView4, 6);
        viewIds.put(R.id.view, 7);
        viewIds.put(R.id.custon_mode, 8);
        viewIds.put(R.id.textView7, 9);
        viewIds.put(R.id.imageView5, 10);
        viewIds.put(R.id.view2, 11);
        viewIds.put(R.id.textView8, 12);
        viewIds.put(R.id.app_sel_num, 13);
        viewIds.put(R.id.app_list, 14);
    }

    public AppSelectBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // 15 is one more than the highest slot in the table, 14.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, null, viewIds));
    }

    private AppSelectBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // For example, views[14] (app_list) becomes appList, views[8] (custon_mode) becomes
        // customMode and views[4] becomes globalMode. Slots 1, 3, 5 and 9 are mapped but not
        // exposed.
        super(dataBindingComponent, view, (RecyclerView) views[14], (TextView) views[13], (ImageView) views[2], (ConstraintLayout) views[8], (ConstraintLayout) views[4], (ImageView) views[6], (ImageView) views[10], (TextView) views[12], (View) views[7], (View) views[11]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        // Lets the data binding library find this binding again from the root view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0 is the only flag, since the layout has no variables.
            this.dirtyFlags = 1L;
        }
        invalidateAll();
    }

    /**
     * Nothing to bind; the pass only clears the flag under the lock.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * True only between construction and the first bind pass.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
