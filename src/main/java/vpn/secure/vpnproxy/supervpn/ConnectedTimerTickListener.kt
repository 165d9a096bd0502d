/*
 * On each chronometer tick, rewrites the duration view with the time since its base, formatted as
 * HH:mm:ss.
 */
package vpn.secure.vpnproxy.supervpn

import android.widget.Chronometer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class ConnectedTimerTickListener(private val activity: ConnectedActivity) : Chronometer.OnChronometerTickListener {

    override fun onChronometerTick(chronometer: Chronometer) {
        val elapsedDuration = System.currentTimeMillis() - activity.binding.durationView.getBase()
        // The base is read as a currentTimeMillis value. UTC keeps a 0 ms difference at 00:00:00,
        // and 3,725,000 ms gives 01:02:05.
        val formattedDate = SimpleDateFormat("HH:mm:ss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(elapsedDuration))
        activity.binding.durationView.text = formattedDate
    }
}
