package vpn.secure.vpnproxy.supervpn.vpn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.emoji2.text.FirstSiteResultRunnable;
import app.databinding.ContentBinding;
import api.ApiServerRule;
import app.task.TaskRunner;
import com.vt.lib.adcenter.AdCenterManager;
import com.sun.net.httpserver.HttpServer;
import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.model.SpeedTestMode;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import vpn.secure.vpnproxy.supervpn.MainActivity;
import vpn.secure.vpnproxy.supervpn.R;
import vpn.secure.vpnproxy.supervpn.ad.AdRewardedType;

/**
 * The Wi-Fi analyzer. Its fixed sites and download address cannot be reached from this machine, so a
 * run shows how the code meets those failures; the result screen is then reached with the values its
 * ping tasks and speed test post on a network. The ping task itself reads the real ping of
 * 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class WiFiAnalyzerActivityTest {

    private static WiFiAnalyzerActivity analyzer() {
        WiFiAnalyzerActivity activity = Robolectric.buildActivity(WiFiAnalyzerActivity.class).get();
        activity.binding = (ContentBinding) DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.activity_wi_fi_analyzer, null, false);
        // Shown in a window, as the analyzer shows it, so that posts to its views run.
        Robolectric.buildActivity(AppCompatActivity.class).setup().get().setContentView(activity.binding.getRoot());
        return activity;
    }

    private static SpeedTestReport report(long bytesPerSecond) {
        BigDecimal octets = BigDecimal.valueOf(bytesPerSecond);
        return new SpeedTestReport(SpeedTestMode.DOWNLOAD, 100f, 0, 1000, 1000, 1000,
                octets, octets.multiply(BigDecimal.valueOf(8)), 1);
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void analyzerRunsItsSitesAndSpeedTestAndShowsTheResultScreenAndTheRewardedAd() throws Exception {
        ApiServerRule server = new ApiServerRule();
        server.start();
        try {
            analyzerFromTheWifiTab();
        } finally {
            server.stop();
        }
    }

    private static void analyzerFromTheWifiTab() throws Exception {
        // the splash's remote-config step sets the full-screen ad load timeout before home opens
        AdCenterManager.getInstance().lastLoadTime2 = 200;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.wifi_tab_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.textView14).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        WiFiAnalyzerActivity activity = Robolectric.buildActivity(WiFiAnalyzerActivity.class, open).setup().get();
        ContentBinding b = activity.binding;
        assertEquals("Network Test", b.titleText.getText().toString());
        assertEquals("MOBILE", b.nameText.getText().toString());
        assertEquals(View.VISIBLE, b.loadingView.getVisibility());

        // Here the fixed download address and its fallback cannot be reached: each fails once and the
        // fallback is started only once. No site can be resolved: each counts as failed and the chain
        // goes on to the last one, while the missing download keeps the loading screen.
        for (int i = 0; i < 400 && (logs("speedtest").size() < 2 || !"1000 ms".equals(b.tvLatency.getText().toString())); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, logs("speedtest").size());
        assertTrue(logs("speedtest").get(1), logs("speedtest").get(1).startsWith("[ERROR]"));
        assertTrue(activity.getImageFetched());
        assertFalse(activity.getImageLoaded());
        assertTrue(activity.getMicrosoftDone() && activity.getMiniclipDone() && activity.getQqDone() && activity.getAddictingGamesDone());
        assertEquals("fail", b.status0Text.getText().toString());
        assertEquals("1000 ms", b.tvLatency.getText().toString());
        assertEquals(View.VISIBLE, b.loadingView.getVisibility());
        assertEquals(View.GONE, b.resultView.getVisibility());

        // the rewarded ad for a non-VIP user is loaded on entry
        String breakConnect = AdRewardedType.BREAK_CONNECT.getType();
        assertTrue(AdCenterManager.getInstance().cachedEntries.containsKey(breakConnect));

        // The results the four sites' ping tasks post on a network, then the download's.
        b.microsoftView.post(new ResultUiRunnable(0, "0%", activity));
        b.microsoftView.post(new FirstSiteResultRunnable(activity, "23", "0.412 ms", 1));
        b.miniclipView.post(new ResultUiRunnable(1, "95", activity));
        b.qqView.post(new SpeedTaskRunnable(activity, "40"));
        b.addictingView.post(new ResultUiRunnable(2, "30", activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, b.resultView.getVisibility());
        new SpeedTestListener(activity).onCompletion(report(12_500_000));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, b.resultView.getVisibility());
        assertEquals(View.GONE, b.loadingView.getVisibility());
        assertEquals("Wi-Fi Analyzer", b.titleText.getText().toString());
        assertEquals("Loss: 0%", b.tvLoss.getText().toString());
        assertEquals("23ms", b.latency0Text.getText().toString());
        assertEquals("0.412 ms", b.status0Text.getText().toString());
        assertEquals("95 ms", b.tvGameDelay.getText().toString());
        assertEquals("The game can be played Fair!", b.tvGameRating.getText().toString());
        assertEquals("40 ms", b.tvDelay.getText().toString());
        assertEquals("30 ms", b.tvLatency.getText().toString());
        // the two sites' delays are drawn in a colour that shows, with a word for them
        assertEquals(0xFF, Color.alpha(b.latency1Text.getCurrentTextColor()));
        assertEquals(0xFF, Color.alpha(b.latency3Text.getCurrentTextColor()));
        assertEquals("Good", b.status3Text.getText().toString());
        assertEquals("12.5", b.speedText.getText().toString());
        double latency = Double.parseDouble(b.latencyText.getText().toString());
        assertTrue("latency " + latency, latency >= 4.1 && latency <= 8.3);
        assertEquals("According to your speed, We recommend 1080P videos.", b.recommendText.getText().toString());
        // and the rewarded ad is taken from the cache and shown to its end
        assertFalse(AdCenterManager.getInstance().cachedEntries.containsKey(breakConnect));
        assertTrue(logs("RewardedAd").contains("onAdClosed."));
    }

    @Test
    public void pingOutputIsReadForLossAndAverageDelay() {
        // The real ping of this machine's loopback address, read by the analyzer's own ping task.
        new PingTask("127.0.0.1", analyzer()).run();
        List<String> lines = logs("WIFI");
        assertEquals(lines.toString(), 3, lines.size());
        assertEquals("丢包率:0% 127.0.0.1", lines.get(0));
        assertTrue(lines.get(1), lines.get(1).matches("平均延迟:\\d+ ms  127\\.0\\.0\\.1"));
        assertTrue(lines.get(2), lines.get(2).matches("平均延迟:\\d+\\.\\d+ ms ms  127\\.0\\.0\\.1"));
    }

    @Test
    public void aSiteThatCannotBeResolvedCountsAsFailedAndTheChainGoesOn() throws Exception {
        WiFiAnalyzerActivity activity = analyzer();
        // ping writes the resolution error to its error stream and nothing to its output.
        new PingTask("www.microsoft.com", activity).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs("WIFI").isEmpty());
        assertTrue(activity.getMicrosoftDone());
        assertEquals("1000ms", activity.binding.latency0Text.getText().toString());
        assertEquals("fail", activity.binding.status0Text.getText().toString());
        for (int i = 0; i < 400 && !activity.getMiniclipDone(); i++) {
            Thread.sleep(25);
        }
        assertTrue(activity.getMiniclipDone());
    }

    @Test
    public void recommendedResolutionFollowsTheSpeedThresholds() {
        long[] speeds = {20_000_000, 19_999_000, 5_000_000, 4_999_000, 2_500_000, 2_499_000};
        String[] expected = {"4K", "1080P", "1080P", "720P", "720P", "360P"};
        for (int i = 0; i < speeds.length; i++) {
            WiFiAnalyzerActivity activity = analyzer();
            new TaskRunner(8, activity, report(speeds[i])).run();
            assertEquals(speeds[i] + " B/s", "According to your speed, We recommend " + expected[i] + " videos.",
                    activity.binding.recommendText.getText().toString());
            assertTrue(activity.getImageLoaded());
        }
    }

    @Test
    public void gameRatingFollowsTheDelayThresholds() {
        String[] delays = {"121", "120", "91", "90", "61", "60", "31", "30"};
        String[] ratings = {"Poor", "Fair", "Fair", "Good", "Good", "Very Good", "Very Good", "Excellent"};
        for (int i = 0; i < delays.length; i++) {
            WiFiAnalyzerActivity activity = analyzer();
            new ResultUiRunnable(1, delays[i], activity).run();
            assertEquals(delays[i] + " ms", "The game can be played " + ratings[i] + "!",
                    activity.binding.tvGameRating.getText().toString());
        }
    }

    @Test
    public void speedTestDownloadsFromTheGivenAddressAndShowsMegabytesPerSecond() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = new byte[1_000_000];
        server.createContext("/blob", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            WiFiAnalyzerActivity activity = analyzer();
            new SpeedTaskRunnable("http://127.0.0.1:" + server.getAddress().getPort() + "/blob", activity).run();
            for (int i = 0; i < 200 && !activity.getImageLoaded(); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(activity.getImageLoaded());
            String speed = activity.binding.speedText.getText().toString();
            assertTrue(speed, Double.parseDouble(speed) > 0);
            assertTrue(activity.binding.recommendText.getText().toString().startsWith("According to your speed"));
        } finally {
            server.stop(0);
        }
    }
}
