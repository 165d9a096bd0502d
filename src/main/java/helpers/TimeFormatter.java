package helpers;

import java.util.Locale;

/**
 * Formats the discount countdown as HH:mm:ss; a time that has run out shows as 00:00:00.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long millis) {
        // Negative input counts as zero. Hours do not wrap: 90061000 ms gives 25:01:01.
        long seconds = Math.max(0L, millis) / 1000L;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L);
    }
}
