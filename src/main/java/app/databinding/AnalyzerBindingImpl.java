/*
 * Gives the analyzer screen's layout typed view references but no data variables. The static table
 * assigns each layout id a slot index. mapBindings fills an array of 59 slots from the inflated
 * view tree once, and the private constructor casts chosen slots to the view types that
 * ContentBinding's constructor expects. Slot 0 holds the root ConstraintLayout. dirtyFlags is set
 * to 1 at construction and cleared by executeBindings, so hasPendingBindings is true only until
 * the first bind pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import vpn.secure.vpnproxy.supervpn.R;

public final class AnalyzerBindingImpl extends ContentBinding {
    /**
     * Maps each R.id value to its slot in the array built by mapBindings. Slots 1 to 58 are used
     * here; slot 0 is the root.
     */
    public static final SparseIntArray viewIds;
    /**
     * Nonzero while a bind pass is pending. It is read and written under synchronized(this) in the
     * constructor, executeBindings and hasPendingBindings.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.top_bar, 1);
        viewIds.put(R.id.back_view, 2);
        viewIds.put(R.id.title_view, 3);
        viewIds.put(R.id.loading_layout, 4);
        viewIds.put(R.id.main_circle, 5);
        viewIds.put(R.id.textView15, 6);
        viewIds.put(R.id.textView16, 7);
        viewIds.put(R.id.analyzer_layout, 8);
        viewIds.put(R.id.imageView6, 9);
        viewIds.put(R.id.textView9, 10);
        viewIds.put(R.id.imageView7, 11);
        viewIds.put(R.id.textView11, 12);
        viewIds.put(R.id.constraintLayout3, 13);
        viewIds.put(R.id.textView17, 14);
        viewIds.put(R.id.textView18, 15);
        viewIds.put(R.id.textView19, 16);
        viewIds.put(R.id.textView20, 17);
        viewIds.put(R.id.textView21, 18);
        viewIds.put(R.id.textView22, 19);
        viewIds.put(R.id.textView24, 20);
        viewIds.put(R.id.textView25, 21);
        viewIds.put(R.id.textView26, 22);
        viewIds.put(R.id.constraintLayout4, 23);
        viewIds.put(R.id.imageView8, 24);
        viewIds.put(R.id.textView27, 25);
        viewIds.put(R.id.imageView12, 26);
        viewIds.put(R.id.textView28, 27);
        viewIds.put(R.id.textView29, 28);
        viewIds.put(R.id.textView30, 29);
        viewIds.put(R.id.textView31, 30);
        viewIds.put(R.id.textView32, 31);
        viewIds.put(R.id.textView33, 32);
        viewIds.put(R.id.textView35, 33);
        viewIds.put(R.id.textView37, 34);
        viewIds.put(R.id.imageView13, 35);
        viewIds.put(R.id.textView36, 36);
        viewIds.put(R.id.imageView14, 37);
        viewIds.put(R.id.imageView15, 38);
        viewIds.put(R.id.imageView18, 39);
        viewIds.put(R.id.imageView19, 40);
        viewIds.put(R.id.imageView120, 41);
        viewIds.put(R.id.textView39, 42);
        viewIds.put(R.id.textView40, 43);
        viewIds.put(R.id.textView41, 44);
        viewIds.put(R.id.textView42, 45);
        viewIds.put(R.id.textView43, 46);
        viewIds.put(R.id.textView44, 47);
        viewIds.put(R.id.textView45, 48);
        viewIds.put(R.id.microsoft_view, 49);
        viewIds.put(R.id.miniclip_view, 50);
        viewIds.put(R.id.qq_view, 51);
        viewIds.put(R.id.addicting_view, 52);
        viewIds.put(R.id.latency0_text, 53);
        viewIds.put(R.id.status0_text, 54);
        viewIds.put(R.id.latency1_text, 55);
        viewIds.put(R.id.status1_text, 56);
        viewIds.put(R.id.latency3_text, 57);
        viewIds.put(R.id.status3_text, 58);
    }

    /**
     * Public entry point: it finds every mapped view in one walk of the tree, then delegates to
     * the private constructor.
     */
    public AnalyzerBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // Fifty-nine slots, one more than the highest mapped index, 58.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 59, null, viewIds));
    }

    private AnalyzerBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // The slot order must match the parameter order of ContentBinding's constructor. For
        // example, slot 8 becomes the leading NestedScrollView, slot 2 the back ImageView and slot
        // 21 a plain View. Slots 1, 6 and 7 are filled by mapBindings but are not passed on.
        super(dataBindingComponent, view, (NestedScrollView) views[8], (ImageView) views[2], (ImageView) views[41], (ImageView) views[38], (ImageView) views[39], (ImageView) views[40], (ConstraintLayout) views[4], (LottieAnimationView) views[5], (TextView) views[12], (TextView) views[16], (TextView) views[17], (TextView) views[18], (TextView) views[19], (TextView) views[20], (View) views[21], (TextView) views[27], (TextView) views[31], (TextView) views[32], (TextView) views[33], (TextView) views[34], (TextView) views[3],
                (MaterialCardView) views[49], (MaterialCardView) views[50], (MaterialCardView) views[51], (MaterialCardView) views[52], (TextView) views[53], (TextView) views[54], (TextView) views[55], (TextView) views[56], (TextView) views[57], (TextView) views[58]);
        // Marks every bit dirty until the tags are set; it is narrowed to the single bit below.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        // Tags the root view with this binding so the data binding library can look the binding up
        // from the view later.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 0 is used, because the layout declares no variables.
            this.dirtyFlags = 1L;
        }
        // Requests a bind pass, which ends in executeBindings clearing the flag.
        invalidateAll();
    }

    /**
     * There are no expressions to evaluate, so the pass only resets dirtyFlags under the same lock
     * that hasPendingBindings uses.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Returns true from construction until the first executeBindings call.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
