/*
 * Links a native ad loader to this layout. Storing the loader registers a listener whose
 * container() returns this very view, so the loader can reach the layout it belongs to. setHeight
 * only records a value in a public field.
 */
package app.nativead;

import android.content.Context;
import android.widget.RelativeLayout;

import com.vt.lib.adcenter.facebook.FacebookNativeAdLoader;

public final class FacebookAdContainer extends RelativeLayout {

    public FacebookNativeAdLoader adLoader;
    public int height;

    public FacebookAdContainer(Context context) {
        super(context);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFacebookNativeAdLoader(FacebookNativeAdLoader adLoader) {
        this.adLoader = adLoader;

        adLoader.setLocalNativeAdListener(new FacebookNativeAdLoader.LocalNativeAdListener() {
            @Override
            public FacebookAdContainer container() {
                return FacebookAdContainer.this;
            }
        });
    }

}
