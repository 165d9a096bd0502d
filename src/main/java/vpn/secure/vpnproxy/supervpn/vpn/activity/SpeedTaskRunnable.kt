package vpn.secure.vpnproxy.supervpn.vpn.activity

import fr.bmartel.speedtest.SpeedTestSocket

/**
 * The two constructors differ only in argument order, and that order picks the mode: (String,
 * activity) runs the speed test, (activity, String) shows a delay.
 */
class SpeedTaskRunnable : Runnable {
    val mode: Int
    val activity: WiFiAnalyzerActivity
    val value: String

    public constructor(
        str: String,
        wiFiAnalyzerActivity: WiFiAnalyzerActivity
    ) {
        this.mode = 0
        this.value = str
        this.activity = wiFiAnalyzerActivity
    }

    public constructor(
        wiFiAnalyzerActivity: WiFiAnalyzerActivity,
        str: String
    ) {
        this.mode = 1
        this.activity = wiFiAnalyzerActivity
        this.value = str
    }

    public override fun run() {
        when (mode) {

            0 -> {
                // Download the given URL as a speed test, with periodic reports when an interval is set
                val speedTestSocket = SpeedTestSocket()
                // Applied to the socket before the listener is added and the download starts.
                speedTestSocket.socketTimeout = 5000

                val speedTestListener: SpeedTestListener = SpeedTestListener(activity)
                speedTestSocket.addSpeedTestListener(speedTestListener)

                // Starts the download; the socket schedules its periodic reports itself when it
                // was given a report interval.
                speedTestSocket.startDownload(value)
            }
            else -> {
                // This branch touches views, so this runnable must be posted to the UI thread.
                activity.binding.tvDelay.setText(value + " ms")
                activity.showResult()
            }

        }
    }
}
