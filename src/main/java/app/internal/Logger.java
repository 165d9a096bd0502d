package app.internal;

import android.os.Bundle;
import android.util.Log;

/** The ad center's log, and the request flags and network extras its loaders share. */
public final class Logger {
    private static final String TAG = "AdCenter";

    /** Set once an ad request has gone out. */
    public static boolean adRequested;
    /** Set once a native ad request has gone out. */
    public static boolean nativeAdRequested;

    private Logger() {
    }

    public static void log(Object message) {
        // String.valueOf lets any object, null included, be logged as text.
        Log.d(TAG, String.valueOf(message));
    }

    public static void systemLogE(String message) {
        Log.e(TAG, message);
    }

    /** Extras for the Meta mediation adapter of AdMob requests. */
    public static Bundle getFacebookExtras() {
        // A new bundle each call, so a caller can add extras without affecting other requests.
        Bundle extras = new Bundle();
        // False asks for the regular native format rather than a native banner.
        extras.putBoolean("native_banner", false);
        return extras;
    }
}
