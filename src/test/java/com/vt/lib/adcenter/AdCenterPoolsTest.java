/*
 * Checks with Robolectric that each rewarded pool of the ad center caches an ad for placement "t",
 * whatever platform its entry names, and that a failing first entry hands over to the next one.
 * Each case resets the singleton managers by reflection and builds a fresh AdCenterManager with a
 * foreground activity. It then feeds a one-pool JSON config, starts that pool's load through its
 * queue step, idles the main looper and looks for "t" in the pool's own cache. Failing pairs are
 * collected as "pool/platform" strings, so one assertion reports all of them.
 */
package com.vt.lib.adcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every rewarded pool of adcenter.json loads an ad from each platform an entry can name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCenterPoolsTest {
    /**
     * Written into each entry's "type" field. Every pool is tried with every platform, which makes
     * 11 pools × 5 platforms = 55 cases per test.
     */
    private static final String[] PLATFORMS = {"admob", "applovin_reward", "admob_reward_inter", "admob_inter", "applovin_inter"};
    private static final String[] POOLS = {"rewarded", "rewardIndepend", "rewardStandard", "rewardSolid", "rewardSpecific",
            "rewardSpone", "rewardSptwo", "rewardSpthree", "rewardSpfour", "rewardSpfive", "rewardSpsix"};

    /** The ad managers are singletons; each case starts from fresh ones. */
    private static void resetManagers() {
        // Each name is tried under both packages. A class that is absent makes Class.forName
        // throw, and that combination is skipped.
        for (String pkg : new String[]{"ads.", "ads2."}) {
            for (String name : new String[]{"RewardedAdManager", "RewardedAdManager2", "RewardedAdManager3", "RewardedAdManager4",
                    "RewardedAdManager5", "RewardedAdManager6", "RewardedManager", "RewardedAdLoader", "RewardedAdLoader2",
                    "RewardedAdLoader3", "RewardedAdLoader4", "RewardedInterstitialAdManager", "RewardedInterstitialLoader",
                    "RewardedInterstitialAdLoader", "RewardedInterstitialStandardAd", "RewardedInterstitialManager",
                    "RewardedInterstitialManager2", "RewardedInterstitialManager3", "RewardedInterstitialManager4",
                    "RewardedInterstitialManager5", "RewardedInterstitialManager6", "AdmobNormalInterstitialManager",
                    "AdmobInterstitialManager", "InterstitialAdManager", "InterstitialAdManager2", "InterstitialAdManager3",
                    "InterstitialAdManager4", "InterstitialAdManager5", "InterstitialAdManager6", "InterstitialManager",
                    "InterstitialManager2", "InterstitialManager3", "RewardedAdManagerA", "RewardedAdManagerB",
                    "RewardedAdManagerC", "RewardedAdState", "AppLovinRewardedManager", "AppLovinRewardedManagerAlt",
                    "AppLovinRewardedManagerBeta", "AppLovinInterstitialLoader", "AppLovinInterstitialLoaderB",
                    "AppLovinInterstitialLoaderC", "InterstitialAdLoader", "InterstitialAdPool",
                    "AppLovinInterstitialManager", "AppLovinInterstitialManagerAlt"}) {
                try {
                    // The target is null because the field is static. getField sees only public
                    // fields, so a name without a public "instance" also throws a
                    // ReflectiveOperationException and is skipped.
                    Class.forName(pkg + name).getField("instance").set(null, null);
                } catch (ReflectiveOperationException notThere) {
                    // not every name is in both packages
                }
            }
        }
    }

    /** Starts the pool's load the way the app does (queue chosen, then loaded); returns its cache. */
    private static Map<String, ?> load(AdCenterManager center, String pool) {
        // Each pool has its own queue, load method and cache field. Pools without a select step
        // get the entries parsed for "t" copied straight into their queue before the load starts.
        // The map returned is the one the tests check for "t".
        switch (pool) {
            case "rewarded": center.selectActiveQueue("t"); center.loadRewardedAdPosition2("t"); return center.adCache;
            case "rewardIndepend": center.selectSecondaryQueue("t"); center.loadRewardedIndependAdPosition("t"); return center.cachedEntries;
            case "rewardStandard": center.selectTertiaryQueue("t"); center.loadRewardedStandardAdPosition("t"); return center.nativeAdPositions;
            case "rewardSolid": center.appLovinRewardEntries.addAll(center.adStateMap.get("t")); center.loadRewardedSolidAdPosition("t"); return center.appLovinRewardLoaders;
            case "rewardSpecific": center.selectSpecificQueue("t"); center.loadRewardedSpecificAd("t"); return center.rewardedAdMap;
            case "rewardSpone": center.selectSponeQueue("t"); center.loadRewardedSponeAdPosition("t"); return center.sponeAdMap;
            case "rewardSptwo": center.interstitialQueue.addAll(center.interstitialCache.get("t")); center.loadRewardedSptwoAdPosition("t"); return center.appOpenPositions;
            case "rewardSpthree": center.selectInterstitialQueue("t"); center.loadRewardedSpthreeAd("t"); return center.nativeCache;
            case "rewardSpfour": center.pendingEntities.addAll(center.rewardedSpfourMap.get("t")); center.loadRewardedSpfourAdPosition("t"); return center.giftAdPositions;
            case "rewardSpfive": center.giftAdUnitIds.addAll(center.giftAdIds.get("t")); center.loadRewardedSpecificAdSecondary("t"); return center.exitAdPositions;
            // Reached only by "rewardSpsix", the last name in POOLS.
            default: center.exitAdUnitIds.addAll(center.exitAdIds.get("t")); center.loadRewardedSpsixAd("t"); return center.extraAdPositions;
        }
    }

    /** A fresh ad center with fresh managers and a foreground activity. */
    private static AdCenterManager freshCenter() {
        resetManagers();
        // The center's own singleton is cleared, as the managers are, so entries parsed in an
        // earlier case do not carry into this one.
        AdCenterManager.instance = null;
        AdCenterManager center = AdCenterManager.getInstance();
        center.lastLoadTime2 = 10;
        center.rewardInterEnabled = true;
        center.application = RuntimeEnvironment.getApplication();
        // setup() drives the activity through create, start and resume. Loaders that need an
        // activity therefore get a resumed one.
        center.activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        return center;
    }

    @Test
    public void everyPoolLoadsFromEveryPlatform() {
        List<String> missing = new ArrayList<>();
        for (String pool : POOLS) {
            for (String platform : PLATFORMS) {
                AdCenterManager center = freshCenter();
                // For pool "rewarded" and platform "admob" the config is
                // {"rewarded":[{"type":"t","list":[{"adId":"id-1","type":"admob"}]}]}. The entry's
                // "type" is the platform, and the outer "type" is the placement key.
                center.parseConfig("{\"" + pool + "\":[{\"type\":\"t\",\"list\":[{\"adId\":\"id-1\",\"type\":\"" + platform + "\"}]}]}");
                Map<String, ?> cache = load(center, pool);
                // Load results arrive as posts to the main looper. Advancing its clock 200 ms runs
                // every post due in that window, so a load finishing later counts as missing.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                if (!cache.containsKey("t")) missing.add(pool + "/" + platform);
            }
        }
        // Comparing against an empty list makes a failure message name every pool/platform pair
        // that did not load, not just the first.
        assertEquals(List.of(), missing);
    }

    @Test
    public void everyPoolGoesOnToItsOwnNextEntryWhenAnEntryFails() {
        List<String> stuck = new ArrayList<>();
        for (String pool : POOLS) {
            for (String platform : PLATFORMS) {
                // Spfive's rewarded interstitial is the Specific pool's loader, which steps on there
                if (pool.equals("rewardSpfive") && platform.equals("admob_reward_inter")) continue;
                AdCenterManager center = freshCenter();
                // the first entry has no ad unit id, so its load fails as the SDK's does
                center.parseConfig("{\"" + pool + "\":[{\"type\":\"t\",\"list\":[{\"adId\":\"\",\"type\":\"" + platform
                        + "\"},{\"adId\":\"id-2\",\"type\":\"admob\"}]}]}");
                // The first entry fails, so "t" can appear in the cache only after the pool moves
                // on to the "id-2" admob entry.
                Map<String, ?> cache = load(center, pool);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                // A pool that stays on its failed entry never fills "t" and is recorded as stuck.
                if (!cache.containsKey("t")) stuck.add(pool + "/" + platform);
            }
        }
        // As in the first test, an empty list means every pool reached its second entry for every
        // platform, apart from the one skipped pair.
        assertEquals(List.of(), stuck);
    }
}
