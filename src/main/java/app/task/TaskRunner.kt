package app.task

import android.content.Intent
import android.graphics.Typeface
import com.applovin.exoplayer2.m.n_2
import com.applovin.exoplayer2.m.o_2
import com.google.android.datatransport.Priority
import crashreport.ReportQueue
import events.Event
import events.EventHandler
import font.FontResources
import inject.Provider
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CountDownLatch
import messaging.IntentProcessor
import provider.SetProvider
import runtime.TransportImpl
import runtime.TransportRuntime
import speedtest.SpeedReport
import vpn.secure.vpnproxy.supervpn.R
import vpn.secure.vpnproxy.supervpn.vpn.activity.WiFiAnalyzerActivity

/**
 * Runs one of several small tasks, chosen by [kind], on [target] with [argument].
 */
class TaskRunner(
    kind: Int,
    target: Any,
    argument: Any
) : Runnable {
    val kind: Int
    val target: Any
    val argument: Any

    init {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    override fun run() {
        // Each kind expects its own target and argument types; a mismatch throws
        // ClassCastException on the cast.
        when (kind) {
            0 -> {
                val executor = target as TaskQueue.SerialExecutor
                val task = argument as Runnable

                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            1 -> {
                val handler = target as FontResources.FontCallback
                val typeface = argument as Typeface
                handler.onFontRetrieved(typeface)
            }

            2 -> {
                val listener = target as n_2.a_2
                val track = argument as o_2
                n_2.a_2.h(listener, track)
            }

            3 -> {
                val listener = target as n_2.a_2
                val args = argument as String
                n_2.a_2.f(listener, args)
            }

            4 -> {
                val setProvider = target as SetProvider<*>
                var provider: Any? = argument as Provider<*>
                // Locked so the choice between the two sets and the add happen together.
                synchronized(setProvider) {
                    // While items is null the provider itself is stored; afterwards it is resolved
                    // with get() and its value added to items.
                    val set = if (setProvider.items == null) setProvider.providers else {
                        provider = (provider as Provider<*>).get()
                        setProvider.items
                    }
                    (set as MutableSet<Any?>).add(provider)
                }
            }

            5 -> {
                val handler = target as Map.Entry<*, *>
                val listener = argument as Event
                (handler.key as EventHandler).handle(listener)
            }

            6 -> {
                val transport = target as ReportQueue
                val latch = argument as CountDownLatch
                val priority = Priority.HIGHEST
                // Only TransportImpl exposes the transport context, so any other report transport
                // throws here.
                val cctScheduler = transport.reportTransport as? TransportImpl<*> ?: throw IllegalArgumentException("Expected instance of TransportImpl.")
                val context = cctScheduler.transportContext.withPriority(priority)
                TransportRuntime.getInstance().uploader.upload(
                    context,
                    1
                )
                // Counted down only after upload returns; an exception leaves the latch held.
                latch.countDown()
            }

            7 -> {
                val handler = target as IntentProcessor
                val intent = argument as Intent
                IntentProcessor.process(intent)
            }

            else -> {
                val activity = target as WiFiAnalyzerActivity
                val report = argument as SpeedReport
                activity.imageLoaded = true
                val mb = BigDecimal.valueOf(1000000)
                // Bytes become decimal megabytes rounded to four places, e.g. 12500000 bytes gives
                // 12.5.
                val mbSpeed = report.speedBytes.divide(mb, 4, RoundingMode.HALF_UP).toDouble()
                activity.binding.speedText.text = "%.1f".format(mbSpeed)
                // Latency is drawn from a range scaled by speed: at 12.5 the range is 41..83, so
                // the shown value is 4.1 to 8.3.
                val ydRange = IntRange(
                    (10 * mbSpeed / 3).toInt(),
                    (20 * mbSpeed / 3).toInt()
                )
                // At speeds below 0.3 both bounds are 0, so latency is always 0.0.
                val latencyTime = (ydRange.random().toFloat() / 10).toDouble()
                activity.binding.latencyText.text = "%.1f".format(latencyTime.toFloat())
                val resolution: String
                // Thresholds are checked from highest down, so only the first match sets the
                // resolution and highlights one icon.
                if (mbSpeed >= 20) {
                    resolution = "4K"
                    activity.binding.icon4k.setImageResource(R.mipmap.icon_video_speed_sel)
                } else if (mbSpeed >= 5) {
                    resolution = "1080P"
                    activity.binding.icon1080p.setImageResource(R.mipmap.icon_video_speed_sel)
                } else if (mbSpeed >= 2.5) {
                    resolution = "720P"
                    activity.binding.icon720p.setImageResource(R.mipmap.icon_video_speed_sel)
                } else {
                    resolution = "360P"
                    activity.binding.icon360p.setImageResource(R.mipmap.icon_video_speed_sel)
                }
                activity.binding.recommendText.text = "According to your speed, We recommend ".plus(resolution).plus(" videos.")
                activity.showResult()
            }
        }
    }
}
