/*
 * Pings each server in the background to record its speed, then refreshes ServerActivity's list on
 * the main thread. doInBackground runs the system ping once per address, parses the average delay
 * and stores it with setNetSpeed. onPostExecute clears every checked flag, re-checks the server
 * whose address matches activity.serverAddress, hands the list to the adapter and clears
 * isRefreshing. ServerListCallback2 sets isRefreshing before it starts this task.
 */
package vpn.secure.vpnproxy.supervpn

import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import android.os.AsyncTask
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo

class PingServersTask(val activity: ServerActivity) : AsyncTask<Any?, Void, Any?>() {
    override fun doInBackground(vararg params: Any?): Any? {
        val servers = params[0] as ArrayList<ServerInfo>?
        var count = servers?.size!!
        for (i in 0 until count) {
            val server = servers?.getOrNull(i)
            if (server == null) {
                continue
            } else {
                val address = servers?.getOrNull(i)?.address
                var result = ""
                // When the activity is already closing, no ping runs and result stays empty, so
                // the server is given an empty speed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    Log.i("ping_$address", "getNetSpeed")
                    var avgDelay = ""
                    var stopped = false
                    var line: String? = null
                    // ping -c 1 sends a single packet, so the avg figure is that one round trip.
                    val process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "1", "$address"))
                    val br = BufferedReader(InputStreamReader(process.inputStream))
                    while ((br.readLine().also { line = it }) != null) {
                        if ( activity.isFinishing || activity.isDestroyed) {
                            //页面已关闭，停止读取
                            stopped = true
                            break
                        }
                        if (line?.contains("packet loss") == true) {
                            val lossStart = line?.indexOf("received")
                            val lossEnd = line?.indexOf("%")
                            // This takes the text from ten characters past "received" through the
                            // percent sign. For example, "1 packets transmitted, 1 received, 0%
                            // packet loss" yields "0%".
                            val lossRate = line?.substring(lossStart?.plus(10)!!, lossEnd?.plus(1)!!)
                            Log.i("ping_$address", "丢包率:$lossRate")
                        }
                        if (line?.contains("avg") == true) {
                            // Searching for "/" from index 20 skips the min/avg/max/mdev header.
                            // For example, "rtt min/avg/max/mdev = 12.345/23.456/34.567/1.234 ms"
                            // gives start 29 and text up to the next dot, "23", the
                            // whole-millisecond average.
                            val start = line?.indexOf("/", 20)
                            val end = line?.indexOf(".", start!!)
                            line = line?.substring(start?.plus(1)!!, end!!)
                            avgDelay = line!!
                            Log.i("ping_$address", "平均延迟:$line ms")
                        }
                    }
                    if (!stopped) {
                        //未取到平均延迟时记为最大值
                        result = if (avgDelay.isEmpty()) "999999999" else avgDelay
                        process.destroy()
                    }
                }
                server.setNetSpeed(result)
            }
        }
        return servers
    }

    override fun onPostExecute(result: Any?) {
        val servers = result as ArrayList<ServerInfo>?
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (servers != null && servers.size > 0) {
            val count = servers.size
            for (i in 0 until count) {
                servers.getOrNull(i)?.isChecked = false
                servers.set(i, servers.getOrNull(i)!!)
            }
        }
        // Only the first server whose address matches the selected one is checked.
        for (server in servers!!) {
            if (server.address == activity.serverAddress) {
                server.isChecked = true
                break
            }
        }
        if (activity.adapter != null) {
            activity.adapter!!.servers = servers
            activity.adapter!!.notifyDataSetChanged()
        }
        // Clearing isRefreshing lets the next successful server-list response start another ping
        // pass.
        activity.isRefreshing = false
    }


}
