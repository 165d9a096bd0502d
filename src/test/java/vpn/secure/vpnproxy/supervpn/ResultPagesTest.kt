/*
 * Builds the connected page and the session report page directly from intents whose extras stand
 * in for what the connect and disconnect flow sends, without a backend. connectedPage sets
 * serverInfo, success and netSpeed, and the success flag decides between the connected layout and
 * the failure layout. Live traffic reaches the connected page as a local connectionState
 * broadcast. In the expected results, a byte extra such as "1.0 KB/s - 3.4 MB" shows only the part
 * after the dash, "3.4 MB".
 */
package vpn.secure.vpnproxy.supervpn

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vpn.secure.vpnproxy.supervpn.vpn.activity.ReportVpnDataActivity
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo

/** The connected page and the session report page show what the connect/disconnect flow hands them. */
@RunWith(RobolectricTestRunner::class)
class ResultPagesTest {
    /**
     * A shared fixture sent as the serverInfo extra; the tests check only its name.
     */
    private val server = ServerInfo(1, "United States", "US", "127.0.0.1", "", "u1", "p1", "35", "c-1", "")

    private fun connectedPage(success: Boolean) = Robolectric.buildActivity(
        ConnectedActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ConnectedActivity::class.java)
            .putExtra("serverInfo", server).putExtra("success", success).putExtra("netSpeed", "35ms")
    ).setup().get()

    @Test
    fun connectedPageShowsRegionDelayAndLiveTraffic() {
        val page = connectedPage(true)
        assertEquals("United States", page.binding.regionNameView.text.toString())
        assertEquals("35ms", page.binding.timeDelayView.text.toString())
        // A successful connection shows the duration view, while the failure case hides it.
        assertEquals(View.VISIBLE, page.binding.durationView.visibility)

        LocalBroadcastManager.getInstance(page).sendBroadcast(
            Intent("connectionState").putExtra("duration", "00:00:05")
                .putExtra("byteIn", "1.0 KB/s - 3.4 MB").putExtra("byteOut", "512 B/s - 1.2 MB")
        )
        // LocalBroadcastManager delivers on the main looper, so the receiver runs only after this
        // idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3.4 MB", page.binding.byteInText.text.toString())
        assertEquals("1.2 MB", page.binding.byteOutText.text.toString())
    }

    @Test
    fun failedConnectionShowsSwitchServerThatOpensTheServerPage() {
        val page = connectedPage(false)
        assertEquals("Connection Failed", page.binding.titleView.text.toString())
        assertEquals(View.VISIBLE, page.binding.connectFailLayout.visibility)
        assertEquals(View.GONE, page.binding.durationView.visibility)
        // Switching server is expected to open ServerActivity and finish this page, so the user
        // does not come back to the failure screen.
        page.binding.switchServerView.performClick()
        assertEquals(ServerActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        assertTrue(page.isFinishing)
    }

    @Test
    fun reportPageShowsTheSessionFigures() {
        // The report page shows its four extras unchanged, so the expected texts equal the inputs.
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportVpnDataActivity::class.java)
            .putExtra("name", "United States").putExtra("duration", "00:01:30")
            .putExtra("byteIn", "3.4 MB").putExtra("byteOut", "1.2 MB")
        val page = Robolectric.buildActivity(ReportVpnDataActivity::class.java, intent).setup().get()
        assertEquals("United States", page.findViewById<TextView>(R.id.region_name_view).text.toString())
        assertEquals("00:01:30", page.findViewById<TextView>(R.id.durationTv).text.toString())
        assertEquals("3.4 MB", page.findViewById<TextView>(R.id.byteInTv).text.toString())
        assertEquals("1.2 MB", page.findViewById<TextView>(R.id.byteOutTv).text.toString())
    }
}
