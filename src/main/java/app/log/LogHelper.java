/*
 * Builds prefixed log tags and writes debug and error messages only when that tag's level is
 * enabled.
 */
package app.log;

import android.os.Build;
import android.util.Log;

public final class LogHelper {
  private static final int MAX_TAG_LENGTH = 23;
  private static final String TAG_PREFIX = "TRuntime.";

  public static String prefixTag(String tag) {
    String fullTag = TAG_PREFIX.concat(tag);
    // Android before O limits tags to 23 characters, so tag "DispatcherTaskScheduler" gives
    // "TRuntime.DispatcherTask".
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && fullTag.length() > MAX_TAG_LENGTH) {
      return fullTag.substring(0, MAX_TAG_LENGTH);
    }
    return fullTag;
  }

  public static void logDebug(Object arg, String tag, String format) {
    String fullTag = prefixTag(tag);
    // Formatting is skipped unless debug logging is enabled for the tag.
    if (Log.isLoggable(fullTag, Log.DEBUG)) {
      Log.d(fullTag, String.format(format, arg));
    }
  }

  public static void logError(String tag, String message, Exception exception) {
    String fullTag = prefixTag(tag);
    if (Log.isLoggable(fullTag, Log.ERROR)) {
      Log.e(fullTag, message, exception);
    }
  }
}
