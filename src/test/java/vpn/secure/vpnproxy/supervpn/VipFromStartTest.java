package vpn.secure.vpnproxy.supervpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import ads.AdStateHolder;
import ads.RewardedAdManager5;
import api.ApiServerRule;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.adcenter.AdCenterManager;
import config.AppConfig;
import de.blinkt.openvpn.OpenVpnApi;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import prefs.FreeTimePrefs;
import videoeditor.cameraidea.photovideo.videomaker.subscribe.BillingManager;
import videoeditor.cameraidea.photovideo.videomaker.subscribe.DiscountVipActivity;
import videoeditor.cameraidea.photovideo.videomaker.subscribe.DiscountVipActivityTest;
import vip.VipNavigator;
import vip.VipPreferences;
import vpn.secure.vpnproxy.supervpn.common.utils.SpHelper;

/**
 * VIP and free time as a new user meets them after the start walk (StartWalkTest): the VIP page from each of its
 * entries on the unpaid store, a purchase the test sets up on the store, and the rewarded "Get free time" ad.
 */
@RunWith(RobolectricTestRunner.class)
public class VipFromStartTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private MainActivity home;
    private MainFragment fragment;

    @Before
    public void freshInstallReachesHome() throws Exception {
        // Cleared before the walk, because walkToHome expects the consent screen that a user with
        // empty preferences meets.
        SpHelper.INSTANCE.getSp().edit().clear().commit();
        home = (MainActivity) StartWalkTest.walkToHome();
        fragment = home.homeFragment;
    }

    @After
    public void endTheProcess() {
        OpenVpnApi.stopVpn(RuntimeEnvironment.getApplication());
        IInAppBillingService.getInstance().reset();
        // Null makes the next getInstance build a new manager instead of reusing this test's one.
        BillingManager.instance = null;
        AppConfig.vipStatus = "no";
        VipPreferences.preferences.edit().clear().commit();
        AdStateHolder.getInstance().state = 0;
        AdStateHolder.getInstance().adState = 0;
        AppStartTest.endProcess();
    }

    /**
     * The simulated clock keeps pace with the real one: the lockout countdown ticks on a real timer, and ad load
     * time-outs do not fire early.
     */
    static void idle(long millis) {
        // Steps of 20 ms on both clocks, so idle(1500) runs 75 steps; the total rounds up to a
        // multiple of 20, so idle(30) runs 40 ms.
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than letting the clocks drift apart.
                throw new AssertionError(e);
            }
        }
    }

    /** The screen the home just opened must be the VIP page, opened from the given place. */
    private DiscountVipActivity vipPageOpened(String source) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("no page was opened from " + source, next);
        assertEquals(DiscountVipActivity.class.getName(), next.getComponent().getClassName());
        // The "source" extra tells the entries apart; each entry below passes its own value.
        assertEquals(source, next.getStringExtra("source"));
        DiscountVipActivity page = Robolectric.buildActivity(DiscountVipActivity.class, next).setup().get();
        // Runs the page's posted work, such as its store queries, before the price views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The unpaid store offers nothing: "Get it" starts no purchase, the page offers to try again; the user closes it. */
    private void triesAndCloses(DiscountVipActivity page) {
        // With no products on the store the page keeps this text and hides the price view.
        assertEquals("$ 29.97/ Three Monthly", ((TextView) page.findViewById(R.id.tvRaw)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tvPrice).getVisibility());
        page.findViewById(R.id.tvGetIt).performClick();
        // Null means "Get it" started no purchase flow.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNotNull(page.findViewById(R.id.tv_try_again));
        assertFalse(VipNavigator.getInstance().isVip());
        page.findViewById(R.id.vip_iv_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void vipPageOpensFromEachEntryAndOffersTryAgainOnTheUnpaidStore() {
        // a new user's launch shows the open ad, and after an ad it offers no VIP page (AppStartTest: a launch without one does)
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.navbar_vip).performClick();
        triesAndCloses(vipPageOpened("Vipicon"));

        home.findViewById(R.id.navbar_start).performClick();
        home.findViewById(R.id.vip_layout).performClick();
        triesAndCloses(vipPageOpened("settingsage"));

        fragment.binding.arrowIcon.performClick();
        triesAndCloses(vipPageOpened("VipActivityicon"));

        // the trial-expired popup: the app is brought back with "floatingWindow", the user picks VIP
        home.onNewIntent(new Intent(home, MainActivity.class).putExtra("floatingWindow", true));
        home.findViewById(R.id.tv_vip).performClick();
        triesAndCloses(vipPageOpened("trialexpirationpopup"));

        assertFalse(VipNavigator.getInstance().isVip());
        assertFalse(VipPreferences.preferences.getBoolean("SP_IS_VIP", false));
    }

    @Test
    public void buyingOnTheVipPageMakesTheUserVipTakesTheAdsOffTheHomeAndSkipsTheAdGates() throws Exception {
        assertEquals(View.VISIBLE, fragment.binding.headerLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.footerLayout.getVisibility());
        IInAppBillingService store = IInAppBillingService.getInstance();
        // Products are added before the page opens so it shows their prices; the next flow is set
        // to end in a payment.
        store.addProduct(DiscountVipActivityTest.THREE_MONTHS);
        store.addProduct(DiscountVipActivityTest.YEARLY);
        store.setUserPaysNextFlow(true);

        home.findViewById(R.id.navbar_vip).performClick();
        DiscountVipActivity page = vipPageOpened("Vipicon");
        assertEquals("$9.99 / Three Monthly", ((TextView) page.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("$29.99 / Year", ((TextView) page.findViewById(R.id.tvYearPrice)).getText().toString());

        page.findViewById(R.id.tvGetIt).performClick();
        Intent flow = shadowOf(page).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        // The proxy activity is only created; idling the looper then delivers the purchase result
        // to the page and the home.
        Robolectric.buildActivity(ProxyBillingActivity.class, flow).create();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(VipNavigator.getInstance().isVip());
        assertTrue(VipPreferences.preferences.getBoolean("SP_IS_VIP", false));
        assertTrue(page.isFinishing());
        // the live home takes the layout a VIP user's home opens with: no header ad, no "Get free time"
        assertEquals(View.GONE, fragment.binding.headerLayout.getVisibility());
        assertEquals(View.GONE, fragment.binding.footerLayout.getVisibility());
        assertEquals(R.mipmap.icon_vip_already, shadowOf(((android.widget.ImageView) home.findViewById(R.id.navbar_vip))
                .getDrawable()).getCreatedFromResId());
        // the purchase was acknowledged, so the next check of the store keeps the user VIP
        assertTrue(store.getPurchases("subs").get(0).contains("\"acknowledged\":true"));
        BillingManager.getInstance(home).refreshPurchases();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VipNavigator.getInstance().isVip());

        // no free time, yet connecting needs no ad: the watch-ad gate is skipped
        FreeTimePrefs.getInstance().setExpiry(0L);
        fragment.binding.actionLayout.performClick();
        // No tv_ad view means the watch-ad dialog was never shown.
        assertNull(home.findViewById(R.id.tv_ad));
        assertTrue(fragment.getConnecting());
    }

    @Test
    public void trialExpiredPopupsWatchAdShowsTheFloatingAdAndGrantsFreeTime() {
        FreeTimePrefs.getInstance().setExpiry(0L);
        home.onNewIntent(new Intent(home, MainActivity.class).putExtra("floatingWindow", true));
        home.findViewById(R.id.tv_ad).performClick();
        // Real time as well as simulated, so the ad's show and reward callbacks arrive.
        idle(1500);

        assertTrue(ShadowLog.getLogsForTag("RewardedAd").stream().anyMatch(l -> l.msg.contains("rewardedAd1, onUserEarnedReward")));
        long left = FreeTimePrefs.getInstance().getExpiry() - System.currentTimeMillis();
        // 20 minutes is 1,200,000 ms; the lower bound of 19 minutes leaves room for the time the
        // test took since the grant.
        assertTrue("20 minutes granted, " + left + " ms left", left > 19 * 60_000L && left <= 20 * 60_000L);
    }

    @Test
    public void getAdThatCannotBeHadGrantsNothingAndIsNotReloadedWithoutATap() {
        AdCenterManager center = AdCenterManager.getInstance();
        long expiry = FreeTimePrefs.getInstance().getExpiry();
        // With the map cleared no ad is held ready for "home_get_ad".
        center.sponeAdMap.clear();
        // the last network of the Get ad's waterfall fails to fill as well
        center.inlineIndex = center.inlineQueue.size() - 1;
        center.loadNextAppOpenAdPosition("home_get_ad");
        idle(2000);

        assertEquals(expiry, FreeTimePrefs.getInstance().getExpiry());
        // The failed load is not retried by itself; only a tap loads again.
        assertFalse(center.sponeAdMap.containsKey("home_get_ad"));
    }

    @Test
    public void getFreeTimeTappedWhileItsAdHasNoFillLoadsOnceAndEndsInTheLockout() {
        // the ad the home loaded is gone, and the Get ad's waterfall is now one network that refuses the request
        AdCenterManager.getInstance().sponeAdMap.clear();
        RewardedAdManager5.getInstance().rewardedAd = null;
        // The one network has an empty ad id, so its load request is refused.
        AdCenterManager.getInstance().parseConfig("{\"rewardSpone\":[{\"type\":\"home_get_ad\",\"list\":[{\"adId\":\"\",\"type\":\"admob\"}]}]}");
        // Earlier logs are dropped so the count below covers only this tap.
        ShadowLog.reset();

        fragment.binding.footerLayout.performClick();
        home.findViewById(R.id.tv_ad).performClick();
        idle(3000);

        // Exactly one load attempt: the tap loads once and the refusal is not retried.
        assertEquals(1, ShadowLog.getLogsForTag("RewardedAd").stream().filter(l -> l.msg.equals("loadAd1.")).count());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String locked = fragment.binding.hintText5.getText().toString();
        // "00:04:5" means the 5-minute lockout started within the last 10 seconds, for example
        // 00:04:57.
        assertTrue(locked, locked.contains("00:04:5"));
    }

    @Test
    public void getFreeTimeShowsTheRewardedAdGrantsTheTimeAndLocksTheButtonFor5Minutes() {
        // the user leaves and comes back while the app's process lives: the floating ad the first home loaded
        // is reported loaded at once, before the new home asks for its "Get free time" ad
        home.finish();
        // A new home in the same process, so singletons such as the ad manager keep what the first
        // home loaded.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        fragment = home.homeFragment;
        // the "Get free time" ad loaded with the home screen
        assertEquals(2, AdStateHolder.getInstance().adState);
        assertTrue(AdCenterManager.getInstance().sponeAdMap.containsKey("home_get_ad"));
        RewardedAd loaded = RewardedAdManager5.getInstance().rewardedAd;
        assertEquals(fragment.getString(R.string.freetime_tips), fragment.binding.hintText5.getText().toString());
        assertEquals(0L, FreeTimePrefs.getInstance().getExpiry());

        fragment.binding.footerLayout.performClick();
        home.findViewById(R.id.tv_ad).performClick();
        idle(1500);

        // the ad was shown, its reward earned, and it closed
        assertTrue(ShadowLog.getLogsForTag("RewardedAd").stream().anyMatch(l -> l.msg.contains("onUserEarnedReward")));
        // After the ad is shown, the manager no longer holds the same ad object.
        assertNotSame(loaded, RewardedAdManager5.getInstance().rewardedAd);
        long left = FreeTimePrefs.getInstance().getExpiry() - System.currentTimeMillis();
        assertTrue("20 minutes granted, " + left + " ms left", left > 19 * 60_000L && left <= 20 * 60_000L);
        // Just under 20 minutes remain, so the counter reads 00:19:xx.
        assertTrue(fragment.binding.elapsedText.getText().toString().startsWith("Free Time: 00:19:"));

        // locked for 5 minutes: the footer counts down and does not open the ad again
        String locked = fragment.binding.hintText5.getText().toString();
        assertTrue(locked, locked.contains("00:04:5"));
        idle(2000);
        String later = fragment.binding.hintText5.getText().toString();
        // Both texts share one format, so the string compare tracks time; e.g. "00:04:58" then
        // "00:04:56" two seconds later.
        assertTrue(later + " after " + locked, later.contains("00:04:5") && later.compareTo(locked) < 0);
        fragment.binding.footerLayout.performClick();
        // While locked, a footer tap opens no watch-ad dialog.
        assertNull(home.findViewById(R.id.tv_ad));
    }
}
