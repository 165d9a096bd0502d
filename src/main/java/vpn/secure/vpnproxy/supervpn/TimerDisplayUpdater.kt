/*
 * Runnable that writes a formatted date into one of two MainFragment text views. The constructor's
 * argument order sets the type: fragment first writes the Free Time label, and formatter first
 * fills hintText5.
 */
package vpn.secure.vpnproxy.supervpn

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Date

/** Type 0 shows the free time, type 1 the ad delay hint. */
internal class TimerDisplayUpdater private constructor(private val updateType: Int, private val fragment: MainFragment, private val formatter: SimpleDateFormat, private val date: Date) : Runnable {

    constructor(formatter: SimpleDateFormat, date: Date, fragment: MainFragment) : this(1, fragment, formatter, date)

    constructor(fragment: MainFragment, formatter: SimpleDateFormat, date: Date) : this(0, fragment, formatter, date)

    override fun run() {
        when (updateType) {
            0 -> {
                // The stored Date is formatted only when run executes, so a change made to it
                // before then is what shows.
                val timeString = formatter.format(date)
                fragment.binding!!.elapsedText.text = "Free Time: $timeString"
            }
            else -> {
                var adLoadingText = formatter.format(date)
                // An empty formatter result falls back to 00:00:00 before being placed into the
                // getad_delay_time format string.
                if (TextUtils.isEmpty(adLoadingText)) {
                    adLoadingText = "00:00:00"
                }
                // The fragment must be attached when this runs, since activity!! throws otherwise.
                fragment.binding!!.hintText5.text = String.format(fragment.activity!!.getString(R.string.getad_delay_time), adLoadingText)
            }
        }
    }
}
