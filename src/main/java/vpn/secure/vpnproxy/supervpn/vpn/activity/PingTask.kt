/*
 * Runs the system ping command three times against one host on a worker thread and parses its
 * summary lines into a loss rate and a latency, which go to WiFiAnalyzerActivity.onPingResult.
 * That call starts the next host, so every path that does not return early reports exactly once.
 * It stops silently once the activity is finishing or destroyed.
 */
package vpn.secure.vpnproxy.supervpn.vpn.activity

import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader

class PingTask(private val host: String, private val activity: WiFiAnalyzerActivity) :Runnable{
    private val count = 3
    override fun run() {
        val p = Runtime.getRuntime().exec("ping -c $count $host")
        val br = BufferedReader(InputStreamReader(p.inputStream))
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        var line = ""
        var reported = false
        while (br.readLine()?.also { line = it } != null) {
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            if (line.contains("packet loss")) {
                val int2 = line.indexOf("received")
                // For "3 packets transmitted, 3 received, 0% packet loss", skipping 10 characters
                // past "received" lands after ", " and yields "0%".
                val pr = line.substring(int2 + 10, line.indexOf("%") + 1)
                Log.i("WIFI", "丢包率:$pr $host")
                if (host == "www.microsoft.com") {
                    activity.microsoftDone = true
                    activity.binding.microsoftView.post(ResultUiRunnable(0, pr,activity))
                }
                // Full loss reports latency 1000 with status fail and stops reading, so no avg
                // line is parsed.
                if (pr == "100%" || pr == "100.0%") {
                    activity.onPingResult(host, "1000", "fail")
                    reported = true
                    break
                }
            } else if (line.contains("avg")) {
                // For "rtt min/avg/max/mdev = 10.1/20.5/30.2/5.0 ms", the first "/" from index 20
                // follows 10.1, so time1 is "20" and time2 is "5.0 ms".
                val int1 = line.indexOf("/", 20)
                val int2 = line.indexOf(".", int1)
                val time1 = line.substring(int1 + 1, int2)
                val int3 = line.lastIndexOf("/")
                val time2 = line.substring(int3 + 1)
                Log.i("WIFI", "平均延迟:$time1 ms  $host")
                Log.i("WIFI", "平均延迟:$time2 ms  $host")
                activity.onPingResult(host, time1,time2)
                reported = true
            }
        }
        // No summary line was read, so the host counts as unreachable and the chain moves on.
        if (!reported && !activity.isFinishing && !activity.isDestroyed) {
            activity.onPingResult(host, "1000", "fail")
        }
        p.destroy()
    }
}
