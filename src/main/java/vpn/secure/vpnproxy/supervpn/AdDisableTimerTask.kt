/*
 * Each run compares the current time with the stored ads-disable time: after 300000 ms it cancels
 * the shared timer and shows the main ad, otherwise it calls the host's countdown. A missing key
 * reads as 0, so the ad shows at once; errors end the run.
 */
package vpn.secure.vpnproxy.supervpn

import kotlin.jvm.internal.Ref
import prefs.FreeTimePrefs
import java.util.Timer
import java.util.TimerTask

class AdDisableTimerTask(
    private val timerRef: Ref.ObjectRef<Timer>,
    private val host: MainFragment,
    ) : TimerTask() {

    override fun run() {
        val nowTime = System.currentTimeMillis()
        val disableTime: Long
        try {
            disableTime = FreeTimePrefs.getInstance().sp?.getLong("SP_KEY_GETAD_DISABLETIME", 0L) ?: 0L
        } catch (_: Exception) {
            return
        }
        val passedTime = nowTime - disableTime
        try {
            // five minutes since ads were disabled
            if (passedTime >= 300000) {
                timerRef.element.cancel()

                host.showMainAdNow()
            } else {
                host.startDisableCountdown()
            }
        } catch (_: Exception) {
        }
    }
    }
