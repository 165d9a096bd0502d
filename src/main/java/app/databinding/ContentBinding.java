/*
 * Holds final references to the Wi-Fi analyzer screen's views, so screen code reads them as fields
 * instead of looking each one up by id. A subclass maps the inflated layout and passes every view
 * to the constructor, which only stores them. Runnables such as FirstSiteResultRunnable write
 * results straight into these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout activity_wi_fi_analyzer (the Wi-Fi analyzer). The first views follow the
 * slots AnalyzerBindingImpl passes; the four site cards and their latency/status texts follow.
 */
public abstract class ContentBinding extends ViewDataBinding {

    public final NestedScrollView resultView;

    public final ImageView backButton;

    public final ImageView icon4k;

    public final ImageView icon1080p;

    public final ImageView icon720p;

    public final ImageView icon360p;

    public final ConstraintLayout loadingView;

    public final LottieAnimationView mainCircle;

    public final TextView nameText;

    public final TextView tvLoss;

    public final TextView tvGameDelay;

    public final TextView tvGameRating;

    public final TextView tvLatency;

    public final TextView tvDelay;

    /**
     * Typed as a plain View, so this field accepts whatever view type the layout uses there, and
     * callers can only use View methods on it without casting.
     */
    public final View resultLayout;

    public final TextView speedText;

    public final TextView latencyText;

    public final TextView recommendText;

    public final TextView textView35;

    public final TextView textView37;

    public final TextView titleText;

    /**
     * The four site cards, in the order the constructor takes them; microsoftView is the card for
     * the first site.
     */
    public final MaterialCardView microsoftView;

    public final MaterialCardView miniclipView;

    public final MaterialCardView qqView;

    public final MaterialCardView addictingView;

    /**
     * FirstSiteResultRunnable fills this pair: a latency of "35" shows as "35ms", and the status
     * text is set and then made visible.
     */
    public final TextView latency0Text;

    public final TextView status0Text;

    public final TextView latency1Text;

    public final TextView status1Text;

    public final TextView latency3Text;

    public final TextView status3Text;

    /**
     * Views are passed by position, and most parameters share the TextView type, so swapping two
     * of them in a subclass call still compiles but binds the wrong views. Any change here must be
     * matched in the order the subclass passes them.
     */
    public ContentBinding(Object bindingComponent, View view, NestedScrollView resultView, ImageView backButton, ImageView icon4k, ImageView icon1080p, ImageView icon720p, ImageView icon360p, ConstraintLayout loadingView, LottieAnimationView mainCircle, TextView nameText, TextView tvLoss, TextView tvGameDelay, TextView tvGameRating, TextView tvLatency, TextView tvDelay, View resultLayout, TextView speedText, TextView latencyText, TextView recommendText, TextView textView35, TextView textView37, TextView titleText,
                          MaterialCardView microsoftView, MaterialCardView miniclipView, MaterialCardView qqView, MaterialCardView addictingView, TextView latency0Text, TextView status0Text, TextView latency1Text, TextView status1Text, TextView latency3Text, TextView status3Text) {
        // The 0 tells ViewDataBinding that this binding observes no local fields, since the layout
        // binds no variables.
        super(bindingComponent, view, 0);
        this.resultView = resultView;
        this.backButton = backButton;
        this.icon4k = icon4k;
        this.icon1080p = icon1080p;
        this.icon720p = icon720p;
        this.icon360p = icon360p;
        this.loadingView = loadingView;
        this.mainCircle = mainCircle;
        this.nameText = nameText;
        this.tvLoss = tvLoss;
        this.tvGameDelay = tvGameDelay;
        this.tvGameRating = tvGameRating;
        this.tvLatency = tvLatency;
        this.tvDelay = tvDelay;
        this.resultLayout = resultLayout;
        this.speedText = speedText;
        this.latencyText = latencyText;
        this.recommendText = recommendText;
        this.textView35 = textView35;
        this.textView37 = textView37;
        this.titleText = titleText;
        this.microsoftView = microsoftView;
        this.miniclipView = miniclipView;
        this.qqView = qqView;
        this.addictingView = addictingView;
        this.latency0Text = latency0Text;
        this.status0Text = status0Text;
        this.latency1Text = latency1Text;
        this.status1Text = status1Text;
        this.latency3Text = latency3Text;
        this.status3Text = status3Text;
    }
}
