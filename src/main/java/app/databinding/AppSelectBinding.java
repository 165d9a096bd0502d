/*
 * Holds final references to the app selection screen's views: an app RecyclerView, a
 * selected-count label, a back icon, global and custom mode rows with their icons, a description
 * label and two divider views. A subclass constructor supplies views that have already been
 * located, and bind wraps an inflated view in AppSelectBindingImpl. The fields are assigned once
 * and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AppSelectBinding extends ViewDataBinding {

    /**
     * Set to 0 in the static block below and never changed.
     */
    public static final int DEFAULT_VALUE;

    public final RecyclerView appList;

    public final TextView appSelNum;

    public final ImageView backView;

    public final ConstraintLayout customMode;

    public final TextView customModeDesc;

    public final ImageView customModeIcon;

    public final ImageView globalModeIcon;

    public final ConstraintLayout globalMode;

    public final View dividerOne;

    public final View dividerTwo;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Same-typed arguments sit next to each other: customMode comes before globalMode, and
     * globalModeIcon before customModeIcon. A swap would still compile but would wire the wrong
     * view.
     */
    public AppSelectBinding(Object bindingComponent, View view, RecyclerView appList, TextView appSelNum, ImageView backView, ConstraintLayout customMode, ConstraintLayout globalMode, ImageView globalModeIcon, ImageView customModeIcon, TextView customModeDesc, View dividerOne, View dividerTwo) {
        // The 0 tells ViewDataBinding that this binding observes no local fields.
        super(bindingComponent, view, 0);
        this.appList = appList;
        this.appSelNum = appSelNum;
        this.backView = backView;
        this.customMode = customMode;
        this.globalMode = globalMode;
        this.globalModeIcon = globalModeIcon;
        this.customModeIcon = customModeIcon;
        this.customModeDesc = customModeDesc;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }

    /**
     * Binds a view already inflated from activity_proxy.
     */
    public static AppSelectBinding bind(View view) {
        // Passes a null DataBindingComponent.
        return new AppSelectBindingImpl(null, view);
    }
}
