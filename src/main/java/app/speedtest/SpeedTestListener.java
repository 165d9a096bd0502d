package app.speedtest;

import fr.bmartel.speedtest.model.SpeedTestError;

import speedreport.SpeedReport;

/**
 * Callbacks for a speed test: progress, completion with a report, or an error.
 */
public interface SpeedTestListener {
    void onCompleted(SpeedReport speedReport);

    void onError(SpeedTestError speedTestError, String message);

    /**
     * Progress comes with the report captured at that moment.
     */
    void onProgress(float progress, SpeedReport speedReport);
}
