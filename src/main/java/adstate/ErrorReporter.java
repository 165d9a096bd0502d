package adstate;

import app.internal.Logger;

/**
 * Reports ad errors and native-ad clicks of the ad center. Each report is written to the log and
 * counted, so the last report and the number sent can be read back.
 */
public final class ErrorReporter {
    private static volatile ErrorReporter instance;

    public String lastReport;
    public int reportCount;

    public static ErrorReporter getInstance() {
        // Double-checked locking. The volatile field makes the second check see a fully built
        // reporter.
        if (instance == null) {
            synchronized (ErrorReporter.class) {
                if (instance == null) {
                    instance = new ErrorReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so lastReport and reportCount change together when reports come from several
     * threads.
     */
    public synchronized void report(String message) {
        lastReport = message;
        reportCount++;
        Logger.log("ad error report: " + message);
    }

    public void reportNativeAdError(String source, String placeType, String adId, String code) {
        report(source + " native error, place=" + placeType + ", id=" + adId + ", code=" + code);
    }

    public void reportNativeAdClick(String source, String placeType, String adId) {
        report(source + " native click, place=" + placeType + ", id=" + adId);
    }
}
