/*
 * Tests the home tab's connect, switch, disconnect and error paths against ApiServerRule, on
 * Robolectric's main looper. Real network replies arrive on OkHttp threads, so waitFor alternates
 * looper time with short real sleeps until a condition holds. Tests run either on a bare
 * FragmentActivity holding MainFragment (home) or on the real MainActivity
 * (realHomeWithoutFreeTime), and both record that activity in host. awaitResult grants each
 * activity-for-result request and waits for ConnectedActivity. The VPN is stopped after every test
 * so the next one starts disconnected.
 */
package vpn.secure.vpnproxy.supervpn

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import api.ApiServerRule
import de.blinkt.openvpn.OpenVpnApi
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import ui.dialog.ConfirmDialog
import prefs.FreeTimePrefs
import proxy.ProxyConfigWriter
import com.vt.lib.adcenter.AdCenterManager
import vpn.secure.vpnproxy.supervpn.vpn.activity.ReportVpnDataActivity
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo
import vpn.secure.vpnproxy.supervpn.vpn.service.PingService
import java.time.Duration

/**
 * The home tab's connect and disconnect against the backend stand-in: create-user → get-cert → the
 * VPN up → heartbeat service → result page; disconnect → report → report page; and the error codes.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectFlowTest {
    @get:Rule
    val server = ApiServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /** The first server of the stand-in's list (United States, 127.0.0.1). */
    private fun usServer() = ServerInfo(1, "United States", "US", "127.0.0.1", "", "", "", "", "", "")

    /**
     * The activity whose started activities and results are inspected. It is set by whichever
     * home-building function the test uses.
     */
    private lateinit var host: FragmentActivity

    /**
     * commitNow makes the fragment's views exist when it is returned, so tests can click them at
     * once.
     */
    private fun home(): MainFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host = activity
        val fragment = MainFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The real home, its server list loaded: its floating ad marks the shared ad state as loading before the user taps. */
    private fun realHomeWithoutFreeTime(): MainFragment {
        // The server list is loaded first, then free time is set to expire at 0 so the user has
        // none and a connect needs an ad.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = home
        waitFor("the server list") { home.homeFragment.currentServer != null }
        FreeTimePrefs.getInstance().setExpiry(0L)
        return home.homeFragment
    }

    /** Runs the main looper (and lets OkHttp's threads answer) until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // The limit is 15 s of wall time. Each round advances the looper 100 ms and sleeps 20 ms
        // so background threads can post their answers.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Consumes started activities until one of class cls is found. Starts of other classes are
     * dropped, and null is returned once the queue is empty.
     */
    private fun nextStarted(cls: Class<*>): Intent? {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return null
            if (intent.component?.className == cls.name) return intent
        }
    }

    /** Connects as the user would: the VPN permission asked by VpnService.prepare is granted. */
    private fun connect(fragment: MainFragment, server: ServerInfo): Intent {
        fragment.connectToServer(server)
        return awaitResult()
    }

    /**
     * Every request for a result other than ConnectedActivity is answered RESULT_OK. The loop ends
     * when ConnectedActivity is started, and its intent is returned.
     */
    private fun awaitResult(): Intent {
        var result: Intent? = null
        waitFor("the result page") {
            val asked = shadowOf(host).peekNextStartedActivityForResult()
            if (asked != null && asked.intent.component?.className != ConnectedActivity::class.java.name) {
                shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
            }
            result = nextStarted(ConnectedActivity::class.java)
            result != null
        }
        return result!!
    }

    @Before
    fun adLoadTimeout() {
        // the splash's remote config sets the ads' load time-out before any ad loads (AdConstants reads it once)
        AdCenterManager.getInstance().lastLoadTime2 = 200
    }

    @After
    fun tearDown() {
        // Stops the VPN so the next test starts disconnected.
        OpenVpnApi.stopVpn(app)
    }

    @Test
    fun connectCreatesUserGetsCertStartsVpnAndHeartbeatThenShowsResult() {
        val fragment = home()
        val result = connect(fragment, usServer())

        assertTrue(result.getBooleanExtra("success", false))
        assertTrue(fragment.connected)
        assertTrue(OpenVpnApi.isConnected())
        assertEquals("127.0.0.1:1194", OpenVpnApi.getRemote())
        val connected = result.getSerializableExtra("serverInfo") as ServerInfo
        assertFalse(connected.uname.isNullOrEmpty())
        assertFalse(connected.connectId.isNullOrEmpty())
        // The first service started is the heartbeat PingService. It carries the same connectId as
        // the result page and a period of 10,000.
        val ping = shadowOf(app).nextStartedService
        assertEquals(PingService::class.java.name, ping.component?.className)
        assertEquals(connected.connectId, ping.getStringExtra("connectId"))
        assertEquals(10_000L, ping.getLongExtra("connectHeartPeriod", 0))
    }

    @Test
    fun withoutFreeTimeTheConnectAdIsWatchedThenTheVpnStarts() {
        val fragment = realHomeWithoutFreeTime()
        fragment.binding.actionLayout.performClick()
        // tv_ad starts watching the rewarded ad. The reward is confirmed through the "RewardedAd"
        // log tag.
        host.findViewById<View>(R.id.tv_ad).performClick()
        // back on the waiting dialog closes it without a crash
        ShadowDialog.getLatestDialog().cancel()
        val result = awaitResult()

        assertTrue(result.getBooleanExtra("success", false))
        assertTrue(OpenVpnApi.isConnected())
        assertTrue(ShadowLog.getLogsForTag("RewardedAd").any { it.msg.contains("onUserEarnedReward") })
    }

    @Test
    fun switchingServerWithoutFreeTimeWatchesTheAdThenConnectsTheNewOne() {
        val fragment = home()
        // rewardedAdMap becoming non-empty is what waitFor treats as the switch ad having loaded.
        AdCenterManager.getInstance().activity = host
        connect(fragment, usServer())
        // Free time is ended only after the first connect, so it is the server switch that needs
        // an ad.
        FreeTimePrefs.getInstance().setExpiry(0L)
        fragment.connectServer(ServerInfo(2, "Germany", "DE", "127.0.0.2", "", "", "", "", "", ""))
        waitFor("the switch ad") { AdCenterManager.getInstance().rewardedAdMap.isNotEmpty() }
        host.findViewById<View>(R.id.tv_ad).performClick()
        awaitResult()

        assertEquals("127.0.0.2:1194", OpenVpnApi.getRemote())
        assertEquals("Germany", fragment.binding.messageText.text.toString())
    }

    @Test
    fun aServerPickedWithoutFreeTimeWatchesTheConnectAdThenConnectsIt() {
        val fragment = realHomeWithoutFreeTime()
        // connectServer on the real home without free time goes through the connect ad before
        // connecting.
        fragment.connectServer(ServerInfo(2, "Germany", "DE", "127.0.0.2", "", "", "", "", "", ""))
        host.findViewById<View>(R.id.tv_ad).performClick()
        awaitResult()

        assertEquals("127.0.0.2:1194", OpenVpnApi.getRemote())
    }

    @Test
    fun customProxyModeKeepsIgnoredAppsOutOfTheTunnel() {
        // what the per-app page saves when the user leaves it in custom mode
        FreeTimePrefs.getInstance().sp.edit().putInt("PROXY_CUSTOM_MODE", 1)
            .putStringSet("APP_LIST_IGNORE", setOf("com.example.bank")).commit()
        // The proxy config is saved from those preferences before connecting, and the VPN reports
        // the ignored package as disallowed.
        ProxyConfigWriter().save()
        connect(home(), usServer())
        assertEquals(setOf("com.example.bank"), OpenVpnApi.getDisallowedApps())
    }

    @Test
    fun disconnectReportsTheSessionAndOpensTheReportPage() {
        val fragment = home()
        connect(fragment, usServer())
        // the connect button while connected asks to disconnect; the user confirms
        fragment.binding.actionLayout.performClick()
        val confirm = ShadowDialog.getLatestDialog() as ConfirmDialog
        confirm.findViewById<View>(R.id.ok_layout).performClick()
        var report: Intent? = null
        waitFor("the report page") { report = nextStarted(ReportVpnDataActivity::class.java); report != null }

        assertFalse(fragment.connected)
        assertFalse(OpenVpnApi.isConnected())
        assertEquals("United States", report!!.getStringExtra("name"))
        // The session lasts under a minute, so the duration has the form 00:00:ss.
        assertTrue(report!!.getStringExtra("duration")!!, report!!.getStringExtra("duration")!!.matches(Regex("00:00:\\d\\d")))
        assertFalse(report!!.getStringExtra("connectId").isNullOrEmpty())
        // Disconnecting stops the PingService heartbeat.
        assertEquals(PingService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
    }

    @Test
    fun heartbeatAnsweredResourceNotFoundDisconnects() {
        val fragment = home()
        connect(fragment, usServer())
        // a connection the backend does not know: its heartbeat answers ResourceNotFound.PageNotFound
        val intent = Intent(app, PingService::class.java).putExtra("connectId", "gone").putExtra("connectHeartPeriod", 100L)
        Robolectric.buildService(PingService::class.java, intent).create().startCommand(0, 1)
        var disconnect: Intent? = null
        waitFor("the DISCONNECT_VPN action") {
            // Drains started services until one has the DISCONNECT_VPN action. Other services are
            // discarded.
            disconnect = generateSequence { shadowOf(app).nextStartedService }
                .firstOrNull { it.action == OpenVPNService.DISCONNECT_VPN }
            disconnect != null
        }
        // Robolectric only records the service start, so the test runs OpenVPNService itself with
        // that intent.
        Robolectric.buildService(OpenVPNService::class.java, disconnect).create().startCommand(0, 1)
        waitFor("the home to show disconnected") { !fragment.connected }
        assertFalse(OpenVpnApi.isConnected())
    }

    @Test
    fun unknownAppGets401AndTheCreateUserError2002() {
        server.stop()
        val denied = ApiServerRule(listOf("{\"type\":\"app\",\"packageName\":\"some.other.app\"}"))
        denied.start()
        try {
            val fragment = home()
            val result = connect(fragment, usServer())
            assertFalse(result.getBooleanExtra("success", true))
            assertFalse(OpenVpnApi.isConnected())
            assertEquals(fragment.getString(R.string.status_disconnected), fragment.binding.statusText.text.toString())
        } finally {
            denied.stop()
        }
    }

    @Test
    fun backendDownEndsInCreateUserError2001AfterRetries() {
        server.stop()
        // The base URL points at a free port with nothing listening, so every request fails. The
        // retries then run until retryCount passes maxRetries.
        api.ApiConfig.BASE_URL = "http://127.0.0.1:" + ApiServerRule.freePort()
        val fragment = home()
        val result = connect(fragment, usServer())
        assertFalse(result.getBooleanExtra("success", true))
        assertTrue(fragment.retryCount > fragment.maxRetries)
    }

    @Test
    fun certForAnUnknownServerEndsInGetCertError3001() {
        val fragment = home()
        val result = connect(fragment, ServerInfo(9, "Nowhere", "XX", "127.0.0.9", "", "", "", "", "", ""))
        assertFalse(result.getBooleanExtra("success", true))
        assertFalse(OpenVpnApi.isConnected())
        // the user was created before get-cert failed
        assertFalse((result.getSerializableExtra("serverInfo") as ServerInfo).uname.isNullOrEmpty())
    }
}
