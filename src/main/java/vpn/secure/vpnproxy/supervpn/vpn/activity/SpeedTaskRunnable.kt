package vpn.secure.vpnproxy.supervpn.vpn.activity

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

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
                val activity = this.activity

                val speedTestSocket = k9.e_2()
                // Applied to the socket before the listener is added and the download starts.
                speedTestSocket.f = 5000

                val speedTestListener: SpeedTestListener = SpeedTestListener(activity)
                speedTestSocket.d.add(speedTestListener)

                val task = speedTestSocket.h
                val reportInterval = speedTestSocket.i
                // The report task is scheduled at most once per socket; the flag stops a second
                // executor from being started.
                if (reportInterval != -1 && !task.t) {
                    val executor = task.w
                    // A shut-down executor cannot take new tasks, so a fresh single-thread pool is
                    // made.
                    if (executor == null || executor.isShutdown) {
                        task.w = Executors.newScheduledThreadPool(1)
                    }
                    val interval = reportInterval.toLong()
                    task.w.scheduleAtFixedRate(k9.d_2(speedTestSocket), interval, interval, TimeUnit.MILLISECONDS)
                    task.t = true
                }
                task.l(value)
            }
            else -> {
                // This branch touches views, so this runnable must be posted to the UI thread.
                val binding = activity.binding

                val str: String = value + " ms"

                binding.tvDelay.setText(str)
                activity.showResult()
            }

        }
    }
}
