/*
 * Runs one deferred action picked by an integer code: handing a typeface to a font callback, or
 * writing a speed test report into a WiFiAnalyzerActivity's result views. Target and argument are
 * cast at run time, so they must match the code.
 */
package app.task

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import fr.bmartel.speedtest.SpeedTestReport
import java.math.BigDecimal
import java.math.RoundingMode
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
        // Any code other than 1 takes the speed report branch; a target or argument of the wrong
        // type throws ClassCastException.
        when (kind) {
            1 -> {
                val handler = target as ResourcesCompat.FontCallback
                val typeface = argument as Typeface
                handler.onFontRetrieved(typeface)
            }

            else -> {
                val activity = target as WiFiAnalyzerActivity
                val report = argument as SpeedTestReport
                activity.imageLoaded = true
                val mb = BigDecimal.valueOf(1000000)
                // The rate is divided by one million and kept to 4 decimals, so 6,000,000 gives
                // 6.0.
                val mbSpeed = report.transferRateOctet.divide(mb, 4, RoundingMode.HALF_UP).toDouble()
                activity.binding.speedText.text = "%.1f".format(mbSpeed)
                // The range runs from ten thirds to twenty thirds of the speed, so 6.0 gives
                // 20..40; it is never empty for a non-negative speed.
                val ydRange = IntRange(
                    (10 * mbSpeed / 3).toInt(),
                    (20 * mbSpeed / 3).toInt()
                )
                // A random pick such as 30, divided by ten, gives a latency of 3.0.
                val latencyTime = (ydRange.random().toFloat() / 10).toDouble()
                activity.binding.latencyText.text = "%.1f".format(latencyTime.toFloat())
                val resolution: String
                // Thresholds are checked from highest to lowest, so 6.0 lands on 1080P.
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
