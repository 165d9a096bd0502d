/*
 * Stores a height and passes it to a native ad loader. Setting the loader registers a listener
 * whose height() returns this container's height field. The field is read on each call, so a later
 * setHeight call still takes effect.
 */
package app.nativead;

import android.content.Context;
import android.widget.RelativeLayout;

import com.vt.lib.adcenter.applovin.ApplovinNativeAdLoader;

public final class ApplovinAdContainer extends RelativeLayout {

    public ApplovinNativeAdLoader adLoader;
    public int height;


    public ApplovinAdContainer(Context context) {
        super(context);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFacebookNativeAdLoader(ApplovinNativeAdLoader adLoader) {
        this.adLoader = adLoader;

        adLoader.setLocalNativeAdListener(new ApplovinNativeAdLoader.LocalNativeAdListener() {
            @Override
            public int height() {
                return height;
            }
        });
    }

}
