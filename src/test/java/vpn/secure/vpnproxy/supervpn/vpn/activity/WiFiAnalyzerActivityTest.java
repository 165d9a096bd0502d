package vpn.secure.vpnproxy.supervpn.vpn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.emoji2.text.g_2;
import app.databinding.ContentBinding;
import app.task.TaskRunner;
import com.sun.net.httpserver.HttpServer;
import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.model.SpeedTestMode;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import vpn.secure.vpnproxy.supervpn.R;

/**
 * The analyzer's result screen, fed with ping and speed values as its ping tasks and the speed
 * test hand them over (the fixed sites and download address are not reached from a test).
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

    @Test
    public void resultsAreShownOnceEveryPingAndTheSpeedTestAreIn() {
        WiFiAnalyzerActivity activity = analyzer();
        ContentBinding b = activity.binding;
        activity.setMicrosoftDone(true);
        new ResultUiRunnable(0, "0%", activity).run();
        new g_2(activity, "23", "0.412 ms", 1).run();
        activity.setMiniclipDone(true);
        new ResultUiRunnable(1, "95", activity).run();
        activity.setQqDone(true);
        new SpeedTaskRunnable(activity, "40").run();
        assertEquals(View.GONE, b.resultView.getVisibility());

        new TaskRunner(8, activity, report(12_500_000)).run();
        assertEquals(View.GONE, b.resultView.getVisibility());
        activity.setAddictingGamesDone(true);
        new ResultUiRunnable(2, "30", activity).run();

        assertEquals(View.VISIBLE, b.resultView.getVisibility());
        assertEquals(View.GONE, b.loadingView.getVisibility());
        assertEquals("Wi-Fi Analyzer", b.titleText.getText().toString());
        assertEquals("Loss: 0%", b.tvLoss.getText().toString());
        assertEquals("23ms", b.latency0Text.getText().toString());
        assertEquals("95 ms", b.tvGameDelay.getText().toString());
        assertEquals("The game can be played Fair!", b.tvGameRating.getText().toString());
        assertEquals("40 ms", b.tvDelay.getText().toString());
        assertEquals("30 ms", b.tvLatency.getText().toString());
        assertEquals("12.5", b.speedText.getText().toString());
        double latency = Double.parseDouble(b.latencyText.getText().toString());
        assertTrue("latency " + latency, latency >= 4.1 && latency <= 8.3);
        assertEquals("According to your speed, We recommend 1080P videos.", b.recommendText.getText().toString());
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
