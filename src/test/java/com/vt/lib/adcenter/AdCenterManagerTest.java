/*
 * Runs the ad center's load and show flows under Robolectric and checks what reaches its
 * listeners, caches and started intents. setUp clears the static singletons, sets load timeouts,
 * the application, a live activity, and the config parsed from the adcenter.json asset. Each test
 * calls the center, drains the main looper so posted callbacks run, then compares recorded events
 * in order or inspects loaderMap, rewardedAdMap, nativeCache and the next started activity.
 * Several tests swap RewardedManager's listener to watch a show while it is on screen.
 */
package com.vt.lib.adcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adcallback.AdEventListener;
import ads.AppOpenAdManager;
import ads.RewardedManager;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.vt.lib.adcenter.admob.NativeAdLoader;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.NativeEntity;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import androidx.activity.ComponentActivity;
import android.content.Intent;
import com.vt.lib.adcenter.activity.AppOpenNativeActivity;
import com.vt.lib.adcenter.activity.RewardedDialogActivity;
import vpn.secure.vpnproxy.supervpn.R;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ad center's jobs through its own code, against the ad SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCenterManagerTest {
    private AdCenterManager center;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The managers are static singletons; without clearing them a test would see the ads,
        // listeners and flags left by the one before, and getInstance below builds a fresh center.
        AdCenterManager.instance = null;
        AppOpenAdManager.instance = null;
        RewardedManager.instance = null;
        center = AdCenterManager.getInstance();
        // load timeouts in seconds, as the remote config sets them
        center.lastLoadTime = 10;
        // The second timeout also gets 10; only lastLoadTime is changed by a test, to 0.
        center.lastLoadTime2 = 10;
        center.application = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume; activities the center
        // starts are read from its shadow.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        center.activity = activity;
        center.parseConfig(asset("adcenter.json"));
        // adConfig is replaced after parsing, with only the app name and icon set.
        center.adConfig = new adcore.AdConfig();
        center.adConfig.appName = "Super VPN";
        center.adConfig.iconRes = android.R.drawable.sym_def_app_icon;
    }

    private static String asset(String name) throws Exception {
        // Reads the asset in 4096-byte chunks until read returns -1, then decodes the bytes as
        // UTF-8.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals text exactly;
     * contentEquals compares characters, so styled text matches too.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (showsText(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    private void buildNativeLoaders() {
        // the loader list per place, as the application builds it from the parsed config
        for (NativeEntity place : center.nativeEntities) {
            List<adcore.AdBase> loaders = new ArrayList<>();
            for (AdEntity ad : place.getList()) {
                // Entries of other types get no loader, so such a place still gets a list in
                // loaderMap, possibly empty.
                if (!ad.getType().equals("admob")) continue;
                NativeAdLoader loader = new NativeAdLoader(ad.getAdId());
                loader.setType(place.getType());
                loader.setStyleType(place.getStyleType());
                loaders.add(loader);
            }
            // Keyed by place type, so a later place with the same type replaces an earlier one's
            // list.
            center.loaderMap.put(place.getType(), loaders);
        }
    }

    /**
     * One loader with style type 1 for tests that fill loaderMap by hand.
     */
    private static NativeAdLoader nativeLoader(String adId, String place) {
        NativeAdLoader loader = new NativeAdLoader(adId);
        loader.setType(place);
        loader.setStyleType(1);
        return loader;
    }

    /** Shows the place's native ad; returns "ready", "failed" or "" as the place's callback heard. */
    private String show(String place, LinearLayout container) {
        // Appends rather than assigns, so two callbacks show up as "readyfailed" or "readyready",
        // and "?" marks a callback for another layout.
        final String[] heard = {""};
        center.loadNativeAd(place, container, new AdCenterManager.NativeAdCallback() {
            @Override public void onAdReady(LinearLayout layout) { heard[0] += layout == container ? "ready" : "?"; }
            @Override public void onAdFailed(LinearLayout layout) { heard[0] += layout == container ? "failed" : "?"; }
        });
        // idle runs only tasks already due; the test at 387 uses idleFor to also move the clock
        // 200 ms ahead.
        shadowOf(Looper.getMainLooper()).idle();
        return heard[0];
    }

    @Test
    public void nativePlaceShowsThePlaceholderAdInItsContainer() {
        buildNativeLoaders();
        // The asset yields six distinct place types.
        assertEquals(6, center.loaderMap.size());

        LinearLayout container = new LinearLayout(activity);
        final LinearLayout[] ready = new LinearLayout[1];
        center.loadNativeAd("serverlist", container, new AdCenterManager.NativeAdCallback() {
            @Override public void onAdReady(LinearLayout layout) { ready[0] = layout; }
            @Override public void onAdFailed(LinearLayout layout) { }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(container, ready[0]);
        // The placeholder ad's views carry the label "Ad".
        assertTrue(showsText(container, "Ad"));
    }

    @Test
    public void rewardedAdLoadsThenShowsRewardsAndCloses() {
        final List<String> events = new ArrayList<>();
        center.adListener = new AdCenterManager.AdLoadListener() {
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdFailed() { events.add("failed"); }
            @Override public void onAdClicked() { }
            @Override public void onAdLoaded(AdEntity entity) { events.add("loaded " + entity.getRewardedType()); }
            @Override public void onAdLoading() { events.add("loading"); }
            @Override public void onAdFailed2() { events.add("failed2"); }
        };
        // The queue for the type is chosen before the load, which draws its ad ids from it.
        center.selectSpecificQueue("vip_no_developed");
        center.loadRewardedSpecificAd("vip_no_developed");
        shadowOf(Looper.getMainLooper()).idle();
        // Loading adds only these two events; the loaded entity carries the place as its rewarded
        // type.
        assertEquals(List.of("loading", "loaded vip_no_developed"), events);
        assertTrue(center.rewardedAdMap.containsKey("vip_no_developed"));

        // what the rewarded manager reports while its ad is on screen
        final AdEventListener pool = RewardedManager.getInstance().listener;
        RewardedManager.getInstance().listener = new AdEventListener() {
            @Override public void onAdLoaded(AdEntity entity) { }
            @Override public void onAdLoading() { }
            @Override public void onAdClicked() { }
            @Override public void onAdClosed() { pool.onAdClosed(); }
            @Override public void onAdFailed2(String type) { }
            @Override public void onAdFailedWithCode(int code, String type) { }
            @Override public void onAdShowed() { events.add("shown"); }
            @Override public void onReward(int amount, String type) { events.add("reward " + amount + " " + type); }
        };
        // the caller goes on once the shown ad has closed, not before
        center.showRewardedSpecific("vip_no_developed", "placement", () -> events.add("caller goes on"));
        shadowOf(Looper.getMainLooper()).idle();

        // The expected order puts the caller's runnable after the close, and the reward, amount 1
        // for the same place, before it.
        assertEquals(List.of("loading", "loaded vip_no_developed", "shown", "reward 1 vip_no_developed", "closed",
                "caller goes on"), events);
        // A shown ad is removed from the map, so the next show needs a new load.
        assertFalse(center.rewardedAdMap.containsKey("vip_no_developed"));
    }

    @Test
    public void openAdAtStartShowsAndTellsTheSplashWhenItIsClosed() {
        final List<String> events = new ArrayList<>();
        center.isShowOpen = true;
        // The callback records the shown flag and interEnabled at the moment it runs; one call
        // with true and interEnabled false is expected.
        center.startOpenAdsMultiple(activity, 5000L, shown -> events.add("result " + shown + ", showing " + center.interEnabled));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("result true, showing false"), events);
    }

    @Test
    public void nativeWaterfallGoesOnToTheNextIdWhenALoadFails() {
        center.loaderMap.put("home", List.of(nativeLoader("", "home"), nativeLoader("native-home-2", "home")));
        LinearLayout container = new LinearLayout(activity);
        // A single "ready" means the failed first entry sent no callback and the second id
        // supplied the ad.
        assertEquals("ready", show("home", container));
        assertTrue(showsText(container, "Ad"));
    }

    @Test
    public void nativeLoadTimeoutDropsTheLateAdAndFailsThePlace() {
        // A 0-second timeout means the load can't finish in time; one "failed" and an empty
        // container are expected even though the ad loads later.
        center.lastLoadTime = 0;
        center.loaderMap.put("home", List.of(nativeLoader("native-home-1", "home")));
        LinearLayout container = new LinearLayout(activity);
        assertEquals("failed", show("home", container));
        assertFalse(showsText(container, "Ad"));
    }

    @Test
    public void rewardedInterstitialSwitchedOffSkipsToTheNextId() {
        // One type "t" whose list holds a rewarded interstitial entry and then a rewarded entry.
        center.parseConfig("{\"rewardSpecific\":[{\"type\":\"t\",\"list\":["
                + "{\"adId\":\"ri-1\",\"type\":\"admob_reward_inter\"},{\"adId\":\"r-1\",\"type\":\"admob\"}]}]}");
        // With rewarded interstitials off, the first entry is skipped and RewardedManager is
        // expected to load r-1.
        center.rewardInterEnabled = false;
        center.selectSpecificQueue("t");
        center.loadRewardedSpecificAd("t");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(center.rewardedAdMap.get("t") instanceof AdmobAdEntity);
        assertEquals("r-1", RewardedManager.getInstance().currentAdId);
    }

    @Test
    public void floatingAdWaterfallGoesOnToItsNextEntryWhenALoadFails() {
        // the first entry has no ad unit id, so its load fails as the SDK's does
        center.parseConfig("{\"rewardSpthree\":[{\"type\":\"t\",\"list\":["
                + "{\"adId\":\"\",\"type\":\"admob_inter\"},{\"adId\":\"r-1\",\"type\":\"admob\"}]}]}");
        // The interstitial queue goes with the Spthree load here, and the loaded ad lands in
        // nativeCache, not rewardedAdMap.
        center.selectInterstitialQueue("t");
        center.loadRewardedSpthreeAd("t");
        // Moves the clock 200 ms ahead so delayed steps of the waterfall run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(center.nativeCache.get("t") instanceof AdmobAdEntity);
    }

    @Test
    public void foregroundOpenAdIsForNonVipUsersOnly() {
        // An array so the lambda reads the value as it changes between lifecycle runs.
        final boolean[] vip = {false};
        center.vipCheck = () -> vip[0];
        ActivityController<ComponentActivity> app = Robolectric.buildActivity(ComponentActivity.class).create();
        app.get().getLifecycle().addObserver(new AppLifecycleObserver(center));
        app.start().stop();      // cold start: no foreground ad, then to the background
        vip[0] = true;
        app.restart().stop();    // back in front as VIP
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing may be started from the center's activity while the user is VIP.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        vip[0] = false;
        // A third time in front, no longer VIP, is expected to start the open-ad screen.
        app.restart();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppOpenNativeActivity.class.getName(), started.getComponent().getClassName());
        // Built from the captured intent so the screen gets its extras, and its adLayout must hold
        // the placeholder ad.
        AppOpenNativeActivity screen = Robolectric.buildActivity(AppOpenNativeActivity.class, started).setup().get();
        assertTrue(showsText(screen.adLayout, "Ad"));
    }

    @Test
    public void rewardedDialogAsksFirstAndWatchShowsTheAd() {
        // With the dialog switched on, the show call opens RewardedDialogActivity instead of
        // showing the ad directly.
        center.rewardedDialogEnabled = true;
        center.selectSpecificQueue("vip_no_developed");
        center.loadRewardedSpecificAd("vip_no_developed");
        shadowOf(Looper.getMainLooper()).idle();
        center.showRewardedSpecific("vip_no_developed", "placement", () -> { });

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardedDialogActivity.class.getName(), started.getComponent().getClassName());
        RewardedDialogActivity dialog = Robolectric.buildActivity(RewardedDialogActivity.class, started).setup().get();
        final List<String> events = new ArrayList<>();
        // Set after the dialog is built, to record only what happens once the user chooses to
        // watch.
        RewardedManager.getInstance().listener = new AdEventListener() {
            @Override public void onAdLoaded(AdEntity entity) { }
            @Override public void onAdLoading() { }
            @Override public void onAdClicked() { }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdFailed2(String type) { }
            @Override public void onAdFailedWithCode(int code, String type) { }
            @Override public void onAdShowed() { events.add("shown"); }
            @Override public void onReward(int amount, String type) { events.add("reward " + amount); }
        };
        // Clicking the watch button shows the ad; shown, reward 1 and closed are expected in that
        // order.
        dialog.findViewById(R.id.tv_watchad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("shown", "reward 1", "closed"), events);
    }
}
