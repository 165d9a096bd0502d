package android.support.v4.media.session;

import adstate.ErrorReporter;
import app.internal.Logger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;

/** The app's outlined string and ad-log helpers (kept under the name its callers use). */
public final class a_2 {
    private a_2() {
    }

    /** A plain ad request. */
    public static AdRequest c() {
        return new AdRequest.Builder().build();
    }

    public static String f(String a, String b) {
        return a + b;
    }

    public static String g(String a, Object b, String c, String d) {
        return a + b + c + d;
    }

    public static StringBuilder l(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /** Reports a load or show error. */
    public static void q(AdError error, ErrorReporter reporter) {
        reporter.report(String.valueOf(error));
    }

    /** Logs a timeout. */
    public static void s(String message) {
        Logger.log(message);
    }
}
