/*
 * Runs one of three jobs chosen by taskId, casting target and arg to what that job needs. Id 3
 * finishes a JobService job without rescheduling it, and id 5 completes a TaskCompletionSource
 * with a Callable's result. Any other id pings a ServerInfo's address, stores its average latency
 * in netSpeed and posts a TaskRunnable to the MainActivity's UI thread.
 */
package com.applovin.exoplayer2.task

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import androidx.activity.TaskRunnable
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.Callable
import vpn.secure.vpnproxy.supervpn.MainActivity
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo

class DispatchTask(
    @JvmField val taskId: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
) : Runnable {
    override fun run() {
        when (taskId) {
            3 -> {
                (target as JobService)
                    .jobFinished(arg as JobParameters, false)
            }

            5 -> {
                val runnable = target as Callable<*>
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = arg as TaskCompletionSource<Any?>
                // A failure in call completes the source exceptionally instead of escaping run.
                try {
                    taskCompletionSource.setResult(runnable.call())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }

            else -> {
                val serverInfo = target as ServerInfo
                val mainActivity = arg as MainActivity


                val ip: String = serverInfo.address
                Log.i("ping_" + ip, "getNetSpeed")
                // Sends five pings; readLine blocks until the command's output ends, so this
                // branch waits for the whole ping run.
                val p = Runtime.getRuntime().exec(arrayOf("ping", "-c", "5", ip))
                val br = BufferedReader(InputStreamReader(p.inputStream))
                var l: String? = ""
                var result = ""
                while (br.readLine().also { l = it } != null) {
                    if (l!!.contains("packet loss")) {
                        val i = l!!.indexOf("received")
                        val j = l!!.indexOf("%")
                        // "received, " is ten characters, so "5 received, 0% packet loss" yields
                        // "0%".
                        val ratio: String = l!!.substring(i + 10, j + 1)
                        Log.i("ping_$ip", "丢包率:$ratio")
                    }
                    if (l!!.contains("avg")) {
                        // Searching from index 20 skips the slashes in "rtt min/avg/max/mdev", so
                        // "= 10.123/20.456/30.789/1.234 ms" yields "20".
                        val i = l!!.indexOf("/", 20)
                        val j = l!!.indexOf(".", i)
                        result = l!!.substring(i + 1, j)
                        Log.i("ping_$ip", "平均延迟:$result ms")
                    }
                }
                // When no average line was parsed, netSpeed becomes "999999999" rather than an
                // empty string.
                serverInfo.netSpeed = result.ifEmpty { "999999999" }
                mainActivity.runOnUiThread(TaskRunnable(serverInfo, 16))
            }
        }
    }
}
