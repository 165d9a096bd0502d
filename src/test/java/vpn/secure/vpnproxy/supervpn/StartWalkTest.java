package vpn.secure.vpnproxy.supervpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import api.ApiServerRule;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The start of the app as a user sees it (the README's start command runs this test): the backend stand-in
 * starts on a free local port, the app boots, the launcher activity from the manifest opens, the splash delay passes, the user agrees on the consent screen
 * and the home screen opens. Each screen's texts are printed, and the last screen is saved, at a phone's size, as
 * target/start/last-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartWalkTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @After
    public void endTheProcess() {
        AppStartTest.endProcess();
    }

    @Before
    public void freshInstall() {
        // the app's preference singletons outlive one test's application
        vpn.secure.vpnproxy.supervpn.common.utils.SpHelper.INSTANCE.getSp().edit().clear().commit();
    }

    @Test
    public void userOpensTheAppAgreesAndReachesHome() throws Exception {
        // Fails early if the manifest's Application class was not used, since every later step
        // relies on its setup.
        assertTrue("the app did not boot its own Application", RuntimeEnvironment.getApplication() instanceof MainApplication);
        Activity home = walkToHome();
        assertTrue("the home screen shows no server from the backend", texts(home).contains("United States"));
        save(home, new File("target/start/last-screen.png"));
        // the header ad, connect button, current server, "Get free time" and tab bar show whole, none over another or under the server panel
        List<Rect> shown = new ArrayList<>();
        // getGlobalVisibleRect returns false when the panel is wholly clipped, and then the panel
        // is left out of the overlap checks.
        Rect panel = new Rect();
        if (home.findViewById(R.id.server_layout).getGlobalVisibleRect(panel)) {
            shown.add(panel);
        }
        // Each view is checked against the panel and every view before it, then added, so every
        // pair is tested once whatever the order.
        for (int id : new int[] {R.id.header_layout, R.id.action_layout, R.id.bottom_layout, R.id.footer_layout, R.id.vpn_tab_layout}) {
            Rect rect = wholeOnScreen(home.findViewById(id));
            for (Rect other : shown) {
                assertFalse(home.getResources().getResourceEntryName(id) + " is covered", Rect.intersects(rect, other));
            }
            shown.add(rect);
        }
        // The status text must show whole but is not checked for overlap with the views above.
        wholeOnScreen(home.findViewById(R.id.status_text));
        wifiTab(home);
    }

    /** A new user's way in: the launcher activity, the splash delay, agreeing on the consent screen, the home screen. */
    static Activity walkToHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity has the MAIN/LAUNCHER filter,
        // which the next line reports.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher activity", launch);
        Activity splash = start(launch);
        show("splash", splash);
        // Moves the simulated clock past the splash delay; without it the splash has started no
        // next screen yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        Activity consent = start(shadowOf(splash).getNextStartedActivity());
        show("consent", consent);
        assertEquals(PrivacyActivity.class, consent.getClass());
        consent.findViewById(R.id.agree_view).performClick();
        // Runs the work the agree tap posted, so the next started activity is recorded.
        shadowOf(Looper.getMainLooper()).idle();

        Intent toHome = shadowOf(consent).getNextStartedActivity();
        assertNotNull("agreeing opened no screen", toHome);
        // Compared by name, not class, so the check names the exact home activity the manifest
        // flow must reach.
        assertEquals("vpn.secure.vpnproxy.supervpn.MainActivity", toHome.getComponent().getClassName());
        Activity home = start(toHome);
        // Lets the home's delayed startup work run before the ping wait below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // the current server's ping (5 echo requests) ends and its row in the server panel shows the delay
        HomeScreenTest.waitUntil(() -> HomeScreenTest.delayOfRow(home.findViewById(R.id.serverListRv), 0).matches("\\d+ms"));
        show("home", home);
        return home;
    }

    /**
     * The Wi-Fi tab: the network type and the public IP (the backend stand-in reports the caller's address);
     * its network test opens the analyzer, whose fixed sites and download address cannot be reached here.
     */
    private static void wifiTab(Activity home) throws Exception {
        home.findViewById(R.id.wifi_tab_layout).performClick();
        // ip_text can be missing until the tab's content is in place, so it is null-checked before
        // its text is read.
        HomeScreenTest.waitUntil(() -> home.findViewById(R.id.ip_text) != null
                && ((TextView) home.findViewById(R.id.ip_text)).getText().toString().contains("127.0.0.1"));
        TextView ip = home.findViewById(R.id.ip_text);
        show("wi-fi tab", home);
        // The label and the address are separated by two spaces.
        assertEquals("IP Address:  127.0.0.1", ip.getText().toString());
        TextView network = home.findViewById(R.id.network_text);
        // the host's network is a mobile one without an operator code
        assertEquals("MOBILE", network.getText().toString());
        save(home, new File("target/start/wifi-tab.png"));

        home.findViewById(R.id.textView14).performClick();
        Activity analyzer = start(shadowOf(home).getNextStartedActivity());
        // Polls real time for up to 200 × 25 ms = 5 s until two "speedtest" entries are logged;
        // the walk goes on even if they never arrive.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("speedtest").size() < 2; i++) {
            Thread.sleep(25);
        }
        // Delivers whatever the speed test posted to the main thread before the screen is printed.
        shadowOf(Looper.getMainLooper()).idle();
        show("wi-fi analyzer", analyzer);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("speedtest")) {
            System.out.println("  speed test: " + item.msg);
        }
        save(analyzer, new File("target/start/wifi-analyzer.png"));
    }

    private static Rect wholeOnScreen(View view) {
        Rect rect = new Rect();
        // Equal heights mean the view is not clipped vertically; its width is not checked.
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + " is not whole on the screen",
                view.isShown() && view.getGlobalVisibleRect(rect) && rect.height() == view.getHeight());
        return rect;
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        assertNotNull("no screen was opened", intent);
        // The cast is unchecked; a component naming a class absent from the classpath throws
        // ClassNotFoundException.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), texts);
        return texts;
    }

    private static void show(String name, Activity activity) {
        List<String> texts = texts(activity);
        System.out.println("=== screen: " + name + " (" + activity.getClass().getSimpleName() + ")");
        for (String t : texts) {
            System.out.println("  " + t);
        }
    }

    private static void collect(View view, List<String> texts) {
        // Views that are not VISIBLE are skipped with their whole subtree, so only texts a user
        // could see are collected.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                // Newlines become spaces so each text prints on one line.
                texts.add(t.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps both sides at least 1, since createBitmap throws on a zero width or
        // height, as for a root not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/start on first use; the result is ignored and an existing folder is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== last screen saved as " + file.getAbsolutePath());
    }
}
