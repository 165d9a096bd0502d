// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): only the members the app calls.
// No network: a load reports a placeholder ad; show reports displayed (and the reward), then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.internal.PlaceholderAd;

/**
 * Loads on a main-thread post without any network: it always fills itself with a yellow "Ad" text
 * and reports loaded, never a failure.
 */
public class MaxAdView extends RelativeLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private String placement;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) { this(adUnitId, MaxAdFormat.BANNER, context); }

    /**
     * The format is ignored, so an MREC view loads the same placeholder as a banner.
     */
    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }
    public void setPlacement(String placement) { this.placement = placement; }

    public void loadAd() {
        PlaceholderAd.post(() -> {
            if (destroyed) return;
            removeAllViews();
            TextView view = new TextView(getContext());
            view.setText("Ad");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.rgb(255, 214, 102));
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) listener.onAdLoaded(new PlaceholderAd(adUnitId, placement));
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
