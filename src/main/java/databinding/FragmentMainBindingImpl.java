/*
 * Builds the home tab's binding from an inflated fragment_main view. mapBindings walks the view
 * tree and fills a 23-slot array, using viewIds to place each view that has a listed id. The
 * private constructor then casts each slot to the type ConnectBinding expects. The layout binds no
 * variables, so dirtyFlags only records that the first pass is pending: the constructor sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.databinding.ConnectBinding;
import vpn.secure.vpnproxy.supervpn.R;

/**
 * The binding of layout/fragment_main (the home tab): finds the views by id and hands them to
 * ConnectBinding in its constructor's parameter order.
 */
public final class FragmentMainBindingImpl extends ConnectBinding {
    /** Layout view ids to slots in the views array; slot 0 is the root (content_layout). */
    public static final SparseIntArray viewIds;
    /**
     * Bit value 1 means the first binding pass has not run; 0 means nothing is pending.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cover_layout, 1);
        viewIds.put(R.id.header_layout, 2);
        viewIds.put(R.id.status_text, 3);
        viewIds.put(R.id.title_text, 4);
        viewIds.put(R.id.action_layout, 5);
        viewIds.put(R.id.subtitle_text, 6);
        viewIds.put(R.id.timer, 7);
        viewIds.put(R.id.elapsed_text, 8);
        viewIds.put(R.id.icon_view, 9);
        viewIds.put(R.id.label_text, 10);
        viewIds.put(R.id.progress_layout, 11);
        viewIds.put(R.id.animation_view, 12);
        viewIds.put(R.id.check_icon, 13);
        viewIds.put(R.id.message_text, 14);
        viewIds.put(R.id.footer_layout, 15);
        viewIds.put(R.id.hint_text1, 16);
        viewIds.put(R.id.hint_text2, 17);
        viewIds.put(R.id.hint_text3, 18);
        viewIds.put(R.id.hint_text4, 19);
        viewIds.put(R.id.hint_text5, 20);
        viewIds.put(R.id.arrow_icon, 21);
        viewIds.put(R.id.bottom_layout, 22);
    }

    public FragmentMainBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 23 slots are the root in slot 0 plus the 22 mapped ids. An id absent from the layout
        // leaves its slot null, and the casts pass that null through to ConnectBinding.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 23, null, viewIds));
    }

    private FragmentMainBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // The root in slot 0 is passed after slot 21's view and before slot 22's, matching
        // ConnectBinding's parameter order. Changing either the slot numbers or this order moves
        // views into the wrong fields.
        super(dataBindingComponent, view, (RelativeLayout) views[1], (LinearLayout) views[2], (TextView) views[3],
                (TextView) views[4], (RelativeLayout) views[5], (TextView) views[6], (Chronometer) views[7],
                (TextView) views[8], (ImageView) views[9], (TextView) views[10], (RelativeLayout) views[11],
                (LottieAnimationView) views[12], (ImageView) views[13], (TextView) views[14],
                (RelativeLayout) views[15], (TextView) views[16], (TextView) views[17], (TextView) views[18],
                (TextView) views[19], (TextView) views[20], (ImageView) views[21], (ConstraintLayout) views[0],
                (RelativeLayout) views[22]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        // Tags the root with this binding, so a later lookup of the binding from this view returns
        // this instance.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Both methods lock this, so hasPendingBindings never reads the long flag in the middle of
        // an update.
        synchronized (this) {
            // no variables to apply
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only until executeBindings has run once, since nothing else here sets a bit
            // again.
            return this.dirtyFlags != 0;
        }
    }
}
