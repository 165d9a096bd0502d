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
import api.ApiConfig;
import com.creative.ipfyandroid.Ipfy;
import com.creative.ipfyandroid.IpfyClass;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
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

    private static void network(int transport) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static WiFiFragment show() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        WiFiFragment fragment = new WiFiFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void wifiTabShowsConnectionTypeAndPublicIpAndOpensTheAnalyzer() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Path data = Files.createTempFile("apiserver", ".json");
        Files.delete(data);
        // The backend stand-in answers GET /ip with the caller's address, as the Ipfy stand-in expects.
        Process server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/server/ApiServer.java", String.valueOf(port), data.toString())
                .redirectErrorStream(true).start();
        new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8)).readLine();
        String before = ApiConfig.BASE_URL;
        ApiConfig.BASE_URL = "http://127.0.0.1:" + port;
        try {
            Ipfy.init(RuntimeEnvironment.getApplication(), IpfyClass.IPv4);
            network(NetworkCapabilities.TRANSPORT_WIFI);
            WiFiFragment fragment = show();
            assertEquals("WIFI", fragment.binding.networkText.getText().toString());
            for (int i = 0; i < 200 && !fragment.binding.ipText.getText().toString().contains("127.0.0.1"); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("IP Address:  127.0.0.1", fragment.binding.ipText.getText().toString());

            fragment.binding.networkTestButton.performClick();
            Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
            assertEquals(WiFiAnalyzerActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("WIFI", started.getStringExtra("name"));
        } finally {
            ApiConfig.BASE_URL = before;
            server.destroy();
            Files.deleteIfExists(data);
        }
    }

    @Test
    public void mobileNetworkShowsTheCarrierBrandFromTheMccMncList() {
        Ipfy.init(RuntimeEnvironment.getApplication(), IpfyClass.IPv4);
        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkOperator("310260");
        assertEquals("T-Mobile", show().binding.networkText.getText().toString());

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
        fragment.getIPINfo();
        assertEquals("IP Address:  10.8.0.1", fragment.binding.ipText.getText().toString());
        assertEquals("Country: Tokyo", fragment.binding.countryText.getText().toString());
    }
}
