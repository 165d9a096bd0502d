package android.support.v4.media.session;

import adstate.ErrorReporter;
import app.internal.Logger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;

/** The app's outlined string and ad-log helpers (the app's own class, not the support library). */
public final class StringAndAdHelper {
    private StringAndAdHelper() {
    }

    /** A plain ad request. */
    public static AdRequest newAdRequest() {
        return new AdRequest.Builder().build();
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, Object b, String c, String d) {
        // Plain concatenation, so a null b shows up as "null".
        return a + b + c + d;
    }

    public static StringBuilder newStringBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /** Reports a load or show error. */
    public static void reportError(AdError error, ErrorReporter reporter) {
        // String.valueOf keeps a null error from throwing; it is reported as "null".
        reporter.report(String.valueOf(error));
    }

    /** Logs a timeout. */
    public static void log(String message) {
        Logger.log(message);
    }
}
