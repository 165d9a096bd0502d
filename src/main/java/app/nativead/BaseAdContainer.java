/*
 * Keeps a height and four margin values on a plain RelativeLayout, each written by its own setter
 * and exposed as a public field. It offers the same setter names as the native ad views beside it.
 * Its detach override only passes through to the superclass.
 */
package app.nativead;

import android.content.Context;
import android.widget.RelativeLayout;

public final class BaseAdContainer extends RelativeLayout {

    public interface Callback {

    }

    public int height, marginLeft, marginTop, marginRight, marginBottom;


    public BaseAdContainer(Context context) {
        super(context);
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    public void setHeight(int height) {
        this.height = height;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setAheadLoad(boolean aheadLoad) {

    }

    public void setCallback(Callback callback) {
    }

}
