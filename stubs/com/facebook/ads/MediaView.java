// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): only the members the app calls.
// No network: a load reports a placeholder native ad.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) { super(context); }
    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }
}
