/*
 * Holds final references to a connection screen's views: relative and linear layouts, a Lottie
 * animation, a Chronometer timer, icons and text labels including five hint texts. Instances exist
 * only through a subclass constructor, which passes the located views in the fixed parameter
 * order; each field is assigned once. The class declares no binding variables, so the superclass
 * observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ConnectBinding extends ViewDataBinding {

    public final RelativeLayout actionLayout;

    public final LottieAnimationView animationView;

    public final ImageView arrowIcon;

    public final RelativeLayout bottomLayout;

    public final ImageView checkIcon;

    public final ConstraintLayout contentLayout;

    public final RelativeLayout coverLayout;

    public final TextView elapsedText;

    public final RelativeLayout footerLayout;

    public final LinearLayout headerLayout;

    /**
     * The five hint labels are separate fields, not a collection, so code must address each one by
     * name.
     */
    public final TextView hintText1;

    public final TextView hintText2;

    public final TextView hintText3;

    public final TextView hintText4;

    public final TextView hintText5;

    public final ImageView iconView;

    public final TextView labelText;

    public final TextView messageText;

    public final RelativeLayout progressLayout;

    public final TextView statusText;

    public final TextView subtitleText;

    /**
     * A Chronometer counts from whatever base time the screen's code sets and shows the elapsed
     * time.
     */
    public final Chronometer timer;

    public final TextView titleText;

    /**
     * The parameter order differs from the field order: coverLayout, headerLayout, statusText and
     * titleText come first. Many neighbouring parameters are TextViews, so passing them out of
     * order compiles but binds the wrong view.
     */
    public ConnectBinding(Object bindingComponent, View view, RelativeLayout coverLayout, LinearLayout headerLayout, TextView statusText, TextView titleText, RelativeLayout actionLayout, TextView subtitleText, Chronometer timer, TextView elapsedText, ImageView iconView, TextView labelText, RelativeLayout progressLayout, LottieAnimationView animationView, ImageView checkIcon, TextView messageText, RelativeLayout footerLayout, TextView hintText1, TextView hintText2, TextView hintText3, TextView hintText4, TextView hintText5, ImageView arrowIcon, ConstraintLayout contentLayout, RelativeLayout bottomLayout) {
        // The 0 means this binding observes no local fields.
        super(bindingComponent, view, 0);
        this.actionLayout = actionLayout;
        this.animationView = animationView;
        this.arrowIcon = arrowIcon;
        this.bottomLayout = bottomLayout;
        this.checkIcon = checkIcon;
        this.contentLayout = contentLayout;
        this.coverLayout = coverLayout;
        this.elapsedText = elapsedText;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.hintText1 = hintText1;
        this.hintText2 = hintText2;
        this.hintText3 = hintText3;
        this.hintText4 = hintText4;
        this.hintText5 = hintText5;
        this.iconView = iconView;
        this.labelText = labelText;
        this.messageText = messageText;
        this.progressLayout = progressLayout;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.timer = timer;
        this.titleText = titleText;
    }
}
