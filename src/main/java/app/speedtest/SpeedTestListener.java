/*
 * Callbacks that a speed test run reports to: progress with the current report, completion with
 * the final report, or an error type with a message.
 */
package app.speedtest;

import fr.bmartel.speedtest.model.SpeedTestError;

import fr.bmartel.speedtest.SpeedTestReport;

public interface SpeedTestListener {
    void onCompleted(SpeedTestReport speedReport);

    void onError(SpeedTestError speedTestError, String message);

    void onProgress(float progress, SpeedTestReport speedReport);
}
