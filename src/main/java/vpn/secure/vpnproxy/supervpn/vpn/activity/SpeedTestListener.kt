/*
 * Receives a speed-test socket's callbacks for a WiFiAnalyzerActivity: progress is only logged,
 * completion hands the report to a TaskRunner posted on the result layout, and an error starts a
 * fallback download. The activity's imageFetched flag links them: an error sets it so later errors
 * start no further download, and completion clears it.
 */
package vpn.secure.vpnproxy.supervpn.vpn.activity

import android.util.Log
import app.task.TaskRunner
import fr.bmartel.speedtest.SpeedTestReport
import fr.bmartel.speedtest.inter.ISpeedTestListener
import fr.bmartel.speedtest.model.SpeedTestError

public class SpeedTestListener : ISpeedTestListener {
    val activity: WiFiAnalyzerActivity

    constructor(activity: WiFiAnalyzerActivity) {
        this.activity = activity
    }

    public override fun onCompletion(report: SpeedTestReport) {
        // A finishing or destroyed activity gets no result and keeps imageFetched unchanged.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.imageFetched = false
            Log.v("speedtest", "[COMPLETED] rate in octet/s : " + report.transferRateOctet)
            Log.v("speedtest", "[COMPLETED] rate in bit/s   : " + report.transferRateBit)
            val handler = activity.binding.resultLayout
            val taskRunner = TaskRunner(8, activity, report)
            // View.post queues the runner on the view's UI thread, since this callback may arrive
            // on the socket's thread.
            handler.post(taskRunner)
        }
    }

    public override fun onError(speedTestError: SpeedTestError?, errorMessage: String) {
        Log.v("speedtest", "[ERROR] progress : " + errorMessage)
        // Start the fallback download only once until a test completes
        if (!activity.imageFetched) {
            // The String-first constructor selects mode 0, so the new thread downloads this URL
            // with a fresh socket and listener.
            Thread(SpeedTaskRunnable("https://www.baidu.com/img/PCtm_d9c8750bed0b3c7d089fa7d55720d6cf.png", activity)).start()
        }
        // Set after the check on every error, so a second error before completion starts no new
        // thread.
        activity.imageFetched = true
    }

    public override fun onProgress(progress: Float, report: SpeedTestReport) {
        Log.v("speedtest", "[PROGRESS] progress : " + progress + "%")
        Log.v("speedtest", "[PROGRESS] rate in octet/s : " + report.transferRateOctet)
        Log.v("speedtest", "[PROGRESS] rate in bit/s   : " + report.transferRateBit)
    }
}
