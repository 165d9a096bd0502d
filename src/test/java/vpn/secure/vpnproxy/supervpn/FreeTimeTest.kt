package vpn.secure.vpnproxy.supervpn

import android.view.View
import androidx.fragment.app.FragmentActivity
import ads.AdStateHolder
import api.ApiServerRule
import com.vt.lib.adcenter.AdCenterManager
import de.blinkt.openvpn.OpenVpnApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.FreeTimePrefs
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo

/** "Get free time" on the home tab: the rewarded ad, the granted time and the 5-minute lockout. */
@RunWith(RobolectricTestRunner::class)
class FreeTimeTest {
    /**
     * A fresh backend for each test.
     */
    @get:Rule
    val server = ApiServerRule()

    private lateinit var host: FragmentActivity

    private fun home(): MainFragment {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // the ad center shows its ads over the app's main screen, which this activity stands for
        AdCenterManager.getInstance().activity = host
        val fragment = MainFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @After
    fun tearDown() {
        OpenVpnApi.stopVpn(RuntimeEnvironment.getApplication())
        // The ad states live in a shared singleton that outlives the test; both go back to 0 so
        // the next test does not inherit them.
        AdStateHolder.getInstance().state = 0
        AdStateHolder.getInstance().adState = 0
    }

    @Test
    fun getFreeTimeGrantsTheTimeWhenTheAdFailsAndLocksTheButtonFor5Minutes() {
        val fragment = home()
        // Lets the home's start-up work run before the state is set up.
        VipFromStartTest.idle(500)
        // start from an open "Get free time" button, no free time, the Get ad still loading
        FreeTimePrefs.getInstance().setDisableTime(0L)
        FreeTimePrefs.getInstance().setExpiry(0L)
        AdStateHolder.getInstance().adState = 1
        // Emptied so no ad already loaded answers the tap.
        AdCenterManager.getInstance().sponeAdMap.clear()
        fragment.showMainAdNow()
        VipFromStartTest.idle(200)
        assertEquals(View.VISIBLE, fragment.binding.footerLayout.visibility)
        assertEquals(fragment.getString(R.string.freetime_tips), fragment.binding.hintText5.text.toString())

        // "Get free time" → the watch-ad popup → watch: the home waits for its rewarded ad
        fragment.binding.footerLayout.performClick()
        host.findViewById<View>(R.id.tv_ad).performClick()
        VipFromStartTest.idle(600)
        // the ad network fails to deliver the ad
        AdCenterManager.getInstance().adListener2.onAdFailed2()
        VipFromStartTest.idle(2000)

        val left = FreeTimePrefs.getInstance().expiry - System.currentTimeMillis()
        // 20 minutes granted, with a minute of slack for the test's own run time.
        assertTrue("20 minutes granted, $left ms left", left in 19 * 60_000L..20 * 60_000L)
        // The label counts down from 00:20:00, so seconds later it reads 00:19:xx.
        assertTrue(fragment.binding.elapsedText.text.toString(), fragment.binding.elapsedText.text.startsWith("Free Time: 00:19:"))
        // the 5-minute lockout starts now
        val lockedFor = System.currentTimeMillis() - FreeTimePrefs.getInstance().sp.getLong("SP_KEY_GETAD_DISABLETIME", 0L)
        // The lockout starts at the grant; up to 10 s of test time is allowed.
        assertTrue("lockout started $lockedFor ms ago", lockedFor in 0L..10_000L)
    }

    @Test
    fun lockoutEndsAfter5MinutesAndTheButtonComesBack() {
        val fragment = home()
        VipFromStartTest.idle(500)
        // 301 s ago is just past the 5-minute (300 s) lockout, so it has ended.
        FreeTimePrefs.getInstance().setDisableTime(System.currentTimeMillis() - 301_000L)
        fragment.showMainAdNow()
        VipFromStartTest.idle(200)
        assertEquals(fragment.getString(R.string.freetime_tips), fragment.binding.hintText5.text.toString())
        fragment.binding.footerLayout.performClick()
        assertTrue(host.findViewById<View>(R.id.tv_ad) != null)
    }

    @Test
    fun connectAdFailureGrantsFreeTimeAndConnects() {
        val fragment = home()
        VipFromStartTest.idle(500)
        FreeTimePrefs.getInstance().setExpiry(0L)
        val us = ServerInfo(1, "United States", "US", "127.0.0.1", "", "", "", "", "", "")
        fragment.currentServer = us
        // a non-VIP user without free time taps connect: the watch-ad gate opens and its ad loads
        fragment.binding.actionLayout.performClick()
        assertTrue(host.findViewById<View>(R.id.tv_ad) != null)
        // the ad network fails to deliver
        AdCenterManager.getInstance().adListener.onAdFailed2()

        val left = FreeTimePrefs.getInstance().expiry - System.currentTimeMillis()
        assertTrue("20 minutes granted, $left ms left", left in 19 * 60_000L..20 * 60_000L)
        // The granted time is tied to the server the user was connecting to.
        assertEquals("United States", FreeTimePrefs.getInstance().sp.getString("SP_KEY_FREE_TIME_SERVER", null))
        // connecting, not connected: the check stops once the connect has started.
        assertTrue(fragment.connecting)
    }
}
