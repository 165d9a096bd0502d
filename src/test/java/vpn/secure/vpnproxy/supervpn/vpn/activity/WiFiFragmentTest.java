/*
 * Robolectric tests for the Wi-Fi tab. Each test sets a transport type on the shadow
 * ConnectivityManager, and for mobile also a network operator, then adds a new WiFiFragment to a
 * freshly set-up FragmentActivity and reads the texts on its binding. Every test calls Ipfy.init
 * and network() before show(). The public IP arrives asynchronously through Ipfy, which asks the
 * ApiServerRule server, so the first test has to pump the main looper until that text appears.
 */
package vpn.secure.vpnproxy.supervpn.vpn.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.telephony.TelephonyManager;
import androidx.fragment.app.FragmentActivity;
import com.creative.ipfyandroid.Ipfy;
import com.creative.ipfyandroid.IpfyClass;
import api.ApiServerRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo;

/** The Wi-Fi tab on its own, hosted by a plain FragmentActivity as MainActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class WiFiFragmentTest {

    /** The backend stand-in; it answers GET /ip with the caller's address, which the Ipfy stand-in asks. */
    @Rule
    public final ApiServerRule server = new ApiServerRule();

    /**
     * Builds capabilities with one transport and attaches them to the active network, so a caller
     * that asks for the active network's capabilities sees only that transport.
     */
    private static void network(int transport) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * setup() takes the host through create, start and resume, and commitNow adds the fragment
     * synchronously, so its view and binding already exist when this returns. Each call builds a
     * new host and a new fragment.
     */
    private static WiFiFragment show() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        WiFiFragment fragment = new WiFiFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void wifiTabShowsConnectionTypeAndPublicIpAndOpensTheAnalyzer() throws Exception {
        Ipfy.init(RuntimeEnvironment.getApplication(), IpfyClass.IPv4);
        network(NetworkCapabilities.TRANSPORT_WIFI);
        WiFiFragment fragment = show();
        assertEquals("WIFI", fragment.binding.networkText.getText().toString());
        // Polls at most 200 times with a 25 ms sleep, about 5 s in all. Idling the main looper
        // delivers results posted from the request thread, and the loop stops as soon as the text
        // contains 127.0.0.1. If the address never arrives, the next assert fails and shows the
        // actual text.
        for (int i = 0; i < 200 && !fragment.binding.ipText.getText().toString().contains("127.0.0.1"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("IP Address:  127.0.0.1", fragment.binding.ipText.getText().toString());

        fragment.binding.networkTestButton.performClick();
        // The shadow records the intent the click started; if nothing was started this is null and
        // the next line throws.
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(WiFiAnalyzerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("WIFI", started.getStringExtra("name"));
    }

    @Test
    public void mobileNetworkShowsTheCarrierBrandFromTheMccMncList() {
        Ipfy.init(RuntimeEnvironment.getApplication(), IpfyClass.IPv4);
        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Operator code 310260 (MCC 310, MNC 260) is expected to resolve to T-Mobile through the
        // app's list.
        shadowOf(tm).setNetworkOperator("310260");
        assertEquals("T-Mobile", show().binding.networkText.getText().toString());

        // With no operator code the fragment falls back to the transport name. A second show() is
        // needed because a new fragment reads the operator only when it is shown.
        shadowOf(tm).setNetworkOperator("");
        assertEquals("MOBILE", show().binding.networkText.getText().toString());
    }

    @Test
    public void whileConnectedTheTabShowsTheVpnServersAddressAndCountry() {
        Ipfy.init(RuntimeEnvironment.getApplication(), IpfyClass.IPv4);
        network(NetworkCapabilities.TRANSPORT_WIFI);
        WiFiFragment fragment = show();
        // MainActivity hands the connected server over and asks for the refresh.
        fragment.setServerInfo(new ServerInfo(7, "Tokyo", "JP", "10.8.0.1", "cert", "u", "p", "42", "c-7", "jp.png"));
        // The asserts run without idling the looper, so getIPINfo must write the server's address
        // and its city name (Tokyo, not the JP code) synchronously.
        fragment.getIPINfo();
        assertEquals("IP Address:  10.8.0.1", fragment.binding.ipText.getText().toString());
        assertEquals("Country: Tokyo", fragment.binding.countryText.getText().toString());
    }
}
