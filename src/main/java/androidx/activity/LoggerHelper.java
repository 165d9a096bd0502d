package androidx.activity;

import app.internal.Logger;
import com.google.android.gms.ads.AdError;

/** The app's outlined log builders (the app's own class, not AndroidX): append, then log. */
public final class LoggerHelper {
    private LoggerHelper() {
    }

    /**
     * The caller's builder is changed in place and keeps the appended value after the log.
     */
    public static void appendAndLog(StringBuilder sb, String value) {
        sb.append(value);
        Logger.log(sb.toString());
    }

    public static void appendAndLog(StringBuilder sb, boolean flag) {
        sb.append(flag);
        Logger.log(sb.toString());
    }

    /**
     * Appended in the order flag, text, error; a null error appends "null".
     */
    public static void appendAndLog(StringBuilder sb, boolean flag, String text, AdError error) {
        sb.append(flag).append(text).append(error);
        Logger.log(sb.toString());
    }
}
