package com.vt.lib.adcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adcallback.AdEventListener;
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
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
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
        AdCenterManager.instance = null;
        center = AdCenterManager.getInstance();
        // load timeouts in seconds, as the remote config sets them
        center.lastLoadTime = 10;
        center.lastLoadTime2 = 10;
        center.application = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        center.activity = activity;
        center.parseConfig(asset("adcenter.json"));
    }

    private static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (showsText(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void nativePlaceShowsThePlaceholderAdInItsContainer() {
        // the loader list per place, as the application builds it from the parsed config
        for (NativeEntity place : center.nativeEntities) {
            List<adcore.AdBase> loaders = new ArrayList<>();
            for (AdEntity ad : place.getList()) {
                if (!ad.getType().equals("admob")) continue;
                NativeAdLoader loader = new NativeAdLoader(ad.getAdId());
                loader.setType(place.getType());
                loader.setStyleType(place.getStyleType());
                loaders.add(loader);
            }
            center.loaderMap.put(place.getType(), loaders);
        }
        assertEquals(6, center.loaderMap.size());

        LinearLayout container = new LinearLayout(activity);
        final LinearLayout[] ready = new LinearLayout[1];
        center.showAd("serverlist", container, new AdCenterManager.NativeAdCallback() {
            @Override public void onAdReady(LinearLayout layout) { ready[0] = layout; }
            @Override public void onAdFailed(LinearLayout layout) { }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(container, ready[0]);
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
        center.selectSpecificQueue("vip_no_developed");
        center.loadRewardedSpecificAd("vip_no_developed");
        shadowOf(Looper.getMainLooper()).idle();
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
        final boolean[] askedToWait = new boolean[1];
        center.showRewardedSpecific("vip_no_developed", "placement", () -> askedToWait[0] = true);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(askedToWait[0]);
        assertEquals(List.of("loading", "loaded vip_no_developed", "shown", "reward 1 vip_no_developed", "closed"), events);
        assertFalse(center.rewardedAdMap.containsKey("vip_no_developed"));
    }
}
