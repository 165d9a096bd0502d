/*
 * Holds the settings each ad loader reads during a request: the callback to notify, the
 * LinearLayout the ad view goes into, a placement name, and a type string passed on when falling
 * back through AdCenterManager. All members are plain getters and setters, so the values should be
 * set before loading starts.
 */
package com.vt.lib.adcenter.base;

import android.widget.LinearLayout;

import com.vt.lib.adcenter.AdCenterManager;

import java.io.Serializable;

import adcore.AdBase;

public class BaseAdLoader extends AdBase implements Serializable {
    private AdCenterManager.NativeAdCallback callback;
    private LinearLayout layout;
    private String placement;
    private String type;
    /**
     * ApplovinNativeAdLoader takes its view height from LocalNativeAdListener, not from this
     * field.
     */
    private int height;

    public final AdCenterManager.NativeAdCallback getCallback() {
        return callback;
    }

    public final void setCallback(AdCenterManager.NativeAdCallback callback) {
        this.callback = callback;
    }

    public final LinearLayout getLayout() {
        return layout;
    }

    public final void setLayout(LinearLayout layout) {
        this.layout = layout;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getPlacement() {
        return placement;
    }

    public final void setPlacement(String placement) {
        this.placement = placement;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }
}
