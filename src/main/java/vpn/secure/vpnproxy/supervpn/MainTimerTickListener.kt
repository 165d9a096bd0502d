package vpn.secure.vpnproxy.supervpn

import android.widget.Chronometer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class MainTimerTickListener(private val fragment: MainFragment) : Chronometer.OnChronometerTickListener {
    override fun onChronometerTick(chronometer: Chronometer) {
        // Elapsed milliseconds since the timer base, formatted in UTC so 90,000 ms shows 00:01:30.
        val elapsedTime = System.currentTimeMillis() - fragment.binding!!.timer.getBase()
        val formattedTime = SimpleDateFormat("HH:mm:ss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(elapsedTime))
        // Saves the elapsed time this tick shows (the Chronometer's own text counts from elapsedRealtime, not this base).
        fragment.duration = formattedTime
        fragment.binding!!.timer.text = formattedTime
    }
}
