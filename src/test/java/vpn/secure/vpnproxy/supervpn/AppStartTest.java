/*
 * Tests the app start from SplashActivity through the consent screen to the home screen, reading
 * ad activity from the "AdCenter" log tag. Because some singletons and preference stores outlive
 * one test's application, every test starts from cleared preferences and ends by nulling the ad
 * singletons. leaveSplash runs the splash for 10 s of looper time and returns the intent it moved
 * on with. The last test checks what the splash wrote from the remote-config defaults into
 * FreeTimePrefs and MMKV.
 */
package vpn.secure.vpnproxy.supervpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;
import com.tencent.mmkv.MMKV;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import prefs.FreeTimePrefs;
import vpn.secure.vpnproxy.supervpn.vpn.activity.WebActivity;
import vpn.secure.vpnproxy.supervpn.common.utils.SpHelper;

/** The app start: splash, the open ad and the consent screen on a first start, and the remote-config values the splash stores. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The ad center's singletons outlive one test's application; the next test starts a new process. */
    @After
    public void endTheProcess() {
        // Runs after every test, so each one starts with no ad manager and no ad marked as
        // showing.
        endProcess();
    }

    /**
     * Package-visible and static so other tests in this package can reset the same ad singletons.
     */
    static void endProcess() {
        com.vt.lib.adcenter.AdCenterManager.instance = null;
        ads.AppOpenAdManager.instance = null;
        ads.AppOpenAdManager.isShowingAd = false;
        ads.InterstitialOpenAdManager.instance = null;
    }

    @Before
    public void firstStartOfAFreshInstall() {
        // the app's preference singletons outlive one test's application
        SpHelper.INSTANCE.getSp().edit().clear().commit();
    }

    /** Runs the splash screen until it has moved on, and returns the intent it moved on with. */
    static Intent leaveSplash(ActivityController<SplashActivity> splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull("the splash screen did not move on", next);
        assertTrue(splash.get().isFinishing());
        return next;
    }

    @Test
    public void firstStartShowsTheOpenAdAsksForConsentAndAgreeingLeadsHome() {
        Intent next = leaveSplash(Robolectric.buildActivity(SplashActivity.class).setup());
        // the shipped remote-config default shows new users the open ad
        assertTrue("no open ad was shown", openAdShown());
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, next).setup().get();
        // The consent text contains the splash_privacy string, not just equals it.
        String text = ((TextView) privacy.findViewById(R.id.privacy_view)).getText().toString();
        assertTrue(text.contains(privacy.getString(R.string.splash_privacy)));
        // Agreeing records "agreePrivacy" and starts MainActivity, which the following lines check
        // after the idle.
        privacy.findViewById(R.id.agree_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent home = shadowOf(privacy).getNextStartedActivity();
        assertEquals("vpn.secure.vpnproxy.supervpn.MainActivity", home.getComponent().getClassName());
        assertTrue(privacy.isFinishing());
        assertTrue(SpHelper.INSTANCE.getSp().contains("agreePrivacy"));
    }

    private static boolean openAdShown() {
        // Only a log line ending in "onAdShowedFullScreenContent" under tag "AdCenter" counts as a
        // shown ad.
        return ShadowLog.getLogsForTag("AdCenter").stream().anyMatch(log -> log.msg.endsWith("onAdShowedFullScreenContent"));
    }

    @Test
    public void firstStartWithTheOpenAdSwitchedOffGoesStraightOnAndOffersVip() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // One second is enough for the splash to store the remote config but not to move on, so
        // the override written next is what it then reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the remote config has been stored; it now says new users are shown no open ad
        FreeTimePrefs.getInstance().getSp().edit().putBoolean("SP_RC_NEW_USER_SHOW_APPOPEN", false).commit();

        Intent next = leaveSplash(splash);
        assertFalse(openAdShown());
        // without an ad on the way in, the home screen is to offer the VIP page
        assertTrue(next.getBooleanExtra("showDiscountVIP", false));
    }

    @Test
    public void backOnTheSplashBeforeItMovesOnLeavesNoAdOrScreenBehind() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is backed out of and taken through pause, stop and destroy before its delay
        // ends. The 10 s idle then proves no ad or screen follows.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(openAdShown());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void consentLinksOpenThePolicyPages() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        TextView text = privacy.findViewById(R.id.privacy_view);
        // The consent text carries exactly two clickable links, and the first opens the privacy
        // policy.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(text);
        Intent web = shadowOf(privacy).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://policies.example/privacy-policy.html", web.getStringExtra("url"));

        // WebActivity takes its toolbar title from app_privacy and loads the URL given in the
        // "url" extra.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertEquals(privacy.getString(R.string.app_privacy), toolbar.getTitle().toString());
        assertEquals("https://policies.example/privacy-policy.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void laterStartAfterConsentGoesStraightHome() {
        // With consent already stored, the splash goes straight to MainActivity and skips
        // PrivacyActivity.
        SpHelper.INSTANCE.getSp().edit().putBoolean("agreePrivacy", true).commit();

        Intent next = leaveSplash(Robolectric.buildActivity(SplashActivity.class).setup());

        assertEquals("vpn.secure.vpnproxy.supervpn.MainActivity", next.getComponent().getClassName());
    }

    @Test
    public void closingTheConsentScreenAsksBeforeQuitting() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();

        // Closing shows a confirmation dialog and leaves the screen open. Pressing OK in that
        // dialog finishes the screen without storing consent.
        privacy.findViewById(R.id.close_view).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(privacy.isFinishing());
        assertEquals(privacy.getString(R.string.dialog_privacy_title),
                ((TextView) dialog.findViewById(R.id.title_view)).getText().toString());

        dialog.findViewById(R.id.ok_layout).performClick();
        assertTrue(privacy.isFinishing());
        assertFalse(SpHelper.INSTANCE.getSp().contains("agreePrivacy"));
    }

    @Test
    public void remoteConfigDefaultsAreStoredForTheApp() {
        // After one idle, the splash has copied the remote-config defaults into preferences.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = FreeTimePrefs.getInstance().getSp();
        assertEquals("{\"rewarded\":20,\"interstitial\":20,\"rewardedInterstitial\":20,\"nativeAd\":15}",
                prefs.getString("SP_KEY_CONFIG_VPN_REWARDEDTYPE_TIME", null));
        // -1 is only the fallback, so 3 means the splash duration was stored.
        assertEquals(3L, prefs.getLong("SP_RC_SPLASH_ACT_DURATION", -1L));
        assertTrue(prefs.contains("VPN_HIGH_PRICE_COUNTRY"));
        // "ad_config" is turned into the ad switches
        assertTrue(MMKV.defaultMMKV().decodeBool("adLaunchSwitch"));
    }
}
