package vpn.secure.vpnproxy.supervpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import api.ApiServerRule;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import prefs.FreeTimePrefs;
import vpn.secure.vpnproxy.supervpn.vpn.activity.HelpActivity;
import vpn.secure.vpnproxy.supervpn.vpn.activity.WebActivity;

/** The home screen's side drawer: each item does its job as the user sees it. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @ClassRule
    public static ApiServerRule server = new ApiServerRule();

    /**
     * The store links are expected to end with this package id.
     */
    private static final String PACKAGE = "vpn.secure.vpnproxy.supervpn";

    private MainActivity main;
    /**
     * Reassigned by each start(), so click() reads the started-activity queue of the current
     * application.
     */
    private ShadowApplication app;

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks that start-up posted before the queue is drained, so activities they open
        // are drained too.
        shadowOf(Looper.getMainLooper()).idle();
        app = shadowOf(RuntimeEnvironment.getApplication());
        // Each getNextStartedActivity call removes one intent, so this loops until null; otherwise
        // click() could return a start-up intent instead of the clicked item's.
        while (app.getNextStartedActivity() != null) {
            // drop what the start-up opened
        }
        return activity;
    }

    /**
     * Returns null when the item opened no activity, for example when it only shows a toast.
     */
    private Intent click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return app.getNextStartedActivity();
    }

    @Before
    public void setUp() {
        main = start();
    }

    /** Robolectric draws no frames, so this runs the drawer's slide the way each drawn frame would. */
    private void settleDrawer() {
        // 60 steps of 16 ms each give about 960 ms of looper time, and computeScroll after each
        // step advances the slide.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.drawerLayout.computeScroll();
        }
    }

    @Test
    public void menuButtonOpensAndClosesTheDrawer() {
        main.findViewById(R.id.navbar_start).performClick();
        settleDrawer();
        assertTrue(main.drawerLayout.isDrawerOpen(main.menuLayout));

        main.findViewById(R.id.navbar_start).performClick();
        settleDrawer();
        // isDrawerVisible is false only when no part of the drawer shows, so this also checks that
        // the closing slide finished.
        assertFalse(main.drawerLayout.isDrawerVisible(main.menuLayout));
    }

    @Test
    public void rateUsOpensTheStorePage() {
        Intent store = click(R.id.rate_us_layout);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + PACKAGE, store.getDataString());
    }

    @Test
    public void shareSendsTheStoreLink() {
        Intent chooser = click(R.id.share_us_layout);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The share text is the string resource followed directly by the store address, with no
        // separator added.
        assertEquals(main.getString(R.string.setting_share) + "https://play.google.com/store/apps/details?id=" + PACKAGE,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactUsWritesAMailToSupport() {
        Intent chooser = click(R.id.contact_us_layout);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@appmaker.example", mail.getDataString());
    }

    @Test
    public void privacyTermsAndHelpOpenTheirPages() {
        // Privacy and terms both open WebActivity with url and title extras; help opens its own
        // activity.
        Intent privacy = click(R.id.privacy_layout);
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://legal.appmaker.example/privacy-policy.html", privacy.getStringExtra("url"));
        assertEquals(main.getString(R.string.app_privacy), privacy.getStringExtra("title"));

        Intent terms = click(R.id.terms_layout);
        assertEquals("https://legal.appmaker.example/terms-of-use.html", terms.getStringExtra("url"));
        assertEquals(main.getString(R.string.app_terms), terms.getStringExtra("title"));

        Intent help = click(R.id.help_layout);
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
    }

    @Test
    public void connectionModeSaysOnlyOpenVpnIsSupported() {
        // The return value is not used because this item is expected to show a toast, not open a
        // screen.
        click(R.id.connect_mode_layout);
        assertEquals(main.getString(R.string.prompt_only_support_openvpn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratePromptComesBackOnceItsDayHasCome() {
        // commit() writes synchronously, so the next start() reads the new value; a time one
        // minute ahead hides the rate stars.
        FreeTimePrefs.getInstance().getSp().edit()
                .putLong("FIRST_RATE_STAR", System.currentTimeMillis() + 60_000).commit();
        assertNull(start().findViewById(R.id.rate_stars));

        FreeTimePrefs.getInstance().getSp().edit()
                .putLong("FIRST_RATE_STAR", System.currentTimeMillis() - 60_000).commit();
        assertNotNull(start().findViewById(R.id.rate_stars));
    }
}
