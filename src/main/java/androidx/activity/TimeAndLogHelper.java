/*
 * Static helpers for the current wall-clock time and for ad-error logging. appendAll appends to
 * and returns the same builder, and the other methods write to Logcat at info level under the
 * caller's tag.
 */
package androidx.activity;

import adstate.ErrorReporter;
import android.util.Log;
import com.applovin.mediation.MaxError;
import com.google.android.gms.ads.AdError;

/** The app's outlined time and ad-log helpers (the app's own class, not AndroidX). */
public final class TimeAndLogHelper {
    private TimeAndLogHelper() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static StringBuilder appendAll(StringBuilder sb, String a, String b, AdError error, String c) {
        return sb.append(a).append(b).append(error).append(c);
    }

    /** Reports a MAX error. */
    public static void reportMaxError(MaxError error, ErrorReporter reporter) {
        // A null error is reported as the text "null"; otherwise code -1 with message "No fill"
        // becomes "-1 No fill".
        reporter.report(error == null ? "null" : error.getCode() + " " + error.getMessage());
    }

    public static void logInfo(String message, Object value, String tag) {
        Log.i(tag, message + value);
    }

    public static void appendAndLog(StringBuilder sb, boolean flag, String tag) {
        sb.append(flag);
        Log.i(tag, sb.toString());
    }
}
